package br.gov.rn.tce.siai.dp.coleta.persistence;

import br.gov.frameworkdemoiselle.stereotype.PersistenceController;
import br.gov.rn.tce.siai.dp.coleta.domain.Escolaridade;

@PersistenceController
public class EscolaridadeDAO extends TipoDAO<Escolaridade> {

	private static final long serialVersionUID = 1L;
}
