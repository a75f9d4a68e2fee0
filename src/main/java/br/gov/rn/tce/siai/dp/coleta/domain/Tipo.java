/*
 * Shared base for the code/description lookup tables. Each subclass becomes its own table with an
 * identity id. Equality is based on the concrete class plus the database id, so different lookup
 * types never compare equal.
 */
package br.gov.rn.tce.siai.dp.coleta.domain;

import javax.persistence.*;

import org.simpleframework.xml.Element;

@MappedSuperclass
public abstract class Tipo {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * The only field serialized to XML; descricao and id are not.
	 */
	@Element
	private String codigo;

	private String descricao;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Override
	public boolean equals(Object o) {
		// Equal only for the same concrete class with the same non-null id. Two unsaved instances
		// are equal only if they are the same object.
		return this == o || (o != null && getClass() == o.getClass() && id != null && id.equals(((Tipo) o).id));
	}

	@Override
	public int hashCode() {
		// Uses the identity hash until an id exists, so the hash changes after the first save;
		// don't keep unsaved instances in hash sets across a save.
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}

	@Override
	public String toString() {
		return descricao;
	}
}
