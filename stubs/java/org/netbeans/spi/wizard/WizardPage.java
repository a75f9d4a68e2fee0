/* Stand-in for the org.netbeans wizard API (WizardPage), written from this program's callers. */
package org.netbeans.spi.wizard;

import java.awt.*;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Map;

import javax.swing.*;
import javax.swing.event.*;
import javax.swing.text.JTextComponent;

/**
 * One step of a wizard. Each named component of the page (text, radio/check box, combo, list) feeds the
 * wizard's map under its name; every change re-runs {@link #validateContents(Component, Object)}.
 */
public class WizardPage extends JPanel {

	Wizard wizard;

	public WizardPage() {
	}

	public static Wizard createWizard(WizardPage[] pages, WizardResultProducer producer) {
		return new Wizard(pages, producer);
	}

	/** Creates the pages with their public no-argument constructors. */
	public static Wizard createWizard(Class[] pageClasses, WizardResultProducer producer) {
		WizardPage[] pages = new WizardPage[pageClasses.length];
		for (int i = 0; i < pages.length; i++) {
			try {
				pages[i] = (WizardPage) pageClasses[i].getConstructor().newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException("P\u00e1gina inv\u00e1lida: " + pageClasses[i], e);
			}
		}
		return createWizard(pages, producer);
	}

	/** Called each time the page is shown, after the wizard map holds its components' values. */
	protected void renderingPage() {
	}

	/** Null when the page is complete, else the problem shown; component and value are null when the page is shown. */
	protected String validateContents(Component component, Object value) {
		return null;
	}

	public Object getWizardData(String key) {
		return wizard == null ? null : wizard.data.get(key);
	}

	/** Puts the values of the named components under parent into the map and listens to them (once). */
	void collect(Container parent) {
		for (Component c : parent.getComponents()) {
			boolean field = c instanceof JTextComponent || c instanceof JToggleButton || c instanceof JComboBox
					|| c instanceof JList;
			if (field && c.getName() != null) {
				wizard.data.put(c.getName(), value(c));
				JComponent j = (JComponent) c;
				if (j.getClientProperty(Wizard.class) == null) {
					j.putClientProperty(Wizard.class, Boolean.TRUE);
					listen(c);
				}
			} else if (!field && c instanceof Container) {
				collect((Container) c);
			}
		}
	}

	private void listen(final Component c) {
		if (c instanceof JTextComponent) {
			((JTextComponent) c).getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) {
					changed(c);
				}

				public void removeUpdate(DocumentEvent e) {
					changed(c);
				}

				public void changedUpdate(DocumentEvent e) {
					changed(c);
				}
			});
		} else if (c instanceof JList) {
			((JList) c).addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					changed(c);
				}
			});
		} else {
			((ItemSelectable) c).addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					changed(c);
				}
			});
		}
	}

	private void changed(Component c) {
		Object v = value(c);
		wizard.data.put(c.getName(), v);
		wizard.changed(this, c, v);
	}

	private static Object value(Component c) {
		if (c instanceof JTextComponent) {
			return ((JTextComponent) c).getText();
		}
		if (c instanceof JToggleButton) {
			return Boolean.valueOf(((JToggleButton) c).isSelected());
		}
		if (c instanceof JComboBox) {
			return ((JComboBox) c).getSelectedItem();
		}
		return ((JList) c).getSelectedValue();
	}

	/** Makes the wizard's result; cancel returns true to let the wizard close. */
	public static interface WizardResultProducer {

		Object finish(Map wizardData) throws WizardException;

		boolean cancel(Map settings);
	}
}
