/*
 * Reads user-editable settings from the system resource bundle, one key per getter; the SMTP port
 * and update location first check a JVM system property with the same key.
 */
package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;

import java.util.ResourceBundle;

import javax.inject.Singleton;

/** Configurações modificáveis (system.properties); a porta SMTP e update.location cedem à propriedade de sistema de mesmo nome. */
@Singleton
public class PreferenciasUsuario {

	/**
	 * Loaded once per instance; getString throws MissingResourceException for an absent key.
	 */
	private ResourceBundle bundle = ResourceBundleFactory.getSystemBundle();

	public String getDefaultSkin() {
		return bundle.getString("default.skin");
	}

	public String getCaminhoManualUsuario() {
		return bundle.getString("default.manual.path");
	}

	public boolean getDefaultAutomaticMail() {
		// parseBoolean gives true only for "true" in any letter case; any other value is false.
		return Boolean.parseBoolean(bundle.getString("default.automatic.mail"));
	}

	public String getDefaultEmailErro() {
		return bundle.getString("default.email.erro");
	}

	public String getSmtpHost() {
		return bundle.getString("mail.smtp.host");
	}

	public int getSmtpPort() {
		// e.g. -Dmail.smtp.port=2525 wins over the bundle; the bundle value is still read first,
		// so its key must exist.
		return Integer.parseInt(System.getProperty("mail.smtp.port", bundle.getString("mail.smtp.port")));
	}

	public String getUpdateLocation() {
		return System.getProperty("update.location", bundle.getString("update.location"));
	}
}
