/*
 * Shared test harness: a lazily built Weld SE container, a login that creates a configuration when
 * none is stored, and Swing helpers. The helpers queue work on the event thread, then poll
 * Window.getWindows() with fixed sleeps to find windows and option dialogs. They search component
 * trees recursively for fields and buttons by type, name or button text.
 */
package br.gov.rn.tce.siai.dp.coleta;

import static org.junit.Assert.*;

import br.gov.rn.tce.siai.dp.coleta.business.ConfiguracaoUnidadeGestoraBC;
import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.domain.*;
import br.gov.rn.tce.siai.dp.coleta.security.Credenciais;

import java.awt.*;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import javax.enterprise.event.Observes;
import javax.enterprise.inject.spi.Extension;
import javax.enterprise.inject.spi.ProcessAnnotatedType;
import javax.swing.*;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;

/** One Weld SE container per JVM (Startup vetoed) and the GUI helpers shared by the tests. */
public class TestContainer implements Extension {

	/**
	 * Static, so every test class in the JVM shares the same beans and database.
	 */
	private static WeldContainer container;

	/**
	 * Synchronized, so two threads calling get() at once cannot initialize two containers.
	 */
	public static synchronized WeldContainer start() {
		if (container == null) {
			Weld weld = new Weld();
			weld.addExtension(new TestContainer());
			container = weld.initialize();
		}
		return container;
	}

	/**
	 * Every lookup goes through start(), so any test or helper can be the first to touch the
	 * container.
	 */
	public static <T> T get(Class<T> type) {
		return start().instance().select(type).get();
	}

	/** Logs "teste" in, storing unit 101 "Prefeitura Teste" when no configuration is stored. */
	public static Credenciais login() {
		// Reuses whatever configuration is stored, so a test that changed it affects later logins.
		ConfiguracaoUnidadeGestoraBC bc = get(ConfiguracaoUnidadeGestoraBC.class);
		ConfiguracaoUnidadeGestora config = bc.buscarConfiguracao();
		if (config == null) {
			config = new ConfiguracaoUnidadeGestora();
			config.setOrgao(new Unidade());
			config.getOrgao().setCodigo("101");
			config.getOrgao().setNome("Prefeitura Teste");
			config.setResponsavelGeral(new Responsavel());
			config.setResponsavelEnvio(new Responsavel());
			config = bc.salvar(config);
		}
		Credenciais credenciais = get(Credenciais.class);
		credenciais.setLogin("teste");
		credenciais.setConfiguracaoUnidadeGestora(config);
		return credenciais;
	}

	/**
	 * Weld calls this for each discovered type; vetoing Startup keeps it out of the container, so
	 * it is never created as a bean.
	 */
	void vetarStartup(@Observes ProcessAnnotatedType<?> event) {
		if (event.getAnnotatedType().getJavaClass() == Startup.class) {
			event.veto();
		}
	}

	public static void edt(Runnable r) throws Exception {
		// Blocks until the runnable has finished on the event thread; an exception it throws comes
		// back wrapped in InvocationTargetException.
		SwingUtilities.invokeAndWait(r);
	}

	/** On the event thread, as the menu does (Substance requires it). */
	public static void fire(final Object event, final Annotation qualifier) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				EventManager.fire(event, qualifier);
			}
		});
	}

	/** Queued, so a modal dialog opened by the click does not block the test. */
	public static void click(final AbstractButton button) throws Exception {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
		// A fixed 400 ms pause lets the click and what it triggers run before the test goes on.
		Thread.sleep(400);
	}

	public static void click(Container c, String text) throws Exception {
		AbstractButton button = find(c, AbstractButton.class, text);
		// Using the text as the message names the missing button in the failure.
		assertNotNull(text, button);
		click(button);
	}

	/**
	 * Checks up to 50 times, 100 ms apart (about 5 s), looking in showing dialogs for a
	 * JOptionPane. Setting its value closes the dialog with that option, and the 300 ms pause lets
	 * the waiting code resume. If none appears, it throws AssertionError.
	 */
	public static JOptionPane answer(int option) throws Exception {
		// The sleep is in the update clause, so the first check happens at once.
		for (int i = 0; i < 50; i++, Thread.sleep(100)) {
			for (Window w : Window.getWindows()) {
				JOptionPane pane = w.isShowing() && w instanceof JDialog ? find(w, JOptionPane.class) : null;
				if (pane != null) {
					pane.setValue(option);
					Thread.sleep(300);
					return pane;
				}
			}
		}
		throw new AssertionError("JOptionPane");
	}

	public static void select(final JTable table, final int row) throws Exception {
		edt(new Runnable() {
			public void run() {
				table.setRowSelectionInterval(row, row);
			}
		});
	}

	public static <T extends Window> T window(Class<T> type) throws Exception {
		// Up to 100 checks, 100 ms apart: about 10 s before failing with the type's name.
		for (int i = 0; i < 100; i++, Thread.sleep(100)) {
			T w = showing(type);
			if (w != null) {
				return w;
			}
		}
		throw new AssertionError(type.getSimpleName());
	}

	public static <T> T showing(Class<T> type) {
		// Returns the first match in Window.getWindows() order, so tests dispose a form before
		// looking for the next one of the same type.
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) {
				return type.cast(w);
			}
		}
		return null;
	}

	public static void waitClosed(Window w) throws Exception {
		// Waits up to about 5 s, then asserts the window is closed.
		for (int i = 0; w.isShowing() && i < 50; i++) {
			Thread.sleep(100);
		}
		assertFalse(w.isShowing());
	}

	public static <T> T find(Container c, Class<T> type) {
		return find(c, type, null);
	}

	/** First component of the type whose name or button text is key (any when null). */
	public static <T> T find(Container c, Class<T> type, String key) {
		// A null key accepts the first component of the type; otherwise the component name is
		// checked before the button text.
		for (T k : all(c, type)) {
			if (key == null || key.equals(((Component) k).getName())
					|| k instanceof AbstractButton && key.equals(((AbstractButton) k).getText())) {
				return k;
			}
		}
		return null;
	}

	/**
	 * Depth-first pre-order: a container comes before its children, and children keep
	 * getComponents() order. The tests' positional indices rely on this order.
	 */
	public static <T> List<T> all(Container c, Class<T> type) {
		List<T> list = new ArrayList<T>();
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) {
				list.add(type.cast(k));
			}
			if (k instanceof Container) {
				list.addAll(all((Container) k, type));
			}
		}
		return list;
	}
}
