package br.gov.rn.tce.siai.dp.coleta.domain;

import javax.persistence.*;

/**
 * Unidade gestora gerenciada e seus responsáveis (as colunas dos responsáveis levam o nome da
 * propriedade como prefixo: ver hibernate.ejb.naming_strategy em persistence.xml).
 */
@Entity
public class ConfiguracaoUnidadeGestora {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	private Unidade orgao;

	@Embedded
	private Responsavel responsavelGeral;

	@Embedded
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
