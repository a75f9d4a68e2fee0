/*
 * Unchecked base exception of the application, built only with a message.
 */
package br.gov.rn.tce.siai.dp.coleta.exception;

public class SIAIException extends RuntimeException {

	public SIAIException(String message) {
		super(message);
	}
}
