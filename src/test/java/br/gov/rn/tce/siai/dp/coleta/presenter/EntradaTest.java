/*
 * Tests of the entry flow: login validation, the main window's status and network labels, and exit
 * when the main window closes. All tests share the MainPresenter fetched in start. entrance()
 * opens the main window only when none exists yet. waitLabel polls a named label until it shows
 * the expected text.
 */
package br.gov.rn.tce.siai.dp.coleta.presenter;

import static br.gov.rn.tce.siai.dp.coleta.TestContainer.*;
import static org.junit.Assert.*;

import br.gov.rn.tce.siai.dp.coleta.security.Credenciais;
import br.gov.rn.tce.siai.dp.coleta.util.AsyncTask;
import br.gov.rn.tce.siai.dp.coleta.view.MainForm;
import br.gov.rn.tce.siai.dp.coleta.view.window.LoginForm;

import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import javax.swing.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class EntradaTest {

	/**
	 * Set in start before any test runs; shared by the tests and the static helpers.
	 */
	static MainPresenter main;

	@BeforeClass
	public static void start() {
		login();
		main = get(MainPresenter.class);
	}

	@Test
	public void loginVazioRecusadoEPreenchidoAbreJanelaPrincipal() throws Exception {
		JComponent.setDefaultLocale(Locale.ENGLISH); // como após a abertura e a skin numa máquina em inglês
		edt(new Runnable() {
			public void run() {
				get(UsuarioPresenter.class).showForm();
			}
		});
		LoginForm login = showing(LoginForm.class);
		entrar(login);
		// An empty login shows a message containing "Informe o login" and leaves the form open.
		assertTrue(answer(JOptionPane.OK_OPTION).getMessage().toString().contains("Informe o login"));
		assertTrue(login.isVisible());
		// Even with English as the default locale, the option pane's yes button must read "Sim".
		assertEquals("Sim", UIManager.getString("OptionPane.yesButtonText", new JOptionPane().getLocale()));

		find(login, JTextField.class).setText("maria");
		entrar(login);
		// A valid login disposes the form, so it is no longer displayable; the main window is
		// visible and the credentials hold the login typed.
		assertFalse(login.isDisplayable());
		assertTrue(main.getEntrance().isVisible());
		assertEquals("maria", get(Credenciais.class).getLogin());
		waitLabel("unidadeGestora", "Prefeitura Teste");
	}

	@Test
	public void statusTrabalhandoDuranteTarefaEParadoDepois() throws Exception {
		entrance();
		final CountDownLatch fim = new CountDownLatch(1);
		// The task blocks on the latch, so the status must read "Processando..." until countDown
		// releases it, and then return to "Parado".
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
			// A missing directory must show the network as disconnected and target as connected;
			// the property is cleared in finally so other tests are not affected.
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
		// Permits everything except exit, where it records the status and throws, so System.exit
		// does not end the test JVM. The exception comes back as InvocationTargetException and is
		// ignored; the manager is removed in finally.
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
		// exit[0] starts at -1, so 0 here shows that exit was requested with status 0.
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

	static void entrar(final LoginForm login) throws Exception {
		edt(new Runnable() {
			public void run() {
				find(login, JButton.class, "Entrar").doClick();
			}
		});
	}

	/**
	 * Up to 80 checks, 100 ms apart (about 8 s), then an assertion that reports the last text.
	 */
	static void waitLabel(String name, String text) throws Exception {
		JLabel label = find(main.getEntrance(), JLabel.class, name);
		for (int i = 0; i < 80 && !text.equals(label.getText()); i++) {
			Thread.sleep(100);
		}
		assertEquals(text, label.getText());
	}
}
