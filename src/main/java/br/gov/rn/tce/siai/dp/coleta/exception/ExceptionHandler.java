package br.gov.rn.tce.siai.dp.coleta.exception;

import br.gov.rn.tce.siai.dp.coleta.util.MessagesUtil;

/**
 * Mostra ao usuário o erro de uma operação.
 */
public class ExceptionHandler {

	/** The message of the error, or its class name when it has none. */
	public static void handle(Throwable e) {
		String message = e.getMessage();
		if (message == null || message.length() == 0) {
			message = e.getClass().getName();
		}
		MessagesUtil.error(message);
	}
}
