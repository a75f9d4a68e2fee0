/*
 * Loads images by file name from images/ on the classpath through the class loader. getImage
 * returns the Image inside the ImageIcon.
 */
package br.gov.rn.tce.siai.dp.coleta.util;

import java.awt.Image;

import javax.swing.ImageIcon;

/** Imagens da pasta images/ do classpath. */
public class IconUtil {

	public static ImageIcon getImageIcon(String file) {
		return new ImageIcon(IconUtil.class.getClassLoader().getResource("images/" + file));
	}

	public static Image getImage(String file) {
		return getImageIcon(file).getImage();
	}
}
