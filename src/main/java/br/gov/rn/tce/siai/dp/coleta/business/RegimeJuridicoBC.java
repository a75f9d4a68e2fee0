package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.frameworkdemoiselle.template.DelegateCrud;
import br.gov.rn.tce.siai.dp.coleta.domain.RegimeJuridico;
import br.gov.rn.tce.siai.dp.coleta.persistence.RegimeJuridicoDAO;

/** findAll() lista por código. */
@BusinessController
public class RegimeJuridicoBC extends DelegateCrud<RegimeJuridico, Long, RegimeJuridicoDAO> {

	private static final long serialVersionUID = 1L;
}
