package br.gov.rn.tce.siai.dp.coleta.persistence;

import br.gov.frameworkdemoiselle.stereotype.PersistenceController;
import br.gov.rn.tce.siai.dp.coleta.domain.TipoItemContracheque;

@PersistenceController
public class TipoItemContrachequeDAO extends TipoDAO<TipoItemContracheque> {

	private static final long serialVersionUID = 1L;
}
