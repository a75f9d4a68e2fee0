/*
 * Months with display names. The month number is the ordinal plus one, and nome(Integer) maps a
 * number back to its name. Remessa.mes and FieldFactory.comboMeses depend on this order.
 */
package br.gov.rn.tce.siai.dp.coleta.domain;

public enum Mes {

	/**
	 * The declaration order is the numbering, since getValue and nome both rely on ordinal
	 * positions; reordering these constants renumbers every month.
	 */
	JANEIRO("Janeiro"), FEVEREIRO("Fevereiro"), MARCO("Mar\u00e7o"), ABRIL("Abril"), MAIO("Maio"), JUNHO("Junho"), JULHO("Julho"), AGOSTO(
			"Agosto"), SETEMBRO("Setembro"), OUTUBRO("Outubro"), NOVEMBRO("Novembro"), DEZEMBRO("Dezembro");

	private final String nome;

	private Mes(String nome) {
		this.nome = nome;
	}

	/** Nome do mês 1..12, ou vazio sem mês (nulo ou 0). */
	public static String nome(Integer mes) {
		// nome(3) reads values()[2] and returns MARCO's name. A null, 0 or negative value returns
		// "", and a value above 12 indexes past the array and throws.
		return mes == null || mes < 1 ? "" : values()[mes - 1].nome;
	}

	public int getValue() {
		return ordinal() + 1;
	}

	@Override
	public String toString() {
		return nome;
	}
}
