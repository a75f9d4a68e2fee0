package br.gov.rn.tce.siai.dp.coleta.view.window;

import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.Saved;
import br.gov.rn.tce.siai.dp.coleta.domain.*;
import br.gov.rn.tce.siai.dp.coleta.factory.FieldFactory;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;
import br.gov.rn.tce.siai.dp.coleta.util.IconUtil;
import br.gov.rn.tce.siai.dp.coleta.view.component.JNumberField;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.enterprise.util.AnnotationLiteral;
import javax.swing.*;

import net.miginfocom.swing.MigLayout;

/**
 * Diálogo modal da configuração da unidade gestora: código e nome da unidade e os dois
 * responsáveis. Salvar dispara Saved com o formulário; quem observa valida e fecha.
 */
public class ConfiguracaoUnidadeGestoraForm extends JDialog {

	private static final long serialVersionUID = 1L;

	private ResourceBundle bundleMessages = ResourceBundleFactory.getMessagesBundle();
	private ConfiguracaoUnidadeGestora config;
	private JPanel panel = new JPanel(new MigLayout("fillx", "[align right][grow]"));
	private JTextField codigo = FieldFactory.richtext(null);
	private JTextField nome = FieldFactory.richtext(null);
	private JTextField[] geral = camposResponsavel();
	private JTextField[] envio = camposResponsavel();

	public ConfiguracaoUnidadeGestoraForm(ConfiguracaoUnidadeGestora config) {
		this.config = config;
		setModal(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle(bundleMessages.getString("menubar.menu.principal.configUnidadeGestora"));
		setIconImage(IconUtil.getImage(ResourceBundleFactory.getImagesBundle().getString("icon.application")));

		titulo("form.configuracao.unidade.title");
		linha("form.configuracao.codigo.label", codigo, "width 150px!, wrap");
		linha("form.configuracao.nome.label", nome, "growx, wrap");
		responsavel("form.responsavelGeral.separator.title", geral);
		responsavel("form.responsavelEnvio.separator.title", envio);
		add(panel);

		JButton salvar = new JButton(bundleMessages.getString("button.text.save"));
		salvar.setIcon(IconUtil.getImageIcon(ResourceBundleFactory.getImagesBundle().getString("button.icon.save")));
		salvar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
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
		panel.add(salvar, "span, split 2, align right, gaptop 20");
		panel.add(cancelar);
		panel.add(new JLabel(bundleMessages.getString("form.generic.legenda.obrigatorio")), "span, center, gaptop 10");

		Unidade orgao = config.getOrgao();
		if (orgao != null) {
			codigo.setText(orgao.getCodigo());
			nome.setText(orgao.getNome());
		}
		mostrar(config.getResponsavelGeral(), geral);
		mostrar(config.getResponsavelEnvio(), envio);
	}

	/** CPF (11 dígitos), nome, e-mail e telefone. */
	private JTextField[] camposResponsavel() {
		JNumberField cpf = FieldFactory.number();
		cpf.setLimit(11);
		return new JTextField[] { cpf, FieldFactory.richtext(bundleMessages.getString("form.responsavel.nome.hint")),
				FieldFactory.richtext(bundleMessages.getString("form.responsavel.email.hint")),
				FieldFactory.richtext(bundleMessages.getString("form.responsavel.telefone.hint")) };
	}

	private void titulo(String chave) {
		JLabel label = new JLabel(bundleMessages.getString(chave));
		label.setFont(Font.decode("Arial-BOLD-13"));
		panel.add(label, "split, span, gaptop 15");
		panel.add(new JSeparator(), "growx, wrap, gaptop 15");
	}

	private void linha(String chave, JTextField campo, String restricoes) {
		panel.add(new JLabel(bundleMessages.getString(chave)), "gap 10");
		panel.add(campo, restricoes);
	}

	private void responsavel(String titulo, JTextField[] campos) {
		titulo(titulo);
		String[] rotulos = { "cpf", "nome", "email", "telefone" };
		for (int i = 0; i < campos.length; i++) {
			linha("form.responsavel." + rotulos[i] + ".label", campos[i], i == 0 ? "width 150px!, wrap" : "growx, wrap");
		}
	}

	private void mostrar(Responsavel r, JTextField[] campos) {
		if (r != null) {
			String[] valores = { r.getCpf(), r.getNome(), r.getEmail(), r.getTelefone() };
			for (int i = 0; i < campos.length; i++) {
				campos[i].setText(valores[i]);
			}
		}
	}

	private Responsavel ler(Responsavel r, JTextField[] campos) {
		if (r == null) {
			r = new Responsavel();
		}
		r.setCpf(campos[0].getText());
		r.setNome(campos[1].getText());
		r.setEmail(campos[2].getText());
		r.setTelefone(campos[3].getText());
		return r;
	}

	public String getCodigo() {
		return codigo.getText().trim();
	}

	public String getNome() {
		return nome.getText().trim();
	}

	/** Escreve os campos na configuração recebida e a devolve. */
	public ConfiguracaoUnidadeGestora getConfiguracao() {
		if (config.getOrgao() == null) {
			config.setOrgao(new Unidade());
		}
		config.getOrgao().setCodigo(getCodigo());
		config.getOrgao().setNome(getNome());
		config.setResponsavelGeral(ler(config.getResponsavelGeral(), geral));
		config.setResponsavelEnvio(ler(config.getResponsavelEnvio(), envio));
		return config;
	}
}
