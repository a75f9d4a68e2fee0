/*
 * Sends one HTML e-mail with Apache Commons Email. SMTP host and port are read from PreferencesBC
 * on each call, the charset is UTF-8, and failures surface as EmailException.
 */
package br.gov.rn.tce.siai.dp.coleta.util;

import br.gov.rn.tce.siai.dp.coleta.business.PreferencesBC;

import javax.inject.Inject;

import org.apache.commons.mail.*;

public class MailSender {

	@Inject
	private PreferencesBC preferencesBC;

	public void sendMail(String from, String to, String subject, String html) throws EmailException {
		HtmlEmail email = new HtmlEmail();
		email.setHostName(preferencesBC.getSmtpHost());
		email.setSmtpPort(preferencesBC.getSmtpPort());
		email.setCharset("UTF-8");
		email.setFrom(from);
		email.addTo(to);
		email.setSubject(subject);
		email.setHtmlMsg(html);
		email.send();
	}
}
