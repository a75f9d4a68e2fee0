package br.gov.rn.tce.siai.dp.coleta.exception;

/**
 * Falha ao montar a interface (a mensagem já foi mostrada ao usuário).
 */
public class UIException extends RuntimeException {

	private static final long serialVersionUID = 1L;
}
