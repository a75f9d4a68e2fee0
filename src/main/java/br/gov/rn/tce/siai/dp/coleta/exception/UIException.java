package br.gov.rn.tce.siai.dp.coleta.exception;

/** A mensagem já foi mostrada ao usuário. */
public class UIException extends RuntimeException {
}
