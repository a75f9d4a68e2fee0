package br.gov.rn.tce.siai.dp.coleta.view.window;

import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;
import br.gov.rn.tce.siai.dp.coleta.util.IconUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.*;

/**
 * Janela Sobre: nome e versão do sistema com o ícone da aplicação.
 */
public class AboutForm extends JDialog {

	public AboutForm() {
		ResourceBundle bundleMessages = ResourceBundleFactory.getMessagesBundle();
		ResourceBundle bundleCore = ResourceBundleFactory.getSystemCoreBundle();
		ImageIcon icone = IconUtil.getImageIcon(ResourceBundleFactory.getImagesBundle().getString("icon.application"));

		setTitle(bundleMessages.getString("menubar.menu.ajuda.sobre"));
		setModal(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setIconImage(icone.getImage());
		setLayout(new BorderLayout());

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
		JPanel botoes = new JPanel(new FlowLayout());
		botoes.add(fechar);
		add(botoes, BorderLayout.SOUTH);
	}

}
