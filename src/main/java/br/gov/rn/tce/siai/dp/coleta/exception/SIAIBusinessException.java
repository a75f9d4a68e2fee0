/*
 * Business-rule variant of SIAIException, unchecked like its parent.
 */
package br.gov.rn.tce.siai.dp.coleta.exception;

public class SIAIBusinessException extends SIAIException {

	public SIAIBusinessException(String message) {
		super(message);
	}
}
