/*
 * Builds the shared frame of the modal CRUD dialogs: a toolbar on top whose Save and Delete
 * buttons only fire Saved or Deleted events carrying the form through EventManager, leaving the
 * actual work to whoever listens. Subclasses call initializeButtons in their constructor, append
 * their own buttons with addButton, fill the center area, and may call addLegenda for the bottom
 * legend.
 */
package br.gov.rn.tce.siai.dp.coleta.view.window;

import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.*;
import br.gov.rn.tce.siai.dp.coleta.configuration.InternalConfiguration;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;
import br.gov.rn.tce.siai.dp.coleta.util.IconUtil;

import java.awt.BorderLayout;
import java.awt.event.*;
import java.util.ResourceBundle;

import javax.enterprise.util.AnnotationLiteral;
import javax.swing.*;

/**
 * Base dos formulários de cadastro: diálogo modal com a barra Salvar / Excluir.
 */
public abstract class GenericCrudForm extends JDialog {

	/**
	 * Each form loads its message and image bundles when it is created, and the keys given to
	 * addButton are looked up in them.
	 */
	protected ResourceBundle bundleMessages = ResourceBundleFactory.getMessagesBundle();
	protected ResourceBundle bundleImages = ResourceBundleFactory.getImagesBundle();
	protected JToolBar toolbar = new JToolBar();
	private JButton btnDelete;

	public GenericCrudForm() {
		setModal(true);
		setLayout(new BorderLayout());
		// Closing the window disposes the dialog, with the same effect as close().
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/** Completa as mensagens do formulário, ex.: "da Remessa". */
	public abstract String getEntityName();

	protected void initializeButtons() {
		addButton("button.text.save", "button.icon.save", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				EventManager.fire(GenericCrudForm.this, new AnnotationLiteral<Saved>() {
				});
			}
		});
		// btnDelete is assigned only here, so setDeleteActionDisabled needs initializeButtons to
		// have run first.
		btnDelete = addButton("button.text.delete", "button.icon.delete", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The prompt is the confirm text, a space, getEntityName and a question mark, for
				// example "... do Servidor?". Only a Yes answer fires Deleted.
				int resposta = JOptionPane.showConfirmDialog(GenericCrudForm.this,
						bundleMessages.getString("form.generic.confirm.delete") + " " + getEntityName() + "?",
						bundleMessages.getString("button.text.delete"), JOptionPane.YES_NO_OPTION);
				if (resposta == JOptionPane.YES_OPTION) {
					EventManager.fire(GenericCrudForm.this, new AnnotationLiteral<Deleted>() {
					});
				}
			}
		});
		toolbar.setFloatable(false);
		// Buttons added after this still go into the same toolbar. Subclasses rely on this when
		// they call addButton after super.initializeButtons.
		add(toolbar, BorderLayout.NORTH);
	}

	/** Botão da barra, com ícone e a cor padrão. */
	protected JButton addButton(String textKey, String iconKey, ActionListener action) {
		JButton button = new JButton(bundleMessages.getString(textKey));
		button.setIcon(IconUtil.getImageIcon(bundleImages.getString(iconKey)));
		button.setForeground(InternalConfiguration.getDefaultButtonColor());
		button.addActionListener(action);
		toolbar.add(button);
		return button;
	}

	protected void addLegenda() {
		JPanel legenda = new JPanel();
		legenda.add(new JLabel(bundleMessages.getString("form.generic.legenda.obrigatorio")));
		add(legenda, BorderLayout.SOUTH);
	}

	public void setDeleteActionDisabled() {
		btnDelete.setEnabled(false);
	}

	public void close() {
		dispose();
	}
}
