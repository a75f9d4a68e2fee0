/*
 * Static helpers that each load one named ResourceBundle with ResourceBundle.getBundle in the
 * default locale; a missing bundle makes getBundle throw MissingResourceException.
 */
package br.gov.rn.tce.siai.dp.coleta.factory;

import java.util.ResourceBundle;

public class ResourceBundleFactory {
	
	public static ResourceBundle getImagesBundle() {
		return ResourceBundle.getBundle("images");
	}
	
	public static ResourceBundle getMessagesBundle() {
		return ResourceBundle.getBundle("messages");
	}
	
	public static ResourceBundle getSystemBundle() {
		return ResourceBundle.getBundle("system");
	}
	
	public static ResourceBundle getSystemCoreBundle() {
		return ResourceBundle.getBundle("system-core");
	}
	
}
