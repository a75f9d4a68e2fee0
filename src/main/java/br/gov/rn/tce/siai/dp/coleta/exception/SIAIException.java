package br.gov.rn.tce.siai.dp.coleta.exception;

/**
 * Falha do sistema com uma mensagem para o usuário.
 */
public class SIAIException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SIAIException(String message) {
		super(message);
	}
}
