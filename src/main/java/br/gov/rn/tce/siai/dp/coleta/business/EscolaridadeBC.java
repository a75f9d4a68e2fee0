package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.frameworkdemoiselle.template.DelegateCrud;
import br.gov.rn.tce.siai.dp.coleta.domain.Escolaridade;
import br.gov.rn.tce.siai.dp.coleta.persistence.EscolaridadeDAO;

/** findAll() lista por código. */
@BusinessController
public class EscolaridadeBC extends DelegateCrud<Escolaridade, Long, EscolaridadeDAO> {

	private static final long serialVersionUID = 1L;
}
