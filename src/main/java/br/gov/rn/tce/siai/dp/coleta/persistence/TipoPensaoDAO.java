package br.gov.rn.tce.siai.dp.coleta.persistence;

import br.gov.frameworkdemoiselle.stereotype.PersistenceController;
import br.gov.rn.tce.siai.dp.coleta.domain.TipoPensao;

@PersistenceController
public class TipoPensaoDAO extends TipoDAO<TipoPensao> {

	private static final long serialVersionUID = 1L;
}
