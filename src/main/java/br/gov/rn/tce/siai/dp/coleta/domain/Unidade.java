/*
 * Organizational unit referenced by Remessa.orgao. Only codigo and nome go to XML. Equality is
 * based on the database id.
 */
package br.gov.rn.tce.siai.dp.coleta.domain;

import javax.persistence.*;

import org.simpleframework.xml.Element;

@Entity
public class Unidade {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@Element
	private String codigo;

	@Element(required = false)
	private String nome;

	public Long getId() {
		return id;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * A null nome gives codigo followed by " - null".
	 */
	public String getNomeCodigo() {
		return codigo + " - " + nome;
	}

	@Override
	public boolean equals(Object o) {
		// Unlike Tipo, this uses instanceof, so a subclass instance with the same id is equal. An
		// unsaved unit equals only itself.
		return this == o || (o instanceof Unidade && id != null && id.equals(((Unidade) o).id));
	}

	@Override
	public int hashCode() {
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}

	@Override
	public String toString() {
		return nome;
	}
}
