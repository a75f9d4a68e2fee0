/*
 * JPA entity holding the managed unit's configuration: its organ and two responsible parties.
 */
package br.gov.rn.tce.siai.dp.coleta.domain;

import javax.persistence.*;

@Entity
public class ConfiguracaoUnidadeGestora {

	/**
	 * Assigned by the database on insert and null until then, which ConfiguracaoUnidadeGestoraBC
	 * uses to choose insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Cascade ALL: saving or removing the configuration also saves or removes the organ.
	 */
	@ManyToOne(cascade = CascadeType.ALL)
	private Unidade orgao;

	/**
	 * No mapping annotation, so JPA applies its default mapping for the Responsavel type.
	 */
	private Responsavel responsavelGeral;

	private Responsavel responsavelEnvio;

	public Long getId() {
		return id;
	}

	public Unidade getOrgao() {
		return orgao;
	}

	public void setOrgao(Unidade orgao) {
		this.orgao = orgao;
	}

	public Responsavel getResponsavelGeral() {
		return responsavelGeral;
	}

	public void setResponsavelGeral(Responsavel responsavelGeral) {
		this.responsavelGeral = responsavelGeral;
	}

	public Responsavel getResponsavelEnvio() {
		return responsavelEnvio;
	}

	public void setResponsavelEnvio(Responsavel responsavelEnvio) {
		this.responsavelEnvio = responsavelEnvio;
	}
}
