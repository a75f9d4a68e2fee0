package br.gov.rn.tce.siai.dp.coleta.presenter;

import static org.junit.Assert.*;

import br.gov.rn.tce.siai.dp.coleta.TestContainer;
import br.gov.rn.tce.siai.dp.coleta.security.Credenciais;
import br.gov.rn.tce.siai.dp.coleta.util.AsyncTask;
import br.gov.rn.tce.siai.dp.coleta.view.MainForm;
import br.gov.rn.tce.siai.dp.coleta.view.window.LoginForm;

import java.awt.*;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;
import java.util.concurrent.CountDownLatch;

import javax.swing.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** Login, barra de status, rede e fechamento da janela principal. */
public class EntradaTest {

	static MainPresenter main;

	@BeforeClass
	public static void start() {
		TestContainer.login();
		main = TestContainer.get(MainPresenter.class);
	}

	@Test
	public void loginVazioRecusadoEPreenchidoAbreJanelaPrincipal() throws Exception {
		edt(new Runnable() {
			public void run() {
				TestContainer.get(UsuarioPresenter.class).showForm();
			}
		});
		LoginForm login = null;
		for (Window w : Window.getWindows())
			if (w instanceof LoginForm && w.isVisible()) login = (LoginForm) w;
		final JButton entrar = find(login, JButton.class, "Entrar");
		click(entrar);
		Window aviso = null;
		for (int i = 0; aviso == null && i < 50; i++, Thread.sleep(100))
			for (Window w : Window.getWindows()) {
				JOptionPane p = find((Container) w, JOptionPane.class, null);
				if (w.isVisible() && p != null && p.getMessage().toString().contains("Informe o login"))
					aviso = w;
			}
		aviso.dispose();
		assertTrue(login.isVisible());

		find(login, JTextField.class, null).setText("maria");
		click(entrar);
		assertFalse(login.isDisplayable());
		assertTrue(main.getEntrance().isVisible());
		assertEquals("maria", TestContainer.get(Credenciais.class).getLogin());
		assertEquals("Prefeitura Teste", label("unidadeGestora"));
	}

	@Test
	public void statusTrabalhandoDuranteTarefaEParadoDepois() throws Exception {
		entrance();
		final CountDownLatch fim = new CountDownLatch(1);
		new AsyncTask<Void, Void>() {
			protected Void doTask() {
				try {
					fim.await();
				} catch (InterruptedException e) {
				}
				return null;
			}
		}.execute();
		waitLabel("status", "Processando...");
		fim.countDown();
		waitLabel("status", "Parado");
	}

	@Test
	public void redeConformeLocalDeAtualizacao() throws Exception {
		entrance();
		try {
			System.setProperty("update.location", "target/nao-existe");
			waitLabel("network", "Rede: desconectado");
			System.setProperty("update.location", "target");
			waitLabel("network", "Rede: conectado");
		} finally {
			System.clearProperty("update.location");
		}
	}

	@Test
	public void fecharJanelaPrincipalEncerra() throws Exception {
		final MainForm form = entrance();
		final int[] exit = {-1};
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {
			}

			public void checkExit(int status) {
				exit[0] = status;
				throw new SecurityException();
			}
		});
		try {
			edt(new Runnable() {
				public void run() {
					form.dispatchEvent(new WindowEvent(form, WindowEvent.WINDOW_CLOSING));
				}
			});
		} catch (InvocationTargetException e) {
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(0, exit[0]);
	}

	static MainForm entrance() throws Exception {
		if (main.getEntrance() == null)
			edt(new Runnable() {
				public void run() {
					main.showEntrance();
				}
			});
		return main.getEntrance();
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static void click(final JButton b) throws Exception {
		edt(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	static String label(String name) throws Exception {
		edt(new Runnable() {
			public void run() {
			}
		});
		return find(main.getEntrance(), JLabel.class, name).getText();
	}

	static void waitLabel(String name, String text) throws Exception {
		for (int i = 0; i < 80 && !text.equals(label(name)); i++)
			Thread.sleep(100);
		assertEquals(text, label(name));
	}

	/** First component of the type whose name or button text is key (any when null). */
	static <T> T find(Container c, Class<T> type, String key) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && (key == null || key.equals(k.getName())
					|| k instanceof AbstractButton && key.equals(((AbstractButton) k).getText())))
				return type.cast(k);
			if (k instanceof Container && find((Container) k, type, key) != null)
				return find((Container) k, type, key);
		}
		return null;
	}
}
