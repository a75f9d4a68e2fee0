/*
 * DAO for Servidor with a lookup by owning quadro, returning detached results.
 */
package br.gov.rn.tce.siai.dp.coleta.persistence;

import br.gov.frameworkdemoiselle.stereotype.PersistenceController;
import br.gov.rn.tce.siai.dp.coleta.domain.Servidor;

import java.util.List;

@PersistenceController
public class ServidorDAO extends BaseDAO<Servidor> {

	public List<Servidor> buscarServidoresPorQuadro(Long quadroId) {
		// Sorted by the nome inside dadosPessoais rather than by id.
		return desanexado(getEntityManager()
				.createQuery("select s from Servidor s where s.quadroFuncional.id = :quadro order by s.dadosPessoais.nome", Servidor.class)
				.setParameter("quadro", quadroId).getResultList());
	}
}
