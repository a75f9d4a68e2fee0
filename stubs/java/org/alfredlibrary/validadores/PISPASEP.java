// Stand-in for the alfredlibrary (no registry serves it), written from its callers.
package org.alfredlibrary.validadores;

public class PISPASEP {

	private static final int[] PESOS = {3, 2, 9, 8, 7, 6, 5, 4, 3, 2};

	/** 11 digits, the last one the mod 11 check digit. */
	public static boolean isValido(String pis) {
		if (pis == null || !pis.matches("\\d{11}")) {
			return false;
		}
		int soma = 0;
		for (int i = 0; i < 10; i++) {
			soma += (pis.charAt(i) - '0') * PESOS[i];
		}
		int resto = soma % 11;
		return (resto < 2 ? 0 : 11 - resto) == pis.charAt(10) - '0';
	}
}
