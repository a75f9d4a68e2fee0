package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.frameworkdemoiselle.template.DelegateCrud;
import br.gov.rn.tce.siai.dp.coleta.domain.EstadoCivil;
import br.gov.rn.tce.siai.dp.coleta.persistence.EstadoCivilDAO;

/** findAll() lista por código. */
@BusinessController
public class EstadoCivilBC extends DelegateCrud<EstadoCivil, Long, EstadoCivilDAO> {

	private static final long serialVersionUID = 1L;
}
