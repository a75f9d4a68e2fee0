package br.gov.rn.tce.siai.dp.coleta.persistence;

import br.gov.frameworkdemoiselle.stereotype.PersistenceController;
import br.gov.rn.tce.siai.dp.coleta.domain.TipoVinculo;

@PersistenceController
public class TipoVinculoDAO extends TipoDAO<TipoVinculo> {

	private static final long serialVersionUID = 1L;
}
