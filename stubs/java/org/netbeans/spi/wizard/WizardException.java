package org.netbeans.spi.wizard;

/** The wizard shows the message and stays open. */
public class WizardException extends Exception {

	public WizardException(String message) {
		super(message);
	}
}
