// Stand-in for the alfredlibrary (no registry serves it), written from its callers.
package org.alfredlibrary.validadores;

import java.util.regex.Pattern;

public class Diversos {

	public static boolean isValido(String valor, String regex) {
		return valor != null && Pattern.compile(regex).matcher(valor).matches();
	}
}
