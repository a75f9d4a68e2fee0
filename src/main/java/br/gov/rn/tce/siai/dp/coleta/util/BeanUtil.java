package br.gov.rn.tce.siai.dp.coleta.util;

import br.gov.rn.tce.siai.dp.coleta.exception.SIAIException;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

public class BeanUtil {

	/**
	 * Copies each named property: the getter (get/is) of from into the setter of to that takes
	 * the value. A property missing on either side throws SIAIException.
	 */
	public static void copyBeanProperties(Object from, Object to, String[] names) {
		for (String name : names) {
			String sufixo = Character.toUpperCase(name.charAt(0)) + name.substring(1);
			try {
				Method getter;
				try {
					getter = from.getClass().getMethod("get" + sufixo);
				} catch (NoSuchMethodException e) {
					getter = from.getClass().getMethod("is" + sufixo);
				}
				Object valor = getter.invoke(from);
				setter(to, "set" + sufixo, valor).invoke(to, valor);
			} catch (Exception e) {
				throw new SIAIException("Propriedade " + name + " não copiada: " + e);
			}
		}
	}

	private static Method setter(Object bean, String nome, Object valor) throws NoSuchMethodException {
		for (Method m : bean.getClass().getMethods()) {
			if (m.getName().equals(nome) && m.getParameterTypes().length == 1) {
				Class<?> tipo = MethodType.methodType(m.getParameterTypes()[0]).wrap().returnType();
				if (valor == null ? !m.getParameterTypes()[0].isPrimitive() : tipo.isInstance(valor)) {
					return m;
				}
			}
		}
		throw new NoSuchMethodException(nome);
	}
}
