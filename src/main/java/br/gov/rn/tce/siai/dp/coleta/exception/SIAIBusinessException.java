package br.gov.rn.tce.siai.dp.coleta.exception;

/**
 * Falha de uma regra de negócio.
 */
public class SIAIBusinessException extends SIAIException {

	private static final long serialVersionUID = 1L;

	public SIAIBusinessException(String message) {
		super(message);
	}
}
