package br.gov.rn.tce.siai.dp.coleta.util;

import br.gov.rn.tce.siai.dp.coleta.exception.SIAIException;

import java.beans.*;

public class BeanUtil {

	/** Getter (get/is) de from para o setter de to, por nome de propriedade; java.beans acha o setter pelo valor. */
	public static void copyBeanProperties(Object from, Object to, String[] names) {
		for (String name : names) {
			String sufixo = Character.toUpperCase(name.charAt(0)) + name.substring(1);
			try {
				Object valor;
				try {
					valor = new Expression(from, "get" + sufixo, null).getValue();
				} catch (NoSuchMethodException e) {
					valor = new Expression(from, "is" + sufixo, null).getValue();
				}
				new Statement(to, "set" + sufixo, new Object[] { valor }).execute();
			} catch (Exception e) {
				throw new SIAIException("Propriedade " + name + " não copiada: " + e);
			}
		}
	}
}
