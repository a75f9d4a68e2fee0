/*
 * GenericCrudForm for one payroll sheet whose only input is a TipoFolha combo box.
 * setListTipoFolha loads the choices, and the getter and setter read and select the current one.
 */
package br.gov.rn.tce.siai.dp.coleta.view.window;

import br.gov.rn.tce.siai.dp.coleta.domain.TipoFolha;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.*;

public class FolhaPagamentoForm extends GenericCrudForm {

	private final JComboBox tipoFolha = new JComboBox();

	public FolhaPagamentoForm() {
		setTitle(bundleMessages.getString("form.folhaPagamento.title"));
		setPreferredSize(new Dimension(450, 180));
		initializeButtons();
		PainelFormulario panel = new PainelFormulario();
		panel.linha("form.folhaPagamento.tipoFolha.label", tipoFolha, "growx, gaptop 10");
		add(panel, BorderLayout.CENTER);
	}

	@Override
	public String getEntityName() {
		return "da Folha";
	}

	public void setListTipoFolha(List<TipoFolha> tipos) {
		// Replaces the whole combo model with an array copy of the list, so later changes to that
		// list are not shown.
		tipoFolha.setModel(new DefaultComboBoxModel(tipos.toArray()));
	}

	public TipoFolha getTipoFolha() {
		// Cast from the combo box; null when nothing is selected.
		return (TipoFolha) tipoFolha.getSelectedItem();
	}

	public void setTipoFolha(TipoFolha tipo) {
		// A combo box that is not editable selects tipo only if an equal item is in its list;
		// otherwise the selection stays as it was.
		tipoFolha.setSelectedItem(tipo);
	}
}
