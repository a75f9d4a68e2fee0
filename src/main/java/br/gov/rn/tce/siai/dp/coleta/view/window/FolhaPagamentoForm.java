package br.gov.rn.tce.siai.dp.coleta.view.window;

import br.gov.rn.tce.siai.dp.coleta.domain.TipoFolha;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.*;

import net.miginfocom.swing.MigLayout;

/**
 * Formulário de uma folha da remessa: escolhe o tipo de folha.
 */
public class FolhaPagamentoForm extends GenericCrudForm {

	private final JComboBox tipoFolha = new JComboBox();

	public FolhaPagamentoForm() {
		setLayout(new BorderLayout());
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(bundleMessages.getString("form.folhaPagamento.title"));
		setPreferredSize(new Dimension(450, 180));
		initializeButtons();

		JPanel panel = new JPanel(new MigLayout("fillx", "[align right][grow]"));
		panel.add(new JLabel(bundleMessages.getString("form.folhaPagamento.tipoFolha.label")), "gap 10, gaptop 10");
		panel.add(tipoFolha, "growx, gaptop 10");
		add(panel, BorderLayout.CENTER);
	}

	@Override
	public String getEntityName() {
		return "da Folha";
	}

	public void setListTipoFolha(List<TipoFolha> tipos) {
		tipoFolha.setModel(new DefaultComboBoxModel(tipos.toArray()));
	}

	public TipoFolha getTipoFolha() {
		return (TipoFolha) tipoFolha.getSelectedItem();
	}

	public void setTipoFolha(TipoFolha tipo) {
		tipoFolha.setSelectedItem(tipo);
	}
}
