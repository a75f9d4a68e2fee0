package br.gov.rn.tce.siai.dp.coleta.view.window;

import br.gov.rn.tce.siai.dp.coleta.domain.TipoVinculo;
import br.gov.rn.tce.siai.dp.coleta.domain.Vinculo;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.*;

import net.miginfocom.swing.MigLayout;

/**
 * Diálogo modal de um Vínculo do servidor: matrícula e tipo de vínculo.
 */
public class VinculoForm extends GenericCrudForm {

	private final Vinculo vinculo;
	private JTextField matricula = new JTextField();
	private JComboBox tipoVinculo;

	public VinculoForm(Vinculo vinculo, List<TipoVinculo> tipos) {
		this.vinculo = vinculo;
		setLayout(new BorderLayout());
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setModal(true);
		setTitle(bundleMessages.getString("form.vinculo.title"));
		initializeButtons();

		tipoVinculo = new JComboBox(new DefaultComboBoxModel(tipos.toArray()));
		tipoVinculo.setSelectedItem(vinculo.getTipoVinculo());
		if (vinculo.getTipoVinculo() == null) {
			tipoVinculo.setSelectedIndex(-1);
		}
		matricula.setText(vinculo.getMatricula());

		JPanel panel = new JPanel(new MigLayout("fillx", "[align right][grow]"));
		panel.add(new JLabel(bundleMessages.getString("form.vinculo.matricula.label")), "gap 10, gaptop 10");
		panel.add(matricula, "growx, wrap, gaptop 10");
		panel.add(new JLabel(bundleMessages.getString("form.vinculo.tipoVinculo.label")), "gap 10");
		panel.add(tipoVinculo, "growx, wrap");
		add(panel, BorderLayout.CENTER);

		JPanel legenda = new JPanel();
		legenda.add(new JLabel(bundleMessages.getString("form.generic.legenda.obrigatorio")));
		add(legenda, BorderLayout.SOUTH);
	}

	@Override
	public String getEntityName() {
		return "do Vínculo";
	}

	/** Copia os campos para o vínculo e o devolve. */
	public Vinculo getVinculo() {
		String texto = matricula.getText().trim();
		vinculo.setMatricula(texto.length() == 0 ? null : texto);
		vinculo.setTipoVinculo((TipoVinculo) tipoVinculo.getSelectedItem());
		return vinculo;
	}
}
