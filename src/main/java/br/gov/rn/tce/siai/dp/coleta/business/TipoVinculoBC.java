package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.frameworkdemoiselle.template.DelegateCrud;
import br.gov.rn.tce.siai.dp.coleta.domain.TipoVinculo;
import br.gov.rn.tce.siai.dp.coleta.persistence.TipoVinculoDAO;

/** findAll() lista por código. */
@BusinessController
public class TipoVinculoBC extends DelegateCrud<TipoVinculo, Long, TipoVinculoDAO> {

	private static final long serialVersionUID = 1L;
}
