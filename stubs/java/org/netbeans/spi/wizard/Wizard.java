// Stand-in for the NetBeans wizard API, written from its callers.
package org.netbeans.spi.wizard;

import java.awt.*;
import java.awt.event.*;
import java.util.*;
import java.util.List;

import javax.swing.*;
import javax.swing.event.*;
import javax.swing.text.JTextComponent;

/** Modal dialog running the pages; their named fields (text, toggle, list) make the data map. */
public class Wizard {

	private final ActionListener actions = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			Object s = e.getSource();
			if (s == back) {
				showPage(next.isVisible() ? index - 1 : index);
			} else if (s == next) {
				showPage(index + 1);
			} else if (s == finish) {
				finish();
			} else if (s != cancel || producer.cancel(data())) {
				dialog.dispose();
			}
		}
	};
	private final WizardPage[] pages;
	private final WizardPage.WizardResultProducer producer;
	private final String[] titles;
	private final List<Component> fields = new ArrayList<Component>();
	private final JList steps;
	private final JPanel centre = new JPanel(new BorderLayout());
	private final JLabel problem = new JLabel(" ");
	private final JButton back = button("Voltar", "voltar"), next = button("Pr\u00f3ximo", "proximo"),
			finish = button("Fim", "finalizar"), cancel = button("Cancelar", "cancelar"),
			close = button("Fechar", "fechar");
	private JDialog dialog;
	private int index;

	Wizard(WizardPage[] pages, WizardPage.WizardResultProducer producer) {
		this.pages = pages;
		this.producer = producer;
		titles = new String[pages.length];
		for (int i = 0; i < pages.length; i++) {
			pages[i].wizard = this;
			titles[i] = (i + 1) + ". " + title(pages[i]);
			listen(pages[i]);
		}
		steps = new JList(titles);
	}

	/** Shows the modal dialog (on the event thread). */
	public void show(Rectangle bounds) {
		dialog = new JDialog((Frame) null, true);
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				(close.isVisible() ? close : cancel).doClick();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		for (JButton b : new JButton[] { back, next, finish, cancel, close }) {
			buttons.add(b);
		}
		problem.setName("problema");
		problem.setForeground(Color.RED);
		JPanel south = new JPanel(new BorderLayout());
		south.add(problem, BorderLayout.NORTH);
		south.add(buttons, BorderLayout.SOUTH);
		steps.setEnabled(false);
		dialog.add(steps, BorderLayout.WEST);
		dialog.add(centre, BorderLayout.CENTER);
		dialog.add(south, BorderLayout.SOUTH);
		dialog.setBounds(bounds);
		showPage(0);
		dialog.setVisible(true);
	}

	Map<String, Object> data() {
		Map<String, Object> data = new HashMap<String, Object>();
		for (Component c : fields) {
			data.put(c.getName(), value(c));
		}
		return data;
	}

	private void showPage(int i) {
		index = i;
		steps.setSelectedIndex(i);
		setContent(titles[i], pages[i]);
		buttons(true);
		cancel.setEnabled(true);
		pages[i].renderingPage();
		changed(null);
	}

	private void setContent(String title, Component c) {
		dialog.setTitle(title);
		centre.removeAll();
		centre.setBorder(BorderFactory.createTitledBorder(title));
		centre.add(c);
		centre.revalidate();
		centre.repaint();
		problem.setText(" ");
	}

	private void buttons(boolean page) {
		next.setVisible(page);
		finish.setVisible(page);
		cancel.setVisible(page);
		close.setVisible(!page);
	}

	/** Re-validates the page shown (not while the result runs or is shown) and gates the buttons. */
	private void changed(Component c) {
		if (!cancel.isVisible() || !cancel.isEnabled()) {
			return;
		}
		String msg = pages[index].validateContents(c, c == null ? null : value(c));
		boolean last = index == pages.length - 1;
		problem.setText(msg == null ? " " : msg);
		back.setEnabled(index > 0);
		next.setEnabled(!last && msg == null);
		finish.setEnabled(last && msg == null);
	}

	/** Callers return a DeferredWizardResult finishing with a Summary. */
	private void finish() {
		try {
			// Any finish result other than a DeferredWizardResult fails here with a
			// ClassCastException, whereas the library also accepts a Summary or another object
			// returned directly.
			run((DeferredWizardResult) producer.finish(data()));
		} catch (WizardException e) {
			problem.setText(e.getMessage());
		}
	}

	private void outcome(String title, String text, boolean canGoBack) {
		JTextArea area = new JTextArea(text);
		area.setName("resultado");
		area.setEditable(false);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		setContent(title, new JScrollPane(area));
		back.setEnabled(canGoBack);
		buttons(false);
	}

	private void run(final DeferredWizardResult deferred) {
		final JProgressBar bar = new JProgressBar();
		bar.setName("progresso");
		bar.setIndeterminate(true);
		JPanel holder = new JPanel(new BorderLayout());
		holder.add(bar, BorderLayout.NORTH);
		setContent("Processando...", holder);
		back.setEnabled(false);
		finish.setEnabled(false);
		cancel.setEnabled(false);
		final ResultProgressHandle handle = new ResultProgressHandle() {
			public void setProgress(final int current, final int total) {
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						bar.setIndeterminate(false);
						bar.setMaximum(total);
						bar.setValue(current);
					}
				});
			}

			public void finished(final Object r) {
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						// A finished result that is not a Summary throws here on the event thread,
						// whereas the library closes the wizard and hands such a result back to
						// the code that showed it.
						outcome("Conclu\u00eddo", String.join("\n", ((Summary) r).items), false);
					}
				});
			}

			public void failed(final String message, final boolean canNavigateBack) {
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						outcome("Falha", message, canNavigateBack);
					}
				});
			}
		};
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					deferred.start(data(), handle);
				} catch (RuntimeException e) {
					handle.failed(e.getMessage() != null ? e.getMessage() : e.getClass().getName(), true);
				}
			}
		}, "wizard-result");
		t.setDaemon(true);
		t.start();
	}

	private void listen(Container parent) {
		for (final Component c : parent.getComponents()) {
			// Only named text, toggle and list components go into the data map and trigger
			// revalidation; the library also follows other controls such as combo boxes.
			boolean field = c instanceof JTextComponent || c instanceof JToggleButton || c instanceof JList;
			if (field && c.getName() != null) {
				fields.add(c);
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
					((JToggleButton) c).addItemListener(new ItemListener() {
						public void itemStateChanged(ItemEvent e) {
							changed(c);
						}
					});
				}
			} else if (!field && c instanceof Container) {
				listen((Container) c);
			}
		}
	}

	private static Object value(Component c) {
		if (c instanceof JTextComponent) {
			return ((JTextComponent) c).getText();
		}
		if (c instanceof JToggleButton) {
			return Boolean.valueOf(((JToggleButton) c).isSelected());
		}
		return ((JList) c).getSelectedValue();
	}

	private JButton button(String text, String name) {
		JButton b = new JButton(text);
		b.setName(name);
		b.addActionListener(actions);
		return b;
	}

	/** The page class's static getDescription(), else its simple name. */
	private static String title(WizardPage page) {
		try {
			return String.valueOf(page.getClass().getMethod("getDescription").invoke(null));
		} catch (Exception e) {
			return page.getClass().getSimpleName();
		}
	}
}
