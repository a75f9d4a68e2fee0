/*
 * Edits a QuadroFuncional in three tabs: general data, two responsible-person blocks, and the list
 * of its servers. It also adds New, Edit and Refresh server buttons to the inherited toolbar.
 * setQuadro copies the entity into the fields, and getQuadro writes the fields back into that same
 * instance, so the caller reads edits through getQuadro. Server rows arrive separately through
 * setServidores. The server and refresh buttons only fire NewRequired, EditRequired or RefreshList
 * for other code to handle.
 */
package br.gov.rn.tce.siai.dp.coleta.view.window;

import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.*;
import br.gov.rn.tce.siai.dp.coleta.configuration.InternalConfiguration;
import br.gov.rn.tce.siai.dp.coleta.domain.*;
import br.gov.rn.tce.siai.dp.coleta.factory.FieldFactory;
import br.gov.rn.tce.siai.dp.coleta.util.*;
import br.gov.rn.tce.siai.dp.coleta.view.table.ServidorTable;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.*;
import java.util.List;

import javax.enterprise.util.AnnotationLiteral;
import javax.swing.*;

/**
 * Diálogo modal do Quadro Funcional: dados gerais, responsáveis e a lista de servidores.
 */
public class QuadroFuncionalCrudForm extends GenericCrudForm {

	private QuadroFuncional quadro;
	private JComboBox anoCombo = FieldFactory.comboAnos();
	private JComboBox mesCombo = FieldFactory.comboMeses();
	private JCheckBox retificacao = FieldFactory.checkbox();
	private JTextField[] geral;
	private JTextField[] envio;
	private ServidorTable tableServidores = new ServidorTable();

	public QuadroFuncionalCrudForm(QuadroFuncional quadro) {
		setPreferredSize(InternalConfiguration.getRemessaFormDimension());
		setTitle(bundleMessages.getString("form.quadro.title"));
		// The toolbar is built first and setQuadro runs last, because it needs geral and envio,
		// which are only created below.
		initializeButtons();

		// Organ and remessa type are shown as bold labels, not editable fields, and getQuadro
		// never writes them back.
		PainelFormulario panelGeral = new PainelFormulario();
		panelGeral.linha("form.folha.orgao.label", new JLabel(quadro.getOrgao().toString()), "growx, wrap")
				.setFont(Font.decode("Tahoma-BOLD-12"));
		panelGeral.linha("form.folha.tipoRemessa.label", new JLabel(quadro.getTipoRemessa().getDescricao()), "growx, wrap")
				.setFont(Font.decode("Tahoma-BOLD-12"));
		panelGeral.linha("form.remessa.folha.ano.label", anoCombo, "growx, wrap");
		panelGeral.linha("form.remessa.folha.mes.label", mesCombo, "growx, wrap");
		panelGeral.linha("form.folha.retificacao.label", retificacao, "growx, wrap");
		PainelFormulario panelResponsaveis = new PainelFormulario();
		geral = panelResponsaveis.responsavel("form.responsavelGeral.separator.title", "gaptop 10");
		envio = panelResponsaveis.responsavel("form.responsavelEnvio.separator.title", "gaptop 50");

		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(bundleMessages.getString("form.folha.tab.geral.title"), panelGeral);
		tabs.addTab(bundleMessages.getString("form.quadro.tab.responsaveis.title"), panelResponsaveis);
		tabs.addTab(bundleMessages.getString("form.quadro.tab.servidores.title"), tableServidores);
		add(tabs, BorderLayout.CENTER);
		addLegenda();
		setQuadro(quadro);
	}

	@Override
	public String getEntityName() {
		return "do Quadro Funcional";
	}

	@Override
	protected void initializeButtons() {
		super.initializeButtons();
		addButton("form.quadro.button.text.novoServidor", "button.icon.new", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Um servidor só pode apontar para um quadro já gravado.
				if (quadro.isNew()) {
					MessagesUtil.info(bundleMessages.getString("form.quadro.salvar.antes"));
				} else {
					// The new Servidor is linked to the quadro field as read at click time, that
					// is, the instance setQuadro last stored.
					Servidor servidor = new Servidor();
					servidor.setQuadroFuncional(quadro);
					EventManager.fire(servidor, new AnnotationLiteral<NewRequired>() {});
				}
			}
		});
		addButton("form.quadro.button.text.editarServidor", "button.icon.edit", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (tableServidores.getSelected() != null) {
					EventManager.fire(tableServidores.getSelected(), new AnnotationLiteral<EditRequired>() {});
				}
			}
		});
		addButton("button.text.refresh", "button.icon.refresh", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Fires the form itself; the table only changes when something calls
				// setServidores.
				EventManager.fire(QuadroFuncionalCrudForm.this, new AnnotationLiteral<RefreshList>() {});
			}
		});
	}

	public void setServidores(List<Servidor> servidores) {
		tableServidores.setRows(servidores);
	}

	/** Mostra o quadro nos campos; getQuadro devolve esta mesma instância. */
	public void setQuadro(QuadroFuncional quadro) {
		this.quadro = quadro;
		// A year of 0 falls back to the current year from CalendarUtil.
		anoCombo.setSelectedItem(quadro.getAno() == 0 ? CalendarUtil.getAnoAtual() : quadro.getAno());
		// The month is 1-based, so 3 selects Mes.values()[2]. A null or 0 month selects the empty
		// entry.
		mesCombo.setSelectedItem(quadro.getMes() == null || quadro.getMes() == 0 ? "" : Mes.values()[quadro.getMes() - 1]);
		// Only 'S' checks the box; any other char leaves it clear.
		retificacao.setSelected(quadro.getRetificacao() == 'S');
		PainelFormulario.mostrar(geral, quadro.getResponsavelGeral());
		PainelFormulario.mostrar(envio, quadro.getResponsavelEnvio());
	}

	public QuadroFuncional getQuadro() {
		// The cast expects the year combo to hold Integer items.
		quadro.setAno((Integer) anoCombo.getSelectedItem());
		// The empty month entry is not a Mes, so it is stored as null. Picking a Mes stores its
		// getValue.
		quadro.setMes(mesCombo.getSelectedItem() instanceof Mes ? ((Mes) mesCombo.getSelectedItem()).getValue() : null);
		quadro.setRetificacao(retificacao.isSelected() ? 'S' : 'N');
		// Each call replaces both responsible persons with new objects read from the fields.
		quadro.setResponsavelGeral(PainelFormulario.ler(geral));
		quadro.setResponsavelEnvio(PainelFormulario.ler(envio));
		return quadro;
	}
}
