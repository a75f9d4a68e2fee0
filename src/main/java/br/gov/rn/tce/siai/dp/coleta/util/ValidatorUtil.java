/*
 * Emptiness test used in form validation. A blank String is empty after trimming, so "  " counts
 * as empty, and an empty collection or zero-length array is empty too. null is empty; any other
 * object is non-empty.
 */
package br.gov.rn.tce.siai.dp.coleta.util;

import java.lang.reflect.Array;
import java.util.Collection;

public class ValidatorUtil {

	/** Null, String em branco, coleção ou array vazios. */
	public static boolean isEmpty(Object value) {
		if (value == null) {
			return true;
		}
		if (value instanceof String) {
			return ((String) value).trim().length() == 0;
		}
		if (value instanceof Collection) {
			return ((Collection<?>) value).isEmpty();
		}
		return value.getClass().isArray() && Array.getLength(value) == 0;
	}

	public static boolean isNotEmpty(Object value) {
		return !isEmpty(value);
	}
}
