/*
 * Modal About dialog built from the bundles. The application icon and system name go at the top,
 * the version line in the middle, and a close button at the bottom. Both the button and the
 * window's close box dispose the dialog.
 */
package br.gov.rn.tce.siai.dp.coleta.view.window;

import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;
import br.gov.rn.tce.siai.dp.coleta.util.IconUtil;

import java.awt.BorderLayout;
import java.awt.event.*;
import java.util.ResourceBundle;

import javax.swing.*;

public class AboutForm extends JDialog {

	public AboutForm() {
		ResourceBundle bundleMessages = ResourceBundleFactory.getMessagesBundle();
		ResourceBundle bundleCore = ResourceBundleFactory.getSystemCoreBundle();
		ImageIcon icone = IconUtil.getImageIcon(ResourceBundleFactory.getImagesBundle().getString("icon.application"));

		setTitle(bundleMessages.getString("menubar.menu.ajuda.sobre"));
		// Modal, so the caller's setVisible(true) blocks until the dialog is disposed.
		setModal(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setIconImage(icone.getImage());

		// The icon sits beside the name, both centred. The border adds 20 px above, 5 px below and
		// 30 px at each side.
		JLabel nome = new JLabel(bundleCore.getString("system.name"), icone, SwingConstants.CENTER);
		nome.setBorder(BorderFactory.createEmptyBorder(20, 30, 5, 30));
		add(nome, BorderLayout.NORTH);
		add(new JLabel(bundleMessages.getString("form.sobre.versao") + " " + bundleCore.getString("system.version"),
				SwingConstants.CENTER), BorderLayout.CENTER);

		JButton fechar = new JButton(bundleMessages.getString("button.text.close"));
		fechar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel botoes = new JPanel();
		botoes.add(fechar);
		add(botoes, BorderLayout.SOUTH);
	}
}
