package br.gov.rn.tce.siai.dp.coleta.persistence;

import br.gov.frameworkdemoiselle.stereotype.PersistenceController;
import br.gov.rn.tce.siai.dp.coleta.domain.Banco;

@PersistenceController
public class BancoDAO extends TipoDAO<Banco> {

	private static final long serialVersionUID = 1L;
}
