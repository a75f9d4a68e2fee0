package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.frameworkdemoiselle.template.DelegateCrud;
import br.gov.rn.tce.siai.dp.coleta.domain.SituacaoFuncional;
import br.gov.rn.tce.siai.dp.coleta.persistence.SituacaoFuncionalDAO;

/** findAll() lista por código. */
@BusinessController
public class SituacaoFuncionalBC extends DelegateCrud<SituacaoFuncional, Long, SituacaoFuncionalDAO> {

	private static final long serialVersionUID = 1L;
}
