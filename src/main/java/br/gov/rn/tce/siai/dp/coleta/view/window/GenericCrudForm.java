package br.gov.rn.tce.siai.dp.coleta.view.window;

import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.Deleted;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.Saved;
import br.gov.rn.tce.siai.dp.coleta.configuration.InternalConfiguration;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;
import br.gov.rn.tce.siai.dp.coleta.util.IconUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.enterprise.util.AnnotationLiteral;
import javax.swing.*;

/**
 * Base dos formulários de cadastro: diálogo modal com a barra Salvar / Excluir.
 * Subclasses chamam setLayout(new BorderLayout()) antes de initializeButtons().
 */
public abstract class GenericCrudForm extends JDialog {

	protected ResourceBundle bundleMessages = ResourceBundleFactory.getMessagesBundle();
	protected ResourceBundle bundleImages = ResourceBundleFactory.getImagesBundle();
	protected JToolBar toolbar = new JToolBar();
	private JButton btnDelete;

	public GenericCrudForm() {
		setModal(true);
	}

	/** Texto que completa as mensagens do formulário, ex.: "da Remessa". */
	public abstract String getEntityName();

	protected void initializeButtons() {
		JButton btnSave = button("button.text.save", "button.icon.save");
		btnSave.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				EventManager.fire(GenericCrudForm.this, new AnnotationLiteral<Saved>() {
				});
			}
		});
		btnDelete = button("button.text.delete", "button.icon.delete");
		btnDelete.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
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
		toolbar.add(btnSave, 0);
		toolbar.add(btnDelete, 1);
		add(toolbar, BorderLayout.NORTH);
	}

	private JButton button(String textKey, String iconKey) {
		JButton button = new JButton(bundleMessages.getString(textKey));
		button.setIcon(IconUtil.getImageIcon(bundleImages.getString(iconKey)));
		button.setForeground(InternalConfiguration.getDefaultButtonColor());
		return button;
	}

	public void setDeleteActionDisabled() {
		btnDelete.setEnabled(false);
	}

	public void close() {
		dispose();
	}
}
