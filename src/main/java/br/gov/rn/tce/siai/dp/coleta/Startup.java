/*
 * Boots the desktop client. main prepares a log directory and starts the Weld SE container, whose
 * ContainerInitialized event reaches start. start shows a splash while an update check runs, then
 * installs an AWT queue that reports any uncaught dispatch exception and exits. It applies the
 * preferred Substance skin and finally swaps the splash for the user form on the Swing thread.
 * sair handles ExitApplication by asking for confirmation before exiting.
 */
package br.gov.rn.tce.siai.dp.coleta;

import br.gov.frameworkdemoiselle.annotation.Name;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.ExitApplication;
import br.gov.rn.tce.siai.dp.coleta.business.PreferenciasUsuario;
import br.gov.rn.tce.siai.dp.coleta.exception.UIException;
import br.gov.rn.tce.siai.dp.coleta.presenter.UpdatePresenter;
import br.gov.rn.tce.siai.dp.coleta.presenter.UsuarioPresenter;
import br.gov.rn.tce.siai.dp.coleta.util.MailErrorReporter;
import br.gov.rn.tce.siai.dp.coleta.util.MessagesUtil;

import gr.zeus.ui.JSplash;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.File;
import java.util.ResourceBundle;

import javax.enterprise.event.Observes;
import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jboss.weld.environment.se.StartMain;
import org.jboss.weld.environment.se.events.ContainerInitialized;
import org.pushingpixels.substance.api.SubstanceLookAndFeel;
import org.slf4j.Logger;

/**
 * Startup application
 *  
 */

@Singleton
public class Startup {

	@Inject @Name("images")
	private ResourceBundle bundleImages;
	
	@Inject @Name("messages")
	private ResourceBundle bundleMessages;
	
	@Inject @Name("system-core")
	private ResourceBundle bundleCore;
	
	@Inject
	private PreferenciasUsuario prefs;
	
	@Inject
	private Logger logger;

	@Inject
	private UsuarioPresenter usuarioPresenter;

	@Inject
	private UpdatePresenter updatePresenter;

	@Inject
	private MailErrorReporter mailErrorReporter;

	private JSplash splash;

	public void start(@Observes ContainerInitialized event) {

		logger.debug("inicializando o sistema.");

		initializeSplash();

		initializeEventQueue();

		try {
			logger.debug("inicializando com a skin: "
					+ prefs.getDefaultSkin());
			SubstanceLookAndFeel.setSkin(prefs.getDefaultSkin());
			// Lets UIManager lookups also resolve keys from the "messages" bundle. A failure here
			// or in setSkin shows an error message and aborts startup with UIException.
			UIManager.getLookAndFeelDefaults().addResourceBundle("messages");
		} catch (Exception e) {
			MessagesUtil
					.error(bundleMessages.getString("exception.lookAndFeel"));
			throw new UIException();
		}

		// Queued on the event dispatch thread after the skin is set, so the user form is built
		// with the chosen look and feel already in place.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				splash.splashOff();
				usuarioPresenter.showForm();

			}
		});

	}

	private void initializeSplash() {

		splash = new JSplash(Startup.class.getClassLoader().getResource(
				"images/"+bundleImages.getString("splash.image")),
				false, false, false, "v. "+bundleCore.getString("system.version"), new Font("Tahoma",
						Font.PLAIN, 10), Color.BLACK);
		splash.splashOn();

		try {
			updatePresenter.verificarUpdate();
			// Keeps the splash up for five more seconds after the update check. If the check
			// throws, the wait is skipped and the exception is only printed.
			Thread.sleep(5000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initializeEventQueue() {

		EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();

		logger.debug("registrando o evento de exceção no EventQueue do AWT.");

		// push makes this queue take over dispatching from the system queue, so an exception
		// thrown by any listener reaches the catch below.
		queue.push(new EventQueue() {

			@Override
			protected void dispatchEvent(AWTEvent newEvent) {
				try {
					super.dispatchEvent(newEvent);
				} catch (Exception e) {

					String message = e.getMessage();

					if (message == null || message.length() == 0) {
						// Falls back to the class name when the message is null or empty, as for a
						// NullPointerException with no text.
						message = e.getClass().toString();
					}

					MessagesUtil.fatalReporter(message, e, getClass(),
							mailErrorReporter);

					System.exit(0);
				}
			}

		});

	}


	public static void main(String[] args)  {	
		createLogDirectory();
        new StartMain(args).go();
	}

	private static void createLogDirectory() {
		File file = new File("./conf/log");
		if (!file.exists()){
			// mkdir creates only the last directory, so it makes log only when ./conf already
			// exists; its result is not checked.
			file.mkdir();
		}
		
	}

	/**
	 * Método chamado quando o usuário clica no ítem de menu para sair do
	 * sistema
	 */
	public void sair(@Observes @ExitApplication Startup event) {
		// Any answer other than Yes, including closing the dialog, leaves the application running.
		int resp = JOptionPane.showConfirmDialog(null, bundleMessages.getString("generic.confirm.exit"), 
				bundleMessages.getString("generic.confirm.title"), JOptionPane.YES_NO_OPTION);
		if (resp == JOptionPane.YES_OPTION){
			System.exit(0);
		}
	}

}
