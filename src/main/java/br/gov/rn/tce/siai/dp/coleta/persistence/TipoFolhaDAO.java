package br.gov.rn.tce.siai.dp.coleta.persistence;

import br.gov.frameworkdemoiselle.stereotype.PersistenceController;
import br.gov.rn.tce.siai.dp.coleta.domain.TipoFolha;

@PersistenceController
public class TipoFolhaDAO extends TipoDAO<TipoFolha> {

	private static final long serialVersionUID = 1L;
}
