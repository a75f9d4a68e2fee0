/*
 * DAO for Remessa, including QuadroFuncional rows, since they share the entity hierarchy. The
 * lookup by órgão builds its JPQL with an optional state filter and returns detached entities.
 */
package br.gov.rn.tce.siai.dp.coleta.persistence;

import br.gov.frameworkdemoiselle.stereotype.PersistenceController;
import br.gov.rn.tce.siai.dp.coleta.domain.*;

import java.util.List;

import javax.persistence.TypedQuery;

@PersistenceController
public class RemessaDAO extends BaseDAO<Remessa> {

	/** Remessas do órgão, todas (situacao null) ou só as da situação dada; as mais recentes primeiro. */
	public List<Remessa> buscarPorOrgao(Long orgaoId, SituacaoRemessa situacao) {
		// The situation clause and its parameter are added together. JPA rejects setting a
		// parameter the query does not declare. Order is year, then month, then id, each
		// descending, so the newest remessas come first.
		TypedQuery<Remessa> query = getEntityManager().createQuery("select r from Remessa r where r.orgao.id = :orgao"
				+ (situacao == null ? "" : " and r.situacao = :situacao") + " order by r.ano desc, r.mes desc, r.id desc",
				Remessa.class);
		query.setParameter("orgao", orgaoId);
		if (situacao != null) {
			query.setParameter("situacao", situacao);
		}
		return desanexado(query.getResultList());
	}
}
