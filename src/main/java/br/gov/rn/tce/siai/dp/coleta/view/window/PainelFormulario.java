/*
 * Lays out form rows in a two-column MigLayout, with right-aligned labels from the message bundle
 * beside growing fields, and builds the four-field responsible-person block. The static mostrar
 * and ler move a Responsavel into and out of the array that responsavel returns. Both rely on its
 * fixed order: cpf, nome, email, telefone.
 */
package br.gov.rn.tce.siai.dp.coleta.view.window;

import br.gov.rn.tce.siai.dp.coleta.domain.Responsavel;
import br.gov.rn.tce.siai.dp.coleta.factory.FieldFactory;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;
import br.gov.rn.tce.siai.dp.coleta.view.component.JNumberField;

import java.awt.Component;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.*;

import net.miginfocom.swing.MigLayout;

/**
 * Painel de rótulos e campos dos formulários, com os blocos de responsável.
 */
class PainelFormulario extends JPanel {

	private final ResourceBundle bundleMessages = ResourceBundleFactory.getMessagesBundle();

	PainelFormulario() {
		super(new MigLayout("fillx", "[align right][grow]"));
	}

	/**
	 * Returns the label so callers can restyle it, as QuadroFuncionalCrudForm does with a bold
	 * font.
	 */
	JLabel linha(String chave, Component campo, String restricoes) {
		JLabel label = new JLabel(bundleMessages.getString(chave));
		add(label, "gap 10");
		add(campo, restricoes);
		return label;
	}

	/** Título em negrito e um separador até o fim da linha. */
	void titulo(String chave, String gap) {
		JLabel label = new JLabel(bundleMessages.getString(chave));
		label.setFont(Font.decode("Arial-BOLD-13"));
		add(label, "split, span, " + gap);
		add(new JSeparator(), "growx, wrap, " + gap);
	}

	/** Título e campos CPF (11 dígitos), nome, e-mail e telefone. */
	JTextField[] responsavel(String titulo, String gap) {
		titulo(titulo, gap);
		// This order fixes indexes 0 to 3, which mostrar and ler read.
		String[] nomes = {"cpf", "nome", "email", "telefone"};
		JTextField[] campos = new JTextField[nomes.length];
		JNumberField cpf = FieldFactory.number();
		cpf.setLimit(11);
		campos[0] = cpf;
		linha("form.responsavel.cpf.label", cpf, "width 150px!, wrap");
		// Starts at 1 because index 0 is the numeric CPF field built above. The rest are rich-text
		// fields whose hint comes from key form.responsavel.<name>.hint.
		for (int i = 1; i < nomes.length; i++) {
			campos[i] = FieldFactory.richtext(bundleMessages.getString("form.responsavel." + nomes[i] + ".hint"));
			linha("form.responsavel." + nomes[i] + ".label", campos[i], "growx, wrap");
		}
		return campos;
	}

	static void mostrar(JTextField[] campos, Responsavel r) {
		// A null responsible person clears all four fields.
		campos[0].setText(r == null ? null : r.getCpf());
		campos[1].setText(r == null ? null : r.getNome());
		campos[2].setText(r == null ? null : r.getEmail());
		campos[3].setText(r == null ? null : r.getTelefone());
	}

	static Responsavel ler(JTextField[] campos) {
		// Always builds a new Responsavel from the raw, untrimmed text, even when every field is
		// empty.
		Responsavel r = new Responsavel();
		r.setCpf(campos[0].getText());
		r.setNome(campos[1].getText());
		r.setEmail(campos[2].getText());
		r.setTelefone(campos[3].getText());
		return r;
	}
}
