// Stand-in for the alfredlibrary Diversos validator (not served by any registry).
package org.alfredlibrary.validadores;

import java.util.regex.Pattern;

public class Diversos {

	/** True when the whole value matches the regular expression. */
	public static boolean isValido(String valor, String regex) {
		return valor != null && Pattern.compile(regex).matcher(valor).matches();
	}
}
