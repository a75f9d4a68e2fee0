package br.gov.rn.tce.siai.dp.coleta.persistence;

import br.gov.frameworkdemoiselle.stereotype.PersistenceController;
import br.gov.rn.tce.siai.dp.coleta.domain.FormaIngresso;

@PersistenceController
public class FormaIngressoDAO extends TipoDAO<FormaIngresso> {

	private static final long serialVersionUID = 1L;
}
