/*
 * Shows update notes as HTML in a modal dialog with two buttons. The first button fires
 * UpdateRequired with this dialog as the event object and then disposes the dialog. The second
 * button only disposes it. The constructor builds the components before setting the text, because
 * initComponents is what creates infoPane.
 */
package br.gov.rn.tce.siai.dp.coleta.view.window;

import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.UpdateRequired;
import br.gov.rn.tce.siai.dp.coleta.configuration.InternalConfiguration;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;
import br.gov.rn.tce.siai.dp.coleta.util.IconUtil;
import br.gov.rn.tce.siai.dp.coleta.util.SwingUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.enterprise.util.AnnotationLiteral;

public class UpdateFom extends javax.swing.JDialog {

	private ResourceBundle bundleMessages = ResourceBundleFactory.getMessagesBundle();
	protected ResourceBundle bundleImages = ResourceBundleFactory.getImagesBundle();
	private javax.swing.JEditorPane infoPane;
	private javax.swing.JScrollPane scp;
	private javax.swing.JButton btnAtualizar;
	private javax.swing.JButton btnCancelar;
	private javax.swing.JPanel pan1;
	private javax.swing.JPanel pan2;

	/**
	 * Cria um novo Formulário de atualização.
	 * @param info String com as informações da atualização
	 */
	public UpdateFom(String info) {
		initComponents();
		// initComponents set infoPane's content type to text/html, so the info string is rendered
		// as HTML markup.
		infoPane.setText(info);
		setModal(true);
		setPreferredSize(InternalConfiguration.getUpdateFormDimension());
		// Centers the dialog using the same dimension that sets its preferred size.
		SwingUtil.center(this, InternalConfiguration.getUpdateFormDimension());
		setIconImage(IconUtil.getImage(bundleImages.getString("icon.application")));
	}

	private void initComponents() {
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Nova Atualização Disponível");

		pan1 = new javax.swing.JPanel();
		pan1.setLayout(new BorderLayout());
		pan2 = new javax.swing.JPanel();
		pan2.setLayout(new FlowLayout());

		infoPane = new javax.swing.JEditorPane();
		infoPane.setContentType("text/html");

		scp = new javax.swing.JScrollPane();
		scp.setViewportView(infoPane);

		// Reuses the generic refresh message key for the update button label.
		btnAtualizar = new javax.swing.JButton(bundleMessages.getString("button.text.refresh"));
		btnAtualizar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				EventManager.fire(UpdateFom.this, new AnnotationLiteral<UpdateRequired>() {
				});
				UpdateFom.this.dispose();
			}
		});

		btnCancelar = new javax.swing.JButton(bundleMessages.getString("button.text.cancel"));
		btnCancelar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				UpdateFom.this.dispose();
			}
		});

		pan2.add(btnAtualizar);
		pan2.add(btnCancelar);

		pan1.add(pan2, BorderLayout.SOUTH);
		pan1.add(scp, BorderLayout.CENTER);

		add(pan1);

	}

	public javax.swing.JEditorPane getInfoPane() {
		return infoPane;
	}

	public void setInfoPane(javax.swing.JEditorPane infoPane) {
		// Only replaces the field. The pane already placed in the scroll pane stays on screen, so
		// getInfoPane then returns a component that is not displayed.
		this.infoPane = infoPane;
	}

}
