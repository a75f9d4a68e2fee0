/* Stand-in for the org.netbeans wizard API (Wizard), written from this program's callers. */
package org.netbeans.spi.wizard;

import java.awt.*;
import java.awt.event.*;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.swing.*;

/** Pages, result producer and shared map of a wizard, and the modal dialog that runs it. */
public class Wizard {

	final Map<String, Object> data = new HashMap<String, Object>();
	private final WizardPage[] pages;
	private final WizardPage.WizardResultProducer producer;
	private final JLabel[] steps;
	private final JPanel centre = new JPanel(new BorderLayout(5, 5));
	private final JLabel heading = new JLabel();
	private final JLabel problem = new JLabel(" ");
	private final JButton back = button("Voltar", "voltar"), next = button("Pr\u00f3ximo", "proximo"),
			finish = button("Finalizar", "finalizar"), cancel = button("Cancelar", "cancelar"),
			close = button("Fechar", "fechar");
	private JDialog dialog;
	private int index;
	private Object result;

	private final ActionListener actions = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			Object s = e.getSource();
			if (s == back) {
				showPage(close.isVisible() ? index : index - 1);
			} else if (s == next) {
				showPage(index + 1);
			} else if (s == finish) {
				finish();
			} else if (s == cancel) {
				cancel();
			} else {
				dialog.dispose();
			}
		}
	};

	Wizard(WizardPage[] pages, WizardPage.WizardResultProducer producer) {
		this.pages = pages;
		this.producer = producer;
		steps = new JLabel[pages.length];
		for (int i = 0; i < pages.length; i++) {
			pages[i].wizard = this;
			steps[i] = new JLabel((i + 1) + ". " + title(pages[i]));
			steps[i].setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));
		}
	}

	/** Shows the wizard in a modal dialog (call on the event thread); returns its result or null. */
	public Object show(Rectangle bounds) {
		dialog = new JDialog((Frame) null, true);
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				if (close.isVisible()) {
					dialog.dispose();
				} else if (cancel.isEnabled()) {
					cancel();
				}
			}
		});
		Box list = Box.createVerticalBox();
		list.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, Color.GRAY),
				BorderFactory.createEmptyBorder(10, 5, 10, 5)));
		for (JLabel l : steps) {
			list.add(l);
		}
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		for (JButton b : new JButton[] { back, next, finish, cancel, close }) {
			b.addActionListener(actions);
			buttons.add(b);
		}
		problem.setName("problema");
		problem.setForeground(Color.RED);
		problem.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		JPanel south = new JPanel(new BorderLayout());
		south.add(problem, BorderLayout.NORTH);
		south.add(buttons, BorderLayout.SOUTH);
		heading.setFont(heading.getFont().deriveFont(Font.BOLD, heading.getFont().getSize2D() + 2));
		centre.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		dialog.add(list, BorderLayout.WEST);
		dialog.add(centre, BorderLayout.CENTER);
		dialog.add(south, BorderLayout.SOUTH);
		dialog.setBounds(bounds);
		showPage(0);
		dialog.setVisible(true);
		return result;
	}

	private void showPage(int i) {
		index = i;
		WizardPage page = pages[i];
		String title = title(page);
		for (int j = 0; j < steps.length; j++) {
			steps[j].setOpaque(j == i);
			steps[j].setBackground(UIManager.getColor("List.selectionBackground"));
			steps[j].setForeground(UIManager.getColor(j == i ? "List.selectionForeground" : "Label.foreground"));
			steps[j].repaint();
		}
		dialog.setTitle(title);
		setContent(title, page);
		close.setVisible(false);
		next.setVisible(true);
		finish.setVisible(true);
		cancel.setVisible(true);
		cancel.setEnabled(true);
		page.collect(page);
		page.renderingPage();
		changed(page, null, null);
	}

	private void setContent(String title, Component c) {
		centre.removeAll();
		heading.setText(title);
		centre.add(heading, BorderLayout.NORTH);
		centre.add(c, BorderLayout.CENTER);
		centre.revalidate();
		centre.repaint();
	}

	/** Re-validates the current page after a change and updates the problem text and buttons. */
	void changed(WizardPage page, Component c, Object value) {
		if (dialog == null || page != pages[index] || close.isVisible() || !cancel.isEnabled()) {
			return;
		}
		String msg = page.validateContents(c, value);
		boolean last = index == pages.length - 1;
		problem.setText(msg == null ? " " : msg);
		back.setEnabled(index > 0);
		next.setEnabled(!last && msg == null);
		finish.setEnabled(last && msg == null);
	}

	private void finish() {
		Object r;
		try {
			r = producer.finish(data);
		} catch (WizardException e) {
			problem.setText(e.getMessage());
			return;
		}
		if (r instanceof DeferredWizardResult) {
			run((DeferredWizardResult) r);
		} else {
			done(r);
		}
	}

	private void cancel() {
		if (producer.cancel(data)) {
			result = null;
			dialog.dispose();
		}
	}

	private void done(Object r) {
		if (r instanceof Summary) {
			Summary s = (Summary) r;
			result = s.result;
			StringBuilder text = new StringBuilder();
			for (String item : s.items) {
				text.append(text.length() > 0 ? "\n" : "").append(item);
			}
			outcome("Conclu\u00eddo", text.toString(), false);
		} else {
			result = r;
			dialog.dispose();
		}
	}

	/** Shows a final or failure text; Voltar returns to the last page when allowed. */
	private void outcome(String title, String text, boolean canGoBack) {
		JTextArea area = new JTextArea(text);
		area.setName("resultado");
		area.setEditable(false);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		setContent(title, new JScrollPane(area));
		problem.setText(" ");
		back.setEnabled(canGoBack);
		next.setVisible(false);
		finish.setVisible(false);
		cancel.setVisible(false);
		close.setVisible(true);
	}

	private void run(final DeferredWizardResult deferred) {
		final JProgressBar bar = new JProgressBar();
		bar.setName("progresso");
		bar.setIndeterminate(true);
		bar.setStringPainted(true);
		JPanel holder = new JPanel(new BorderLayout());
		holder.add(bar, BorderLayout.NORTH);
		setContent("Processando...", holder);
		problem.setText(" ");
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
						done(r);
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
					deferred.start(data, handle);
				} catch (RuntimeException e) {
					handle.failed(e.getMessage() != null ? e.getMessage() : e.getClass().getName(), true);
				}
			}
		}, "wizard-result");
		t.setDaemon(true);
		t.start();
	}

	private static JButton button(String text, String name) {
		JButton b = new JButton(text);
		b.setName(name);
		return b;
	}

	/** A page's step title: its class's static getDescription(), else the class's simple name. */
	private static String title(WizardPage page) {
		try {
			Method m = page.getClass().getMethod("getDescription");
			m.setAccessible(true);
			Object t = m.invoke(null);
			if (t != null) {
				return t.toString();
			}
		} catch (Exception e) {
			// no title: class name
		}
		return page.getClass().getSimpleName();
	}
}
