/*
 * Main window. initialize builds it once: title and icon from the bundles, the menu bar, a top
 * toolbar with the unit name, and a bottom status bar with work and network labels. Closing the
 * window does not close the frame; it fires CloseApplication. A repeating Swing timer starts right
 * away, and each tick spawns a thread that tests whether the update location exists. The public
 * setters only queue label text changes for the event dispatch thread, so callers on any thread
 * may use them.
 */
package br.gov.rn.tce.siai.dp.coleta.view;

import br.gov.frameworkdemoiselle.util.Beans;
import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.events.*;
import br.gov.rn.tce.siai.dp.coleta.business.PreferencesBC;
import br.gov.rn.tce.siai.dp.coleta.configuration.InternalConfiguration;
import br.gov.rn.tce.siai.dp.coleta.factory.MenuBarFactory;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;
import br.gov.rn.tce.siai.dp.coleta.util.IconUtil;

import java.awt.BorderLayout;
import java.awt.event.*;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.*;

/**
 * Janela principal: menu, unidade gestora e barra de status; a cada 5 s dispara NetworkOn ou
 * NetworkOff conforme o local de atualização.
 */
public class MainForm extends JFrame {

	/**
	 * Messages bundle fetched when the frame is constructed; it supplies every label text used by
	 * the setters.
	 */
	private ResourceBundle bundleMessages = ResourceBundleFactory.getMessagesBundle();

	private JLabel unidadeGestoraLabel;
	private JLabel statusLabel;
	private JLabel networkLabel;

	/** Chamado a cada showEntrance: monta a janela só na primeira vez. */
	public void initialize() {
		// statusLabel is assigned only by this build, so a non-null value means the window exists.
		// Returning here avoids a second toolbar, status bar and timer.
		if (statusLabel != null) {
			return;
		}
		ResourceBundle bundleCore = ResourceBundleFactory.getSystemCoreBundle();
		setTitle(bundleCore.getString("system.name") + " v. " + bundleCore.getString("system.version"));
		setIconImage(IconUtil.getImage(ResourceBundleFactory.getImagesBundle().getString("icon.application")));
		setPreferredSize(InternalConfiguration.getEntranceDimension());
		// The close button leaves the frame open; the listener below turns it into the
		// CloseApplication event.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setJMenuBar(new MenuBarFactory().build());

		JToolBar toolbar = new JToolBar();
		toolbar.setFloatable(false);
		JLabel titulo = new JLabel(bundleMessages.getString("main.unidadeGestora.label") + " ");
		// Starts with no text until setUnidadeGestoraToolBar supplies the name.
		unidadeGestoraLabel = label(null, "unidadeGestora");
		// a barra tem o fundo escuro dos botões brancos dos formulários
		for (JLabel label : new JLabel[] { titulo, unidadeGestoraLabel }) {
			label.setForeground(InternalConfiguration.getDefaultButtonColor());
			toolbar.add(label);
		}
		add(toolbar, BorderLayout.NORTH);

		JPanel statusBar = new JPanel(new BorderLayout());
		// 2 px of padding above and below and 6 px at each side.
		statusBar.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
		// Initial texts are the stopped status and the network-off state until the setters or the
		// first timer tick change them.
		statusLabel = label(bundleMessages.getString("main.status.stopped"), "status");
		networkLabel = label(bundleMessages.getString("main.network.off"), "network");
		statusBar.add(statusLabel, BorderLayout.WEST);
		statusBar.add(networkLabel, BorderLayout.EAST);
		add(statusBar, BorderLayout.SOUTH);

		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				EventManager.fire(new CloseApplication());
			}
		});

		// A Swing timer fires on the event dispatch thread every 5000 ms, so the file check is
		// moved to its own thread.
		Timer timer = new Timer(5000, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A pasta pode estar na rede: fora da thread de eventos.
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The update location is read from preferences on every tick, so a changed
						// location is checked within one period.
						File local = new File(Beans.getReference(PreferencesBC.class).getUpdateLocation());
						EventManager.fire(local.exists() ? new NetworkOn() : new NetworkOff());
					}
				}).start();
			}
		});
		// A zero initial delay runs the first check immediately instead of after the first 5
		// seconds.
		timer.setInitialDelay(0);
		timer.start();
	}

	/**
	 * Text may be null, which leaves the label blank; the name is set as the component name.
	 */
	private static JLabel label(String text, String name) {
		JLabel label = new JLabel(text);
		label.setName(name);
		return label;
	}

	public void setUnidadeGestoraToolBar(String nome) {
		setLabel(unidadeGestoraLabel, nome);
	}

	public void setStatusBarAsWorking() {
		setLabel(statusLabel, bundleMessages.getString("main.status.working"));
	}

	public void setStatusBarAsStopped() {
		setLabel(statusLabel, bundleMessages.getString("main.status.stopped"));
	}

	public void setNetworkOn() {
		setLabel(networkLabel, bundleMessages.getString("main.network.on"));
	}

	public void setNetworkOff() {
		setLabel(networkLabel, bundleMessages.getString("main.network.off"));
	}

	/** Os eventos que chamam os setters podem vir de outras threads. */
	private static void setLabel(final JLabel label, final String text) {
		// The text change is queued on the event dispatch thread; this method returns before the
		// label shows it.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				label.setText(text);
			}
		});
	}
}
