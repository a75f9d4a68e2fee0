package br.gov.rn.tce.siai.dp.coleta.domain;

public enum SituacaoRemessa {

	ABERTA(1, "Aberta"), GRAVADA(2, "Gravada"), ENVIADA(3, "Enviada"), PENDENTE(4, "Pendente"), PROCESSADA(5, "Processada"), ARQUIVADA(6,
			"Arquivada");

	private final short codigo;
	private final String descricao;

	private SituacaoRemessa(int codigo, String descricao) {
		this.codigo = (short) codigo;
		this.descricao = descricao;
	}

	public short getCodigo() {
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
