/*
 * Business controller for servidores: saves by insert or update, deletes after detaching the
 * servidor from its owning QuadroFuncional, and lists the servidores of a quadro through the DAO.
 */
package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.frameworkdemoiselle.template.DelegateCrud;
import br.gov.frameworkdemoiselle.transaction.Transactional;
import br.gov.rn.tce.siai.dp.coleta.domain.Servidor;
import br.gov.rn.tce.siai.dp.coleta.persistence.ServidorDAO;

import java.util.List;

@BusinessController
public class ServidorBC extends DelegateCrud<Servidor, Long, ServidorDAO> {

	@Transactional
	public void salvar(Servidor servidor) {
		// isNew chooses insert; otherwise update.
		if (servidor.isNew()) {
			insert(servidor);
		} else {
			update(servidor);
		}
	}

	/** Fora da lista da mãe (cascade ALL), ou o flush o regravaria. */
	@Override
	@Transactional
	public void delete(Long id) {
		Servidor servidor = load(id);
		// load must return a servidor whose quadro is set, or this line throws before anything is
		// deleted.
		servidor.getQuadroFuncional().getServidores().remove(servidor);
		super.delete(id);
	}

	public List<Servidor> buscarServidoresPorQuadro(Long quadroId) {
		return getDelegate().buscarServidoresPorQuadro(quadroId);
	}
}
