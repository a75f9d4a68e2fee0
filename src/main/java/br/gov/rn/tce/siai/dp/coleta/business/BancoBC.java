package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.frameworkdemoiselle.template.DelegateCrud;
import br.gov.rn.tce.siai.dp.coleta.domain.Banco;
import br.gov.rn.tce.siai.dp.coleta.persistence.BancoDAO;

import java.util.List;

@BusinessController
public class BancoBC extends DelegateCrud<Banco, Long, BancoDAO> {

	private static final long serialVersionUID = 1L;

	public List<Banco> findBancosEmOrdem() {
		return getDelegate().findAll();
	}
}
