// Stand-in for the NetBeans wizard API, written from its callers.
package org.netbeans.api.wizard;

import java.awt.Rectangle;

import org.netbeans.spi.wizard.Wizard;

public final class WizardDisplayer {

	/** Call on the event thread: blocks until the modal wizard closes (the callers use no result). */
	public static void showWizard(Wizard wizard, Rectangle bounds) {
		wizard.show(bounds);
	}
}
