package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.frameworkdemoiselle.template.DelegateCrud;
import br.gov.rn.tce.siai.dp.coleta.domain.TipoFolha;
import br.gov.rn.tce.siai.dp.coleta.persistence.TipoFolhaDAO;

/** findAll() lista por código. */
@BusinessController
public class TipoFolhaBC extends DelegateCrud<TipoFolha, Long, TipoFolhaDAO> {

	private static final long serialVersionUID = 1L;
}
