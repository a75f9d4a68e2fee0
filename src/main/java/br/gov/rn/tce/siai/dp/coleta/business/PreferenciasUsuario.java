package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;

import javax.inject.Singleton;

@Singleton
public class PreferenciasUsuario {

	public String getDefaultSkin() {
		return ResourceBundleFactory.getSystemBundle().getString("default.skin");
	}
}
