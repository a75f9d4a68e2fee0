/* Stand-in for the org.netbeans wizard API (WizardDisplayer), written from this program's callers. */
package org.netbeans.api.wizard;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.lang.reflect.InvocationTargetException;

import org.netbeans.spi.wizard.Wizard;

public final class WizardDisplayer {

	private WizardDisplayer() {
	}

	/** Shows the wizard in a modal dialog; blocks until it closes and returns its result (null when cancelled). */
	public static Object showWizard(final Wizard wizard, final Rectangle bounds) {
		if (EventQueue.isDispatchThread()) {
			return wizard.show(bounds);
		}
		final Object[] result = new Object[1];
		try {
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {
					result[0] = wizard.show(bounds);
				}
			});
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(e.getCause());
		}
		return result[0];
	}
}
