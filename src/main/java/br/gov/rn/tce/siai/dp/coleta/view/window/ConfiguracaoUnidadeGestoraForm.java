/*
 * Edits a ConfiguracaoUnidadeGestora in place. The constructor lays out code and name fields and
 * two field groups for the responsible people, then fills them from the given config. The save
 * button never writes to config itself. Whoever handles the Saved event calls getConfiguracao,
 * which copies the trimmed code and name and both responsibles back into that same object. Cancel
 * only disposes, so config stays untouched.
 */
package br.gov.rn.tce.siai.dp.coleta.view.window;

import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.Saved;
import br.gov.rn.tce.siai.dp.coleta.domain.*;
import br.gov.rn.tce.siai.dp.coleta.factory.FieldFactory;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;
import br.gov.rn.tce.siai.dp.coleta.util.IconUtil;

import java.awt.event.*;
import java.util.ResourceBundle;

import javax.enterprise.util.AnnotationLiteral;
import javax.swing.*;

/**
 * Diálogo modal da configuração da unidade gestora: a unidade e os dois responsáveis.
 * Salvar dispara Saved com o formulário; quem observa valida e fecha.
 */
public class ConfiguracaoUnidadeGestoraForm extends JDialog {

	private ResourceBundle bundleMessages = ResourceBundleFactory.getMessagesBundle();
	/**
	 * The instance received is the one getConfiguracao changes and returns; no copy is made.
	 */
	private ConfiguracaoUnidadeGestora config;
	private JTextField codigo = FieldFactory.richtext(null);
	private JTextField nome = FieldFactory.richtext(null);
	/**
	 * Field groups built by PainelFormulario.responsavel; mostrar fills them and ler reads them
	 * back.
	 */
	private JTextField[] geral;
	private JTextField[] envio;

	public ConfiguracaoUnidadeGestoraForm(ConfiguracaoUnidadeGestora config) {
		this.config = config;
		setModal(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle(bundleMessages.getString("menubar.menu.principal.configUnidadeGestora"));
		setIconImage(IconUtil.getImage(ResourceBundleFactory.getImagesBundle().getString("icon.application")));

		PainelFormulario panel = new PainelFormulario();
		panel.titulo("form.configuracao.unidade.title", "gaptop 15");
		panel.linha("form.configuracao.codigo.label", codigo, "width 150px!, wrap");
		panel.linha("form.configuracao.nome.label", nome, "growx, wrap");
		geral = panel.responsavel("form.responsavelGeral.separator.title", "gaptop 15");
		envio = panel.responsavel("form.responsavelEnvio.separator.title", "gaptop 15");
		add(panel);

		JButton salvar = new JButton(bundleMessages.getString("button.text.save"));
		salvar.setIcon(IconUtil.getImageIcon(ResourceBundleFactory.getImagesBundle().getString("button.icon.save")));
		salvar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The dialog passes itself as the event payload, so the observer can read the
				// fields and close it.
				EventManager.fire(ConfiguracaoUnidadeGestoraForm.this, new AnnotationLiteral<Saved>() {
				});
			}
		});
		JButton cancelar = new JButton(bundleMessages.getString("button.text.cancel"));
		cancelar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		// The span and split constraint puts save and cancel together on one right-aligned row.
		panel.add(salvar, "span, split 2, align right, gaptop 20");
		panel.add(cancelar);
		panel.add(new JLabel(bundleMessages.getString("form.generic.legenda.obrigatorio")), "span, center, gaptop 10");

		// Without an orgao the code and name fields keep their empty initial text.
		if (config.getOrgao() != null) {
			codigo.setText(config.getOrgao().getCodigo());
			nome.setText(config.getOrgao().getNome());
		}
		PainelFormulario.mostrar(geral, config.getResponsavelGeral());
		PainelFormulario.mostrar(envio, config.getResponsavelEnvio());
	}

	public String getCodigo() {
		// Trimmed, so "  123 " is returned as "123".
		return codigo.getText().trim();
	}

	public String getNome() {
		return nome.getText().trim();
	}

	/** Escreve os campos na configuração recebida e a devolve. */
	public ConfiguracaoUnidadeGestora getConfiguracao() {
		// Creates the Unidade when config has none, so the next two lines never dereference null.
		if (config.getOrgao() == null) {
			config.setOrgao(new Unidade());
		}
		config.getOrgao().setCodigo(getCodigo());
		config.getOrgao().setNome(getNome());
		// Replaces both responsibles with new values read from the fields instead of editing the
		// old ones.
		config.setResponsavelGeral(PainelFormulario.ler(geral));
		config.setResponsavelEnvio(PainelFormulario.ler(envio));
		return config;
	}
}
