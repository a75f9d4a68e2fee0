/*
 * DAO for FolhaPagamento with one lookup by owning remessa, returning detached results.
 */
package br.gov.rn.tce.siai.dp.coleta.persistence;

import br.gov.frameworkdemoiselle.stereotype.PersistenceController;
import br.gov.rn.tce.siai.dp.coleta.domain.FolhaPagamento;

import java.util.List;

@PersistenceController
public class FolhaPagamentoDAO extends BaseDAO<FolhaPagamento> {

	/**
	 * Ordered by id, so folhas appear in insertion order; an id with no folhas gives an empty
	 * list.
	 */
	public List<FolhaPagamento> buscarFolhasPorRemessa(Long remessaId) {
		return desanexado(getEntityManager()
				.createQuery("select f from FolhaPagamento f where f.remessa.id = :remessa order by f.id", FolhaPagamento.class)
				.setParameter("remessa", remessaId).getResultList());
	}
}
