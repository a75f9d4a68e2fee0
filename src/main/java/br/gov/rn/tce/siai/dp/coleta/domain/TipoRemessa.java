/*
 * Kinds of remessa, each with a numeric code and a label. Remessa stores the constant name, and
 * Remessa.toString prints the label through this toString.
 */
package br.gov.rn.tce.siai.dp.coleta.domain;

public enum TipoRemessa {

	QUADRO_FUNCIONAL(1L, "Quadro Funcional"), FOLHA_PAGAMENTO(2L, "Folha de Pagamento");

	private final Long codigo;
	private final String descricao;

	private TipoRemessa(Long codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}

	public Long getCodigo() {
		return codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	@Override
	public String toString() {
		return descricao;
	}
}
