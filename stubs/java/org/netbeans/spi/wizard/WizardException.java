/* Stand-in for the org.netbeans wizard API (WizardException), written from this program's callers. */
package org.netbeans.spi.wizard;

/** Thrown by a result producer; the wizard shows its message and stays open. */
public class WizardException extends Exception {

	public WizardException(String message) {
		super(message);
	}
}
