package br.gov.rn.tce.siai.dp.coleta.exception;

import br.gov.rn.tce.siai.dp.coleta.util.MessagesUtil;

/** Mostra ao usuário a mensagem do erro, ou o nome da classe quando não há mensagem. */
public class ExceptionHandler {

	public static void handle(Throwable e) {
		String message = e.getMessage();
		MessagesUtil.error(message == null || message.isEmpty() ? e.getClass().getName() : message);
	}
}
