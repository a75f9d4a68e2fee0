package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.frameworkdemoiselle.template.DelegateCrud;
import br.gov.rn.tce.siai.dp.coleta.domain.FormaIngresso;
import br.gov.rn.tce.siai.dp.coleta.persistence.FormaIngressoDAO;

/** findAll() lista por código. */
@BusinessController
public class FormaIngressoBC extends DelegateCrud<FormaIngresso, Long, FormaIngressoDAO> {

	private static final long serialVersionUID = 1L;
}
