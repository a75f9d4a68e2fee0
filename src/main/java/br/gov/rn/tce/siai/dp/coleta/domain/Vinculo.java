/*
 * Extra employment link of a Servidor, with its own matricula and tipo. It belongs to the servidor
 * through a column it owns, which is not written to XML.
 */
package br.gov.rn.tce.siai.dp.coleta.domain;

import javax.persistence.*;

import org.simpleframework.xml.Element;

@Entity
public class Vinculo {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Owning side of Servidor.vinculos. It must point to the servidor, or the vinculo is saved
	 * detached from it.
	 */
	@ManyToOne
	private Servidor servidor;

	@Element(required = false)
	private String matricula;

	/**
	 * References a stored TipoVinculo row. The XML form carries only its codigo.
	 */
	@ManyToOne
	@Element(required = false)
	private TipoVinculo tipoVinculo;

	public boolean isNew() {
		return id == null;
	}

	public Long getId() {
		return id;
	}

	public Servidor getServidor() {
		return servidor;
	}

	public void setServidor(Servidor servidor) {
		this.servidor = servidor;
	}

	public String getMatricula() {
		return matricula;
	}

	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	public TipoVinculo getTipoVinculo() {
		return tipoVinculo;
	}

	public void setTipoVinculo(TipoVinculo tipoVinculo) {
		this.tipoVinculo = tipoVinculo;
	}
}
