/*
 * Business controller for payroll sheets: saves by insert or update, deletes after detaching the
 * sheet from its remessa, and lists the sheets of a remessa through the DAO.
 */
package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.frameworkdemoiselle.template.DelegateCrud;
import br.gov.frameworkdemoiselle.transaction.Transactional;
import br.gov.rn.tce.siai.dp.coleta.domain.FolhaPagamento;
import br.gov.rn.tce.siai.dp.coleta.persistence.FolhaPagamentoDAO;

import java.util.List;

@BusinessController
public class FolhaPagamentoBC extends DelegateCrud<FolhaPagamento, Long, FolhaPagamentoDAO> {

	@Transactional
	public void salvar(FolhaPagamento folha) {
		// A null id means insert; otherwise update.
		if (folha.getId() == null) {
			insert(folha);
		} else {
			update(folha);
		}
	}

	/** Fora da lista da mãe (cascade ALL), ou o flush o regravaria. */
	@Override
	@Transactional
	public void delete(Long id) {
		FolhaPagamento folha = load(id);
		// load must return a sheet whose remessa is set, otherwise this line throws before
		// anything is deleted.
		folha.getRemessa().getFolhas().remove(folha);
		super.delete(id);
	}

	public List<FolhaPagamento> buscarFolhasPorRemessa(Long remessaId) {
		return getDelegate().buscarFolhasPorRemessa(remessaId);
	}
}
