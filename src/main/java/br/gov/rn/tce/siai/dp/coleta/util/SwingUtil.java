/*
 * Centres windows on the screen. The two-argument form sets the size first, so the centring uses
 * that size.
 */
package br.gov.rn.tce.siai.dp.coleta.util;

import java.awt.*;

public class SwingUtil {

	public static void center(Window window) {
		window.setLocationRelativeTo(null);
	}

	public static void center(Window window, Dimension dimension) {
		window.setSize(dimension);
		center(window);
	}
}
