package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.util.Reflections;
import br.gov.rn.tce.siai.dp.coleta.domain.Tipo;
import br.gov.rn.tce.siai.dp.coleta.persistence.TipoDAO;

import java.util.List;

import javax.inject.Inject;

/** Base dos BCs das tabelas de tipos: o tipo é o argumento genérico da subclasse. */
public abstract class TipoBC<T extends Tipo> {

	@Inject
	private TipoDAO dao;

	/** Ordenados por código. */
	public List<T> findAll() {
		return dao.findAll(Reflections.<T> getGenericTypeArgument(getClass(), 0));
	}
}
