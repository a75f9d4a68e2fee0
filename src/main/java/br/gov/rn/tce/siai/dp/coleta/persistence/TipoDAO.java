package br.gov.rn.tce.siai.dp.coleta.persistence;

import br.gov.rn.tce.siai.dp.coleta.domain.Tipo;

import java.util.List;

/**
 * Base dos DAOs das tabelas de tipos: listagem por código.
 */
public abstract class TipoDAO<T extends Tipo> extends BaseDAO<T> {

	private static final long serialVersionUID = 1L;

	@Override
	public List<T> findAll() {
		return desanexado(getEntityManager().createQuery("select t from " + getBeanClass().getSimpleName() + " t order by t.codigo", getBeanClass())
				.getResultList());
	}
}
