/*
 * Business-layer facade that forwards each preference getter to the injected PreferenciasUsuario
 * singleton, so the values and their system-property overrides come from there.
 */
package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;

import javax.inject.Inject;

/** Repassa as preferências guardadas em PreferenciasUsuario. */
@BusinessController
public class PreferencesBC {

	@Inject
	private PreferenciasUsuario preferencias;

	public String getCaminhoManualUsuario() {
		return preferencias.getCaminhoManualUsuario();
	}

	public boolean getDefaultAutomaticMail() {
		return preferencias.getDefaultAutomaticMail();
	}

	public String getDefaultEmailErro() {
		return preferencias.getDefaultEmailErro();
	}

	public String getSmtpHost() {
		return preferencias.getSmtpHost();
	}

	/**
	 * Throws NumberFormatException through the delegate when the configured port is not an
	 * integer.
	 */
	public int getSmtpPort() {
		return preferencias.getSmtpPort();
	}

	public String getUpdateLocation() {
		return preferencias.getUpdateLocation();
	}
}
