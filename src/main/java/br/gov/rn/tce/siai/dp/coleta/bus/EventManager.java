package br.gov.rn.tce.siai.dp.coleta.bus;

import java.lang.annotation.Annotation;

import br.gov.frameworkdemoiselle.util.Beans;

/**
 * Dispara eventos CDI através do BeanManager do container.
 */
public class EventManager {

	public static void fire(Object event, Annotation... qualifiers) {
		Beans.getBeanManager().fireEvent(event, qualifiers);
	}

}
