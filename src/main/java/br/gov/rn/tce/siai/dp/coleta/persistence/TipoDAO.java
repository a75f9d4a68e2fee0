package br.gov.rn.tce.siai.dp.coleta.persistence;

import br.gov.frameworkdemoiselle.stereotype.PersistenceController;
import br.gov.rn.tce.siai.dp.coleta.domain.Tipo;

import java.util.List;

/** Consultas às tabelas de tipos; a classe do tipo vem como argumento. */
@PersistenceController
public class TipoDAO extends BaseDAO<Tipo> {

	public <T extends Tipo> List<T> findAll(Class<T> tipo) {
		return desanexado(getEntityManager().createQuery("select t from " + tipo.getSimpleName() + " t order by t.codigo", tipo)
				.getResultList());
	}

	/** O registro com o código dado, ou null. */
	public <T extends Tipo> T buscarTipo(Class<T> tipo, String codigo) {
		List<T> list = getEntityManager()
				.createQuery("select t from " + tipo.getSimpleName() + " t where t.codigo = :codigo", tipo)
				.setParameter("codigo", codigo).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}
}
