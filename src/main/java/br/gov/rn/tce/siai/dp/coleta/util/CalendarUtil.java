/*
 * Current year from a Calendar in the default time zone and locale.
 */
package br.gov.rn.tce.siai.dp.coleta.util;

import java.util.Calendar;

public class CalendarUtil {

	public static int getAnoAtual() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}
}
