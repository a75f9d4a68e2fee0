package br.gov.rn.tce.siai.dp.coleta.persistence;

import br.gov.frameworkdemoiselle.stereotype.PersistenceController;
import br.gov.rn.tce.siai.dp.coleta.domain.RegimeJuridico;

@PersistenceController
public class RegimeJuridicoDAO extends TipoDAO<RegimeJuridico> {

	private static final long serialVersionUID = 1L;
}
