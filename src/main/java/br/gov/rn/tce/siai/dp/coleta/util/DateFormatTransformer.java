/*
 * Simple XML transform for java.sql.Date. read parses text with the given SimpleDateFormat and
 * wraps the resulting milliseconds. write formats the date back with that same format.
 */
package br.gov.rn.tce.siai.dp.coleta.util;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.simpleframework.xml.transform.Transform;

public class DateFormatTransformer implements Transform<Date> {

	private final SimpleDateFormat format;

	public DateFormatTransformer(SimpleDateFormat format) {
		this.format = format;
	}

	public Date read(String value) throws Exception {
		return new Date(format.parse(value).getTime());
	}

	public String write(Date value) throws Exception {
		return format.format(value);
	}
}
