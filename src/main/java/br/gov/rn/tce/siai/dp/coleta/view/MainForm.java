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
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ResourceBundle;

import javax.swing.*;

/**
 * Janela principal: menu, barra com a unidade gestora gerenciada e barra de status
 * (processando/parado e rede). Every 5 s it checks whether the update location can be reached
 * and fires NetworkOn or NetworkOff. Closing it fires CloseApplication.
 */
public class MainForm extends JFrame {

	private static final long serialVersionUID = 1L;

	private ResourceBundle bundleMessages = ResourceBundleFactory.getMessagesBundle();

	private JLabel unidadeGestoraLabel;

	private JLabel statusLabel;

	private JLabel networkLabel;

	/** Called on every showEntrance: the components are built the first time only. */
	public void initialize() {
		if (statusLabel != null) {
			return;
		}
		ResourceBundle bundleCore = ResourceBundleFactory.getSystemCoreBundle();
		setTitle(bundleCore.getString("system.name") + " v. " + bundleCore.getString("system.version"));
		setIconImage(IconUtil.getImage(ResourceBundleFactory.getImagesBundle().getString("icon.application")));
		setPreferredSize(InternalConfiguration.getEntranceDimension());
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setLayout(new BorderLayout());
		setJMenuBar(new MenuBarFactory().build());

		JToolBar toolbar = new JToolBar();
		toolbar.setFloatable(false);
		toolbar.add(new JLabel(bundleMessages.getString("main.unidadeGestora.label") + " "));
		unidadeGestoraLabel = new JLabel();
		unidadeGestoraLabel.setName("unidadeGestora");
		toolbar.add(unidadeGestoraLabel);
		add(toolbar, BorderLayout.NORTH);

		JPanel statusBar = new JPanel(new BorderLayout());
		statusBar.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
		statusLabel = new JLabel(bundleMessages.getString("main.status.stopped"));
		statusLabel.setName("status");
		networkLabel = new JLabel(bundleMessages.getString("main.network.off"));
		networkLabel.setName("network");
		statusBar.add(statusLabel, BorderLayout.WEST);
		statusBar.add(networkLabel, BorderLayout.EAST);
		add(statusBar, BorderLayout.SOUTH);

		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				EventManager.fire(new CloseApplication());
			}
		});

		Timer timer = new Timer(5000, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The check may wait on the network, so it runs off the event thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						EventManager.fire(isReachable(Beans.getReference(PreferencesBC.class).getUpdateLocation())
								? new NetworkOn() : new NetworkOff());
					}
				}).start();
			}
		});
		timer.setInitialDelay(0);
		timer.start();
	}

	/** An http(s) address answers within 3 s; anything else is a folder that must exist. */
	private static boolean isReachable(String location) {
		if (location.startsWith("http:") || location.startsWith("https:")) {
			try {
				URLConnection connection = new URL(location).openConnection();
				connection.setConnectTimeout(3000);
				connection.setReadTimeout(3000);
				connection.connect();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return new File(location).exists();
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

	/** The events that call the setters may come from worker threads. */
	private static void setLabel(final JLabel label, final String text) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				label.setText(text);
			}
		});
	}
}
