/*
 * Edits a payroll Remessa in a modal dialog. The dialog shows the remessa's orgao and tipo, lets
 * the user pick year, month and a rectification flag, and takes two responsible persons. It lists
 * the remessa's FolhaPagamento records in a table on a third tab. setRemessa copies the model into
 * the widgets, and getRemessa writes the widgets back into that same held Remessa and its two
 * Responsavel objects. The buttons, the tab switches and the closing of the window do no work
 * themselves: they fire qualified events through EventManager for observers to act on.
 */
package br.gov.rn.tce.siai.dp.coleta.view.window;

import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.EditRequired;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.NewRequired;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.RefreshList;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.TabChanged;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.WindowClosed;
import br.gov.rn.tce.siai.dp.coleta.configuration.InternalConfiguration;
import br.gov.rn.tce.siai.dp.coleta.domain.FolhaPagamento;
import br.gov.rn.tce.siai.dp.coleta.domain.Mes;
import br.gov.rn.tce.siai.dp.coleta.domain.Remessa;
import br.gov.rn.tce.siai.dp.coleta.domain.Responsavel;
import br.gov.rn.tce.siai.dp.coleta.domain.Unidade;
import br.gov.rn.tce.siai.dp.coleta.factory.FieldFactory;
import br.gov.rn.tce.siai.dp.coleta.util.CalendarUtil;
import br.gov.rn.tce.siai.dp.coleta.util.IconUtil;
import br.gov.rn.tce.siai.dp.coleta.util.ValidatorUtil;
import br.gov.rn.tce.siai.dp.coleta.view.component.JNumberField;
import br.gov.rn.tce.siai.dp.coleta.view.table.FolhaPagamentoTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.util.List;

import javax.enterprise.util.AnnotationLiteral;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

public class RemessaFolhaPagamentoCrudForm extends GenericCrudForm {

	private Remessa remessa;
	/**
	 * Stays null until setResponsavelGeral (directly or through setRemessa) runs, so
	 * getResponsavelGeral and getRemessa need that call first or they throw NullPointerException.
	 */
	private Responsavel responsavelGeral;
	/**
	 * Same rule as responsavelGeral: set by setResponsavelEnvio, then filled in place and returned
	 * by getResponsavelEnvio.
	 */
	private Responsavel responsavelEnvio;
	private JTabbedPane tabs;
	private JComboBox mesCombo;
	private JComboBox anoCombo;
	private JCheckBox retificacao;
	private JLabel tipoRemessaLabel;
	private JLabel orgaoLabel;
	private JNumberField cpfResponsavelEnvio;
	private JTextField nomeResponsavelEnvio;
	private JTextField emailResponsavelEnvio;
	private JTextField telefoneResponsavelEnvio;
	private JNumberField cpfResponsavelGeral;
	private JTextField nomeResponsavelGeral;
	private JTextField emailResponsavelGeral;
	private JTextField telefoneResponsavelGeral;
	private JPanel panelGeral;
	private JPanel panelResponsaveis;
	private JPanel panelFolhas;
	private FolhaPagamentoTable tableFolhas;
	private JButton btnNewFolha;
	private JButton btnEditFolha;
	private JButton btnRefresh;

	@Override
	public String getEntityName() {
		return "da Remessa de Folha de Pagamento";
	}

	/**
	 * Cria um novo formulário para colocar os dados da Remessa de Folha de Pagamento.
	 * @param remessa Modelo da Remessa na qual serão editados e adicionados dados.
	 */
	public RemessaFolhaPagamentoCrudForm(Remessa remessa) {
		// The remessa must already carry an orgao and a tipo, because initializeFields calls
		// toString on both. Year, month, flag and responsible persons are not shown until
		// setRemessa is called.
		this.remessa = remessa;
		initialize();
		initializeButtons();
		initializeTabbedPane();
		inicializeLegenda();

		// Closing the dialog disposes it, so windowClosed runs and fires WindowClosed with this
		// form as the event object.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
			}

			@Override
			public void windowClosed(WindowEvent e) {
				EventManager.fire(RemessaFolhaPagamentoCrudForm.this, new AnnotationLiteral<WindowClosed>() {
				});
			}
		});
	}

	private void inicializeLegenda() {
		JPanel legenda = new JPanel();
		legenda.add(new JLabel(bundleMessages.getString("form.generic.legenda.obrigatorio")), BorderLayout.CENTER);
		add(legenda, BorderLayout.SOUTH);
	}

	private void initialize() {
		setLayout(new BorderLayout());
		// DISPOSE_ON_CLOSE is what makes windowClosed fire; with HIDE_ON_CLOSE the WindowClosed
		// event would not be sent on close.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setPreferredSize(InternalConfiguration.getRemessaFormDimension());
		setResizable(true);
		// Modal, so making the dialog visible blocks the caller until the dialog is closed.
		setModal(true);
		setTitle(bundleMessages.getString("form.folha.title"));
	}

	private void initializeTabbedPane() {

		tabs = new JTabbedPane();

		// Must run before the panel builders, since they add these field instances to their
		// layouts.
		initializeFields();

		initializePanelGeral();
		initializeTabResponsaveis();
		initializeTabFolhas();

		add(tabs, BorderLayout.CENTER);

		// Each tab switch fires TabChanged with the selected panel itself as the event object, so
		// observers tell the tabs apart by that component. The null check skips the case where
		// nothing is selected.
		tabs.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				Component tab = tabs.getSelectedComponent();
				if (tab != null) {
					EventManager.fire(tab, new AnnotationLiteral<TabChanged>() {
					});
				}
			}
		});
	}

	private void initializeFields() {
		orgaoLabel = new JLabel(remessa.getOrgao().toString());
		tipoRemessaLabel = new JLabel(remessa.getTipoRemessa().toString());

		mesCombo = FieldFactory.comboMeses();
		anoCombo = FieldFactory.comboAnos();
		retificacao = FieldFactory.checkbox();

		cpfResponsavelEnvio = FieldFactory.number();
		// CPF input is capped at 11 characters, and the DecimalFormat pads to at least 11 digits
		// with leading zeros, so 1234567 formats as 00001234567.
		cpfResponsavelEnvio.setLimit(11);
		cpfResponsavelEnvio.setNumberFormat(new DecimalFormat("#00000000000"));

		nomeResponsavelEnvio = FieldFactory.richtext(bundleMessages.getString("form.responsavel.nome.hint"));
		emailResponsavelEnvio = FieldFactory.richtext(bundleMessages.getString("form.responsavel.email.hint"));
		telefoneResponsavelEnvio = FieldFactory.richtext(bundleMessages.getString("form.responsavel.telefone.hint"));

		cpfResponsavelGeral = FieldFactory.number();
		cpfResponsavelGeral.setLimit(11);
		cpfResponsavelGeral.setNumberFormat(new DecimalFormat("#00000000000"));

		nomeResponsavelGeral = FieldFactory.richtext(bundleMessages.getString("form.responsavel.nome.hint"));
		emailResponsavelGeral = FieldFactory.richtext(bundleMessages.getString("form.responsavel.email.hint"));
		telefoneResponsavelGeral = FieldFactory.richtext(bundleMessages.getString("form.responsavel.telefone.hint"));
	}

	private void initializePanelGeral() {

		// The labels sit in right-aligned columns and the fields in growing columns. Each row
		// wraps after one label and field pair.
		panelGeral = new JPanel(new MigLayout("fillx", "[align right][grow]20[align right][grow]"));

		JLabel label1 = new JLabel(bundleMessages.getString("form.folha.orgao.label"));
		label1.setFont(Font.decode("Tahoma-BOLD-12"));
		panelGeral.add(label1, "gap 10, gaptop 10");
		panelGeral.add(orgaoLabel, "growx, wrap, gaptop 10");

		JLabel label2 = new JLabel(bundleMessages.getString("form.folha.tipoRemessa.label"));
		label2.setFont(Font.decode("Tahoma-BOLD-12"));
		panelGeral.add(label2, "gap 10");
		panelGeral.add(tipoRemessaLabel, "growx, wrap");

		panelGeral.add(new JLabel(bundleMessages.getString("form.remessa.folha.ano.label")), "gap 10");
		panelGeral.add(anoCombo, "growx, wrap");

		panelGeral.add(new JLabel(bundleMessages.getString("form.remessa.folha.mes.label")), "gap 10");
		panelGeral.add(mesCombo, "growx, wrap");

		panelGeral.add(new JLabel(bundleMessages.getString("form.folha.retificacao.label")), "gap 10");
		panelGeral.add(retificacao, "growx, wrap");

		tabs.addTab(bundleMessages.getString("form.folha.tab.geral.title"), panelGeral);
	}

	private void initializeTabResponsaveis() {

		panelResponsaveis = new JPanel(new MigLayout("fillx", "[align right][grow]20[align right][grow]"));

		JLabel labelRespGeral = new JLabel(bundleMessages.getString("form.responsavelGeral.separator.title"));
		labelRespGeral.setFont(Font.decode("Arial-BOLD-13"));

		// "split, span" puts the heading and the separator in one cell across the row, so the
		// separator fills the rest of the line beside the title.
		panelResponsaveis.add(labelRespGeral, "split, span, gaptop 10");
		panelResponsaveis.add(new JSeparator(), "growx, wrap, gaptop 10");

		panelResponsaveis.add(new JLabel(bundleMessages.getString("form.responsavel.cpf.label")), "gap 10");
		panelResponsaveis.add(cpfResponsavelGeral, "width 150px!, wrap");

		panelResponsaveis.add(new JLabel(bundleMessages.getString("form.responsavel.nome.label")), "gap 10");
		panelResponsaveis.add(nomeResponsavelGeral, "growx, wrap");

		panelResponsaveis.add(new JLabel(bundleMessages.getString("form.responsavel.email.label")), "gap 10");
		panelResponsaveis.add(emailResponsavelGeral, "growx, wrap");

		panelResponsaveis.add(new JLabel(bundleMessages.getString("form.responsavel.telefone.label")), "gap 10");
		panelResponsaveis.add(telefoneResponsavelGeral, "growx, wrap");

		JLabel labelRespEnvio = new JLabel(bundleMessages.getString("form.responsavelEnvio.separator.title"));
		labelRespEnvio.setFont(Font.decode("Arial-BOLD-13"));

		panelResponsaveis.add(labelRespEnvio, "split, span, gaptop 50");
		panelResponsaveis.add(new JSeparator(), "growx, wrap, gaptop 50");

		panelResponsaveis.add(new JLabel(bundleMessages.getString("form.responsavel.cpf.label")), "gap 10");
		panelResponsaveis.add(cpfResponsavelEnvio, "width 150px!, wrap");

		panelResponsaveis.add(new JLabel(bundleMessages.getString("form.responsavel.nome.label")), "gap 10");
		panelResponsaveis.add(nomeResponsavelEnvio, "growx, wrap");

		panelResponsaveis.add(new JLabel(bundleMessages.getString("form.responsavel.email.label")), "gap 10");
		panelResponsaveis.add(emailResponsavelEnvio, "growx, wrap");

		panelResponsaveis.add(new JLabel(bundleMessages.getString("form.responsavel.telefone.label")), "gap 10");
		panelResponsaveis.add(telefoneResponsavelEnvio, "growx, wrap");

		tabs.addTab(bundleMessages.getString("form.quadro.tab.responsaveis.title"), panelResponsaveis);
	}

	private void initializeTabFolhas() {

		panelFolhas = new JPanel(new MigLayout("fillx", "[grow]"));

		tableFolhas = new FolhaPagamentoTable();
		panelFolhas.add(tableFolhas, "growx");

		// The panel takes the same name as its tab title. This panel is the component that
		// TabChanged carries when the Folhas tab is selected.
		panelFolhas.setName(bundleMessages.getString("form.folha.tab.folhas.title"));

		tabs.addTab(bundleMessages.getString("form.folha.tab.folhas.title"), panelFolhas);
	}

	@Override
	protected void initializeButtons() {

		// The superclass builds the toolbar first. The three buttons are inserted at indexes 2, 3
		// and 4, so the toolbar must already hold at least two components, or the indexed add
		// throws IllegalArgumentException.
		super.initializeButtons();

		btnNewFolha = new JButton(bundleMessages.getString("form.folha.button.text.novoFolha"));
		btnNewFolha.setIcon(IconUtil.getImageIcon(bundleImages.getString("folha.button.icon.new")));
		btnNewFolha.setForeground(InternalConfiguration.getDefaultButtonColor());
		toolbar.add(btnNewFolha, 2);

		btnNewFolha.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Only announces the request, with this form as the event object; creating the
				// folha is left to observers.
				EventManager.fire(RemessaFolhaPagamentoCrudForm.this, new AnnotationLiteral<NewRequired>() {
				});
			}
		});

		btnEditFolha = new JButton(bundleMessages.getString("form.folha.button.text.editarFolha"));
		btnEditFolha.setIcon(IconUtil.getImageIcon(bundleImages.getString("folha.button.icon.edit")));
		btnEditFolha.setForeground(InternalConfiguration.getDefaultButtonColor());
		toolbar.add(btnEditFolha, 3);

		btnEditFolha.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Nothing fires unless ValidatorUtil reports a selection; the selected row object
				// is then the event payload.
				if (ValidatorUtil.isNotEmpty(tableFolhas.getSelected())) {
					EventManager.fire(tableFolhas.getSelected(), new AnnotationLiteral<EditRequired>() {
					});
				}
			}
		});

		btnRefresh = new JButton(bundleMessages.getString("button.text.refresh"));
		btnRefresh.setIcon(IconUtil.getImageIcon(bundleImages.getString("button.icon.refresh")));
		btnRefresh.setForeground(InternalConfiguration.getDefaultButtonColor());
		toolbar.add(btnRefresh, 4);
		btnRefresh.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The payload is a new blank FolhaPagamento rather than this form; it carries no
				// data, only its type.
				EventManager.fire(new FolhaPagamento(), new AnnotationLiteral<RefreshList>() {
				});
			}
		});
	}

	/**
	 * Adiciona uma lista de Folhas à tabela de Folhas desta remessa.
	 * @param folhas
	 */
	public void setListFolhas(List<FolhaPagamento> folhas) {
		tableFolhas.setFolhas(folhas);
	}

	public int getAno() {
		// The combo must hold Integer items; the cast and unboxing throw if the selection is null
		// or another type.
		return (Integer) anoCombo.getSelectedItem();
	}

	public void setAno(int ano) {
		// An int year of 0 means unset, so the current year is chosen instead.
		if (ano == 0) {
			anoCombo.getModel().setSelectedItem(CalendarUtil.getAnoAtual());
		} else {
			anoCombo.getModel().setSelectedItem(ano);
		}
	}

	public Integer getMes() {
		// The blank month entry is a String, which reads as 0; any Mes reads as its value.
		if (mesCombo.getSelectedItem() instanceof String)
			return 0;
		else
			return ((Mes) mesCombo.getSelectedItem()).getValue();
	}

	public void setMes(Integer mes) {
		// 0 is the blank that getMes stores, so it selects the blank entry as null does.
		if (mes == null || mes == 0) {
			mesCombo.getModel().setSelectedItem("");
		} else {
			// Months are 1-based and enum indexes are 0-based, so 3 selects index 2. A negative
			// value, or one above the number of constants, throws ArrayIndexOutOfBoundsException.
			mesCombo.getModel().setSelectedItem(Mes.values()[mes - 1]);
		}
	}

	public char getRetificacao() {
		// The flag is stored as 'S' when checked and 'N' otherwise.
		return retificacao.isSelected() ? 'S' : 'N';
	}

	public void setRetificacao(char retificacao) {
		// Any char other than 'S' unchecks the box, including 'N' and '\0'.
		this.retificacao.setSelected(retificacao == 'S');
	}

	public void setOrgao(Unidade unidade) {
		// Changes only the label. getOrgao still reads from the held remessa, so the two can
		// differ.
		this.orgaoLabel.setText(unidade.toString());
	}

	public Unidade getOrgao() {
		return this.remessa.getOrgao();
	}

	public Remessa getRemessa() {
		// Writes year, month, flag and both persons into the held Remessa instance and returns
		// that same object. Orgao and tipo are not touched here.
		remessa.setAno(getAno());
		remessa.setMes(getMes());
		remessa.setRetificacao(getRetificacao());
		remessa.setResponsavelEnvio(getResponsavelEnvio());
		remessa.setResponsavelGeral(getResponsavelGeral());
		return remessa;
	}

	public void setRemessa(Remessa remessa) {
		// A null argument becomes a new Remessa. That new object is then the one getRemessa fills.
		if (remessa == null) {
			remessa = new Remessa();
		}
		this.remessa = remessa;

		setAno(remessa.getAno());
		setMes(remessa.getMes());
		setRetificacao(remessa.getRetificacao());

		setResponsavelEnvio(remessa.getResponsavelEnvio());
		setResponsavelGeral(remessa.getResponsavelGeral());

		// Here the label uses getDescricao, while initializeFields used toString on the tipo.
		tipoRemessaLabel.setText(remessa.getTipoRemessa().getDescricao());
	}

	public Responsavel getResponsavelEnvio() {
		// Copies the raw field text into the held Responsavel and returns that same instance, not
		// a copy.
		responsavelEnvio.setCpf(cpfResponsavelEnvio.getText());
		responsavelEnvio.setNome(nomeResponsavelEnvio.getText());
		responsavelEnvio.setEmail(emailResponsavelEnvio.getText());
		responsavelEnvio.setTelefone(telefoneResponsavelEnvio.getText());
		return responsavelEnvio;
	}

	public void setResponsavelEnvio(Responsavel responsavel) {
		// A null argument becomes a new Responsavel, so the getter later has an object to fill.
		if (responsavel == null) {
			responsavel = new Responsavel();
		}
		this.responsavelEnvio = responsavel;

		cpfResponsavelEnvio.setText(responsavel.getCpf());
		nomeResponsavelEnvio.setText(responsavel.getNome());
		emailResponsavelEnvio.setText(responsavel.getEmail());
		telefoneResponsavelEnvio.setText(responsavel.getTelefone());
	}

	public Responsavel getResponsavelGeral() {
		// Same in-place pattern as getResponsavelEnvio, using the general responsible's fields.
		responsavelGeral.setCpf(cpfResponsavelGeral.getText());
		responsavelGeral.setNome(nomeResponsavelGeral.getText());
		responsavelGeral.setEmail(emailResponsavelGeral.getText());
		responsavelGeral.setTelefone(telefoneResponsavelGeral.getText());
		return responsavelGeral;
	}

	public void setResponsavelGeral(Responsavel responsavel) {
		// A null argument becomes a new Responsavel, as in setResponsavelEnvio.
		if (responsavel == null) {
			responsavel = new Responsavel();
		}
		this.responsavelGeral = responsavel;

		cpfResponsavelGeral.setText(responsavel.getCpf());
		nomeResponsavelGeral.setText(responsavel.getNome());
		emailResponsavelGeral.setText(responsavel.getEmail());
		telefoneResponsavelGeral.setText(responsavel.getTelefone());
	}
}
