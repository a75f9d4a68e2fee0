// Stand-in for the alfredlibrary (no registry serves it), written from its callers.
package org.alfredlibrary.validadores;

public class CPF {

	/** 11 digits, the last two mod 11 check digits. */
	public static boolean isValido(String cpf) {
		if (cpf == null || !cpf.matches("\\d{11}")) {
			return false;
		}
		return digito(cpf, 9) == cpf.charAt(9) - '0' && digito(cpf, 10) == cpf.charAt(10) - '0';
	}

	private static int digito(String cpf, int n) {
		int soma = 0;
		for (int i = 0; i < n; i++) {
			soma += (cpf.charAt(i) - '0') * (n + 1 - i);
		}
		int resto = soma % 11;
		return resto < 2 ? 0 : 11 - resto;
	}
}
