/*
 * DAO for Vinculo with a lookup by owning servidor, returning detached results.
 */
package br.gov.rn.tce.siai.dp.coleta.persistence;

import br.gov.frameworkdemoiselle.stereotype.PersistenceController;
import br.gov.rn.tce.siai.dp.coleta.domain.Vinculo;

import java.util.List;

@PersistenceController
public class VinculoDAO extends BaseDAO<Vinculo> {

	public List<Vinculo> buscarVinculosPorServidor(Long servidorId) {
		// Ordered by id, so vinculos appear in insertion order.
		return desanexado(getEntityManager().createQuery("select v from Vinculo v where v.servidor.id = :servidor order by v.id", Vinculo.class)
				.setParameter("servidor", servidorId).getResultList());
	}
}
