package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;

import javax.inject.Inject;

/**
 * Entrega as preferências do usuário às demais partes do sistema.
 */
@BusinessController
public class PreferencesBC {

	@Inject
	private PreferenciasUsuario preferencias;

	public String getCaminhoManualUsuario() {
		return preferencias.getDefaultManualPath();
	}

	public boolean getDefaultAutomaticMail() {
		return preferencias.isDefaultAutomaticMail();
	}

	public String getDefaultEmailErro() {
		return preferencias.getDefaultEmailErro();
	}

	public String getSmtpHost() {
		return preferencias.getSmtpHost();
	}

	public int getSmtpPort() {
		return preferencias.getSmtpPort();
	}

	public String getUpdateLocation() {
		return preferencias.getUpdateLocation();
	}
}
