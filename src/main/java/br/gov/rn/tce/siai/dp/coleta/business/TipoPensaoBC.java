package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.frameworkdemoiselle.template.DelegateCrud;
import br.gov.rn.tce.siai.dp.coleta.domain.TipoPensao;
import br.gov.rn.tce.siai.dp.coleta.persistence.TipoPensaoDAO;

/** findAll() lista por código. */
@BusinessController
public class TipoPensaoBC extends DelegateCrud<TipoPensao, Long, TipoPensaoDAO> {

	private static final long serialVersionUID = 1L;
}
