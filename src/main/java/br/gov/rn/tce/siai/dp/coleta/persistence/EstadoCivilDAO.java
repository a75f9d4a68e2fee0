package br.gov.rn.tce.siai.dp.coleta.persistence;

import br.gov.frameworkdemoiselle.stereotype.PersistenceController;
import br.gov.rn.tce.siai.dp.coleta.domain.EstadoCivil;

@PersistenceController
public class EstadoCivilDAO extends TipoDAO<EstadoCivil> {

	private static final long serialVersionUID = 1L;
}
