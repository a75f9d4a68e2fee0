package br.gov.rn.tce.siai.dp.coleta.util;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.simpleframework.xml.transform.Transform;

/**
 * Converte java.sql.Date de/para texto no formato dado (Simple XML).
 */
public class DateFormatTransformer implements Transform<Date> {

	private SimpleDateFormat format;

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
