package br.gov.rn.tce.siai.dp.coleta.util;

import java.awt.Dimension;
import java.awt.Window;

public class SwingUtil {

	/** Centraliza a janela na tela. */
	public static void center(Window window) {
		window.setLocationRelativeTo(null);
	}

	/** Define o tamanho da janela e a centraliza na tela. */
	public static void center(Window window, Dimension dimension) {
		window.setSize(dimension);
		center(window);
	}
}
