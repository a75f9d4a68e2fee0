// Stand-in for the NetBeans wizard API, written from its callers.
package org.netbeans.spi.wizard;

import java.awt.Component;
import java.util.Map;

import javax.swing.JPanel;

/** One step of a wizard; each change of a named field re-runs validateContents. */
public class WizardPage extends JPanel {

	Wizard wizard;

	public static Wizard createWizard(WizardPage[] pages, WizardResultProducer producer) {
		return new Wizard(pages, producer);
	}

	public static Wizard createWizard(Class[] pageClasses, WizardResultProducer producer) {
		WizardPage[] pages = new WizardPage[pageClasses.length];
		for (int i = 0; i < pages.length; i++) {
			try {
				pages[i] = (WizardPage) pageClasses[i].getConstructor().newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException(pageClasses[i].getName(), e);
			}
		}
		return createWizard(pages, producer);
	}

	/** Called each time the page is shown. */
	protected void renderingPage() {
	}

	/** Null when the page is complete, else the problem shown; both arguments null when the page is shown. */
	protected String validateContents(Component component, Object value) {
		return null;
	}

	public Object getWizardData(String key) {
		return wizard.data().get(key);
	}

	public static interface WizardResultProducer {

		Object finish(Map wizardData) throws WizardException;

		/** True lets the wizard close. */
		boolean cancel(Map settings);
	}
}
