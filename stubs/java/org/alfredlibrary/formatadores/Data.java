// Stand-in for the alfredlibrary (no registry serves it), written from its callers.
package org.alfredlibrary.formatadores;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Data {

	public static String formatar(Date data, String formato) {
		return new SimpleDateFormat(formato).format(data);
	}
}
