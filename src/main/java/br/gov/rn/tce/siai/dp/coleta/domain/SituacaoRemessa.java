/*
 * Workflow states of a Remessa, stored by constant name, so renaming a constant breaks stored
 * rows. toString returns the label.
 */
package br.gov.rn.tce.siai.dp.coleta.domain;

public enum SituacaoRemessa {

	ABERTA("Aberta"), GRAVADA("Gravada"), ENVIADA("Enviada"), PENDENTE("Pendente"), PROCESSADA("Processada"), ARQUIVADA("Arquivada");

	private final String descricao;

	private SituacaoRemessa(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

	@Override
	public String toString() {
		return descricao;
	}
}
