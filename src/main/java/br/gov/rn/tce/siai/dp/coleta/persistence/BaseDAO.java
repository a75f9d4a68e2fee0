package br.gov.rn.tce.siai.dp.coleta.persistence;

import br.gov.frameworkdemoiselle.template.JPACrud;

import java.util.List;

/**
 * In SE each thread keeps its EntityManager for good: reads outside a transaction hand back detached
 * entities (associations are eager), or later commits would flush what the forms changed on them.
 */
public abstract class BaseDAO<T> extends JPACrud<T, Long> {

	protected <R> R desanexado(R resultado) {
		if (!getEntityManager().getTransaction().isActive()) {
			getEntityManager().clear();
		}
		return resultado;
	}

	@Override
	public T load(Long id) {
		return desanexado(super.load(id));
	}

	@Override
	public List<T> findAll() {
		return desanexado(super.findAll());
	}
}
