/*
 * Asks for a user login in a small centered dialog and hands the submit to the caller's listener,
 * which reads the typed value back through getLogin. Closing the window fires CloseApplication
 * instead of dismissing the dialog.
 */
package br.gov.rn.tce.siai.dp.coleta.view.window;

import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.events.CloseApplication;
import br.gov.rn.tce.siai.dp.coleta.configuration.InternalConfiguration;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;
import br.gov.rn.tce.siai.dp.coleta.util.IconUtil;
import br.gov.rn.tce.siai.dp.coleta.util.SwingUtil;

import java.awt.Font;
import java.awt.event.*;
import java.util.ResourceBundle;

import javax.swing.*;

import net.miginfocom.swing.MigLayout;

/**
 * Pede o login do usuário; Entrar (botão ou Enter) chama o listener dado, fechar encerra o sistema.
 */
public class LoginForm extends JDialog {

	private JTextField login = new JTextField();

	public LoginForm(ActionListener entrar) {
		ResourceBundle bundleMessages = ResourceBundleFactory.getMessagesBundle();
		setTitle(bundleMessages.getString("login.title"));
		setIconImage(IconUtil.getImage(ResourceBundleFactory.getImagesBundle().getString("icon.application")));
		setLayout(new MigLayout("fillx", "[align right][grow]"));
		// Closing does nothing by itself; the windowClosing listener below reacts by firing
		// CloseApplication.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		JLabel titulo = new JLabel(ResourceBundleFactory.getSystemCoreBundle().getString("system.name"));
		titulo.setFont(Font.decode("Arial-BOLD-13"));
		add(titulo, "split, span, gaptop 10");
		add(new JSeparator(), "growx, wrap, gaptop 10");

		add(new JLabel(bundleMessages.getString("login.label")), "gap 10, gaptop 20");
		add(login, "growx, wrap, gaptop 20, gapright 10");

		JButton btnEntrar = new JButton(bundleMessages.getString("login.button.entrar"));
		btnEntrar.addActionListener(entrar);
		// The same listener on the field makes Enter act like the Entrar button.
		login.addActionListener(entrar);
		// skip leaves the label column empty, so the button sits under the text field.
		add(btnEntrar, "skip, align right, gaptop 20, gapright 10");

		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				EventManager.fire(new CloseApplication());
			}
		});
		SwingUtil.center(this, InternalConfiguration.getLoginFormDimension());
	}

	public String getLogin() {
		// Returned as typed, without trimming, and empty when nothing was entered.
		return login.getText();
	}
}
