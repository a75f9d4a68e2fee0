package br.gov.rn.tce.siai.dp.coleta.configuration;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * Contém as configurações internas (não modificáveis) do sistema Dimensões e
 * tamanhos padrões de windows Cores padrões.
 * 
 * 
 */

public class InternalConfiguration {

	/**
	 * 
	 * Retorna a cor padrão para botões
	 * 
	 * @return Cor padrão para botões
	 */
	public static Color getDefaultButtonColor() {
		return Color.WHITE;
	}

	/**
	 * 
	 * Retorna as dimensões do icone da ribbon
	 * 
	 * @return Dimensões do icone da ribbon
	 */
	public static Dimension getDefaultRibbonIconDimension() {
		// Ribbon icons are scaled to 16 by 16 pixels.
		return new Dimension(16, 16);
	}

	// Dimensoes das telas do sistema
	public static Dimension getEntranceDimension() {
		// Read on every call, so the entrance window follows the current screen resolution.
		return Toolkit.getDefaultToolkit().getScreenSize();
	}

	public static Dimension getRemessaFormDimension() {
		// Fixed window sizes are width by height in pixels, e.g. this form opens 950 wide and 660
		// tall.
		return new Dimension(950, 660);
	}

	public static Dimension getSearchFormDimension() {
		return new Dimension(900, 600);
	}

	public static Dimension getLoginFormDimension() {
		return new Dimension(550, 240);
	}

	public static Dimension getItemContrachequeFormDimension() {
		return new Dimension(550,300);
	}
	
	public static Dimension getConfiguracaoOrgaoFormDimension(){
		return new Dimension(650,600);
	}
	
	public static Dimension getListaConfiguracaoOrgaoFormDimension(){
		return new Dimension(700,400);
	}
	
	public static Dimension getVinculoFormDimension(){
		return new Dimension(450,300);
	}
	
	public static Dimension getJRViewerDimension(){
		return new Dimension(900,800);
	}

	public static Dimension getClonarRemessaFormDimension() {
		return new Dimension(300,250);
	}
	
	public static Dimension getUpdateFormDimension() {
		return new Dimension(500,400);
	}

}
