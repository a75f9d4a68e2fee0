/*
 * Edits one Vinculo's registration number and type, choosing the type from the list passed in.
 * getVinculo writes the fields back into the same Vinculo given to the constructor and returns it.
 */
package br.gov.rn.tce.siai.dp.coleta.view.window;

import br.gov.rn.tce.siai.dp.coleta.domain.*;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.*;

public class VinculoForm extends GenericCrudForm {

	private final Vinculo vinculo;
	private JTextField matricula = new JTextField();
	private JComboBox tipoVinculo;

	public VinculoForm(Vinculo vinculo, List<TipoVinculo> tipos) {
		this.vinculo = vinculo;
		setTitle(bundleMessages.getString("form.vinculo.title"));
		initializeButtons();

		// The choices are fixed at construction from tipos, and the vinculo's current type is then
		// selected.
		tipoVinculo = new JComboBox(new DefaultComboBoxModel(tipos.toArray()));
		tipoVinculo.setSelectedItem(vinculo.getTipoVinculo());
		matricula.setText(vinculo.getMatricula());

		PainelFormulario panel = new PainelFormulario();
		panel.linha("form.vinculo.matricula.label", matricula, "growx, wrap, gaptop 10");
		panel.linha("form.vinculo.tipoVinculo.label", tipoVinculo, "growx, wrap");
		add(panel, BorderLayout.CENTER);
		addLegenda();
	}

	@Override
	public String getEntityName() {
		return "do Vínculo";
	}

	/** Copia os campos para o vínculo e o devolve. */
	public Vinculo getVinculo() {
		String texto = matricula.getText().trim();
		// Blank or all-space input is stored as null; anything else is stored as the trimmed text.
		vinculo.setMatricula(texto.length() == 0 ? null : texto);
		vinculo.setTipoVinculo((TipoVinculo) tipoVinculo.getSelectedItem());
		return vinculo;
	}
}
