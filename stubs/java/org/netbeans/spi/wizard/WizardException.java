// Stand-in for the NetBeans wizard API, written from its callers.
package org.netbeans.spi.wizard;

/** The wizard shows the message and stays open. */
public class WizardException extends Exception {

	public WizardException(String message) {
		super(message);
	}
}
