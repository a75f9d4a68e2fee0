/*
 * Business controller for vinculos: saves by insert or update, deletes after detaching the vinculo
 * from its owning servidor, and lists the vinculos of a servidor through the DAO.
 */
package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.frameworkdemoiselle.template.DelegateCrud;
import br.gov.frameworkdemoiselle.transaction.Transactional;
import br.gov.rn.tce.siai.dp.coleta.domain.Vinculo;
import br.gov.rn.tce.siai.dp.coleta.persistence.VinculoDAO;

import java.util.List;

@BusinessController
public class VinculoBC extends DelegateCrud<Vinculo, Long, VinculoDAO> {

	@Transactional
	public void salvar(Vinculo vinculo) {
		// isNew chooses insert; otherwise update.
		if (vinculo.isNew()) {
			insert(vinculo);
		} else {
			update(vinculo);
		}
	}

	/** Fora da lista da mãe (cascade ALL), ou o flush o regravaria. */
	@Override
	@Transactional
	public void delete(Long id) {
		Vinculo vinculo = load(id);
		// load must return a vinculo whose servidor is set, or this line throws before the delete
		// runs.
		vinculo.getServidor().getVinculos().remove(vinculo);
		super.delete(id);
	}

	public List<Vinculo> buscarVinculosPorServidor(Long servidorId) {
		return getDelegate().buscarVinculosPorServidor(servidorId);
	}
}
