package br.gov.rn.tce.siai.dp.coleta.view.window;

import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.*;
import br.gov.rn.tce.siai.dp.coleta.configuration.InternalConfiguration;
import br.gov.rn.tce.siai.dp.coleta.domain.*;
import br.gov.rn.tce.siai.dp.coleta.factory.FieldFactory;
import br.gov.rn.tce.siai.dp.coleta.util.*;
import br.gov.rn.tce.siai.dp.coleta.view.component.JNumberField;
import br.gov.rn.tce.siai.dp.coleta.view.table.ServidorTable;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.enterprise.util.AnnotationLiteral;
import javax.swing.*;

import net.miginfocom.swing.MigLayout;

/**
 * Diálogo modal do Quadro Funcional: dados gerais, responsáveis e a lista de servidores.
 */
public class QuadroFuncionalCrudForm extends GenericCrudForm {

	private QuadroFuncional quadro;
	private JComboBox anoCombo = FieldFactory.comboAnos();
	private JComboBox mesCombo = FieldFactory.comboMeses();
	private JCheckBox retificacao = FieldFactory.checkbox();
	/** cpf, nome, email, telefone de cada responsável. */
	private JTextField[] geral = camposResponsavel();
	private JTextField[] envio = camposResponsavel();
	private ServidorTable tableServidores = new ServidorTable();

	public QuadroFuncionalCrudForm(QuadroFuncional quadro) {
		setLayout(new BorderLayout());
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setPreferredSize(InternalConfiguration.getRemessaFormDimension());
		setModal(true);
		setTitle(bundleMessages.getString("form.quadro.title"));
		initializeButtons();

		JTabbedPane tabs = new JTabbedPane();
		JPanel panelGeral = new JPanel(new MigLayout("fillx", "[align right][grow]"));
		addLinha(panelGeral, "form.folha.orgao.label", new JLabel(quadro.getOrgao().toString()), true);
		addLinha(panelGeral, "form.folha.tipoRemessa.label", new JLabel(quadro.getTipoRemessa().getDescricao()), true);
		addLinha(panelGeral, "form.remessa.folha.ano.label", anoCombo, false);
		addLinha(panelGeral, "form.remessa.folha.mes.label", mesCombo, false);
		addLinha(panelGeral, "form.folha.retificacao.label", retificacao, false);
		tabs.addTab(bundleMessages.getString("form.folha.tab.geral.title"), panelGeral);

		JPanel panelResponsaveis = new JPanel(new MigLayout("fillx", "[align right][grow]"));
		addResponsavel(panelResponsaveis, "form.responsavelGeral.separator.title", geral, "gaptop 10");
		addResponsavel(panelResponsaveis, "form.responsavelEnvio.separator.title", envio, "gaptop 50");
		tabs.addTab(bundleMessages.getString("form.quadro.tab.responsaveis.title"), panelResponsaveis);

		tabs.addTab(bundleMessages.getString("form.quadro.tab.servidores.title"), tableServidores);
		add(tabs, BorderLayout.CENTER);

		JPanel legenda = new JPanel();
		legenda.add(new JLabel(bundleMessages.getString("form.generic.legenda.obrigatorio")));
		add(legenda, BorderLayout.SOUTH);

		setQuadro(quadro);
	}

	@Override
	public String getEntityName() {
		return "do Quadro Funcional";
	}

	private static JTextField[] camposResponsavel() {
		JNumberField cpf = FieldFactory.number();
		cpf.setLimit(11);
		return new JTextField[] {cpf, new JTextField(), new JTextField(), new JTextField()};
	}

	private void addLinha(JPanel panel, String key, java.awt.Component campo, boolean negrito) {
		JLabel label = new JLabel(bundleMessages.getString(key));
		if (negrito) {
			label.setFont(Font.decode("Tahoma-BOLD-12"));
		}
		panel.add(label, "gap 10");
		panel.add(campo, "growx, wrap");
	}

	private void addResponsavel(JPanel panel, String titulo, JTextField[] campos, String gap) {
		JLabel label = new JLabel(bundleMessages.getString(titulo));
		label.setFont(Font.decode("Arial-BOLD-13"));
		panel.add(label, "split, span, " + gap);
		panel.add(new JSeparator(), "growx, wrap, " + gap);
		String[] keys = {"cpf", "nome", "email", "telefone"};
		for (int i = 0; i < campos.length; i++) {
			addLinha(panel, "form.responsavel." + keys[i] + ".label", campos[i], false);
		}
	}

	private JButton addBotao(String textKey, String iconKey, int index, ActionListener action) {
		JButton button = new JButton(bundleMessages.getString(textKey));
		button.setIcon(IconUtil.getImageIcon(bundleImages.getString(iconKey)));
		button.setForeground(InternalConfiguration.getDefaultButtonColor());
		button.addActionListener(action);
		toolbar.add(button, index);
		return button;
	}

	@Override
	protected void initializeButtons() {
		super.initializeButtons();

		addBotao("form.quadro.button.text.novoServidor", "button.icon.new", 2, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Um servidor só pode apontar para um quadro já gravado.
				if (quadro.isNew()) {
					MessagesUtil.info(bundleMessages.getString("form.quadro.salvar.antes"));
				} else {
					Servidor servidor = new Servidor();
					servidor.setQuadroFuncional(quadro);
					EventManager.fire(servidor, new AnnotationLiteral<NewRequired>() {});
				}
			}
		});
		addBotao("form.quadro.button.text.editarServidor", "button.icon.edit", 3, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (tableServidores.getSelected() != null) {
					EventManager.fire(tableServidores.getSelected(), new AnnotationLiteral<EditRequired>() {});
				}
			}
		});
		addBotao("button.text.refresh", "button.icon.refresh", 4, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				EventManager.fire(QuadroFuncionalCrudForm.this, new AnnotationLiteral<RefreshList>() {});
			}
		});
	}

	public void setServidores(List<Servidor> servidores) {
		tableServidores.setServidores(servidores);
	}

	/** Mostra o quadro nos campos; getQuadro devolve esta mesma instância. */
	public void setQuadro(QuadroFuncional quadro) {
		this.quadro = quadro;
		anoCombo.setSelectedItem(quadro.getAno() == 0 ? CalendarUtil.getAnoAtual() : quadro.getAno());
		mesCombo.setSelectedItem(quadro.getMes() == null || quadro.getMes() == 0 ? "" : Mes.values()[quadro.getMes() - 1]);
		retificacao.setSelected(quadro.getRetificacao() == 'S');
		setResponsavel(geral, quadro.getResponsavelGeral());
		setResponsavel(envio, quadro.getResponsavelEnvio());
	}

	/** Copia os campos para o quadro e o devolve. */
	public QuadroFuncional getQuadro() {
		quadro.setAno((Integer) anoCombo.getSelectedItem());
		quadro.setMes(mesCombo.getSelectedItem() instanceof Mes ? ((Mes) mesCombo.getSelectedItem()).getValue() : null);
		quadro.setRetificacao(retificacao.isSelected() ? 'S' : 'N');
		quadro.setResponsavelGeral(getResponsavel(geral));
		quadro.setResponsavelEnvio(getResponsavel(envio));
		return quadro;
	}

	private static void setResponsavel(JTextField[] campos, Responsavel r) {
		campos[0].setText(r == null ? null : r.getCpf());
		campos[1].setText(r == null ? null : r.getNome());
		campos[2].setText(r == null ? null : r.getEmail());
		campos[3].setText(r == null ? null : r.getTelefone());
	}

	private static Responsavel getResponsavel(JTextField[] campos) {
		Responsavel r = new Responsavel();
		r.setCpf(campos[0].getText());
		r.setNome(campos[1].getText());
		r.setEmail(campos[2].getText());
		r.setTelefone(campos[3].getText());
		return r;
	}
}
