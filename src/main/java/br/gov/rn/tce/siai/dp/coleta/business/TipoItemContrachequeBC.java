package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.frameworkdemoiselle.template.DelegateCrud;
import br.gov.rn.tce.siai.dp.coleta.domain.TipoItemContracheque;
import br.gov.rn.tce.siai.dp.coleta.persistence.TipoItemContrachequeDAO;

/** findAll() lista por código. */
@BusinessController
public class TipoItemContrachequeBC extends DelegateCrud<TipoItemContracheque, Long, TipoItemContrachequeDAO> {

	private static final long serialVersionUID = 1L;
}
