package br.gov.rn.tce.siai.dp.coleta.domain;

public enum Mes {

	JANEIRO("Janeiro"), FEVEREIRO("Fevereiro"), MARCO("Mar\u00e7o"), ABRIL("Abril"), MAIO("Maio"), JUNHO("Junho"), JULHO("Julho"), AGOSTO(
			"Agosto"), SETEMBRO("Setembro"), OUTUBRO("Outubro"), NOVEMBRO("Novembro"), DEZEMBRO("Dezembro");

	private final String nome;

	private Mes(String nome) {
		this.nome = nome;
	}

	public int getValue() {
		return ordinal() + 1;
	}

	@Override
	public String toString() {
		return nome;
	}
}
