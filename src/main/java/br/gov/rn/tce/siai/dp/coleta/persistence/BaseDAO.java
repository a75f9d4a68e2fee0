package br.gov.rn.tce.siai.dp.coleta.persistence;

import br.gov.frameworkdemoiselle.template.JPACrud;

import java.util.List;

/**
 * In SE each thread keeps its EntityManager for good, so whatever it loads stays managed: later
 * reads would return stale copies and any later commit in that thread would flush what the forms
 * changed on them. Reads made outside a transaction therefore hand back detached entities (all
 * associations are eager) and leave the thread's persistence context empty.
 */
public abstract class BaseDAO<T> extends JPACrud<T, Long> {

	private static final long serialVersionUID = 1L;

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
