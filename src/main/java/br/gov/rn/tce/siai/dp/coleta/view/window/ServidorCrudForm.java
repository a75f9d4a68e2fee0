/*
 * Edits a server of a QuadroFuncional in three tabs: personal data, job data and the server's
 * vinculos. It adds New server, New vinculo and Edit vinculo buttons to the inherited toolbar, and
 * each of them only fires an event. Personal data travel as one DadosPessoais through
 * getDadosPessoais and setDadosPessoais, while the job fields have single getters and setters.
 * Filling a lookup combo through its setListCombo method clears its selection, so combos must be
 * filled before values are set on them.
 */
package br.gov.rn.tce.siai.dp.coleta.view.window;

import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.*;
import br.gov.rn.tce.siai.dp.coleta.domain.*;
import br.gov.rn.tce.siai.dp.coleta.factory.FieldFactory;
import br.gov.rn.tce.siai.dp.coleta.util.ValidatorUtil;
import br.gov.rn.tce.siai.dp.coleta.view.component.JNumberField;
import br.gov.rn.tce.siai.dp.coleta.view.table.VinculoTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.*;
import java.sql.Date;
import java.util.List;

import javax.enterprise.util.AnnotationLiteral;
import javax.swing.*;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Diálogo modal do Servidor; ServidorPresenter copia os getters e setters (beanToForm/formToBean).
 */
public class ServidorCrudForm extends GenericCrudForm {

	/**
	 * The owning quadro is fixed at construction and is what the New server button fires.
	 */
	private final QuadroFuncional quadro;
	/**
	 * Kept so that getDadosPessoais updates the object last passed to setDadosPessoais instead of
	 * building a new one each time.
	 */
	private DadosPessoais dadosPessoais;
	/**
	 * The list given to setVinculos, returned unchanged by getVinculos; the form never modifies
	 * it.
	 */
	private List<Vinculo> vinculos;

	private JNumberField cpf = FieldFactory.number();
	private JTextField nome = new JTextField();
	/**
	 * The empty first entry means no sex chosen and is mapped to and from null.
	 */
	private JComboBox sexo = new JComboBox(new String[] {"", "M", "F"});
	private JTextField nomeMae = new JTextField();
	private JTextField identidade = new JTextField();
	private JXDatePicker dataNascimento = FieldFactory.date();
	private JTextField tituloEleitor = new JTextField();
	private JTextField pisPasep = new JTextField();
	private JComboBox estadoCivil = new JComboBox();
	private JComboBox escolaridade = new JComboBox();
	private JComboBox banco = new JComboBox();
	private JTextField agencia = new JTextField();
	private JTextField conta = new JTextField();

	private JTextField matricula = new JTextField();
	private JTextField cargo = new JTextField();
	private JTextField lotacao = new JTextField();
	private JCheckBox dedicacaoExclusiva = FieldFactory.checkbox();
	private JNumberField cargaHoraria = FieldFactory.number();
	private JXDatePicker dataAdmissao = FieldFactory.date();
	private JXDatePicker dataDesligamento = FieldFactory.date();
	private JComboBox regimeJuridico = new JComboBox();
	private JComboBox formaIngresso = new JComboBox();
	private JComboBox situacaoFuncional = new JComboBox();
	private JComboBox tipoVinculo = new JComboBox();

	private VinculoTable tableVinculos = new VinculoTable();

	public ServidorCrudForm(QuadroFuncional quadro) {
		this.quadro = quadro;
		setTitle(bundleMessages.getString("form.servidor.title"));
		initializeButtons();
		// Passes 11 to setLimit for the CPF and 3 for cargaHoraria, whose text getCargaHoraria
		// parses as an Integer.
		cpf.setLimit(11);
		cargaHoraria.setLimit(3);

		// Labels and fields pair by position, so each names array must list its properties in the
		// same order as the components that follow it.
		JPanel pessoais = painel(new String[] {"cpf", "nome", "sexo", "nomeMae", "identidade", "dataNascimento",
				"tituloEleitor", "pisPasep", "estadoCivil", "escolaridade", "banco", "agencia", "conta"}, cpf, nome, sexo,
				nomeMae, identidade, dataNascimento, tituloEleitor, pisPasep, estadoCivil, escolaridade, banco, agencia, conta);
		JPanel funcionais = painel(new String[] {"matricula", "cargo", "lotacao", "dedicacaoExclusiva", "cargaHoraria",
				"dataAdmissao", "dataDesligamento", "regimeJuridico", "formaIngresso", "situacaoFuncional", "tipoVinculo"},
				matricula, cargo, lotacao, dedicacaoExclusiva, cargaHoraria, dataAdmissao, dataDesligamento, regimeJuridico,
				formaIngresso, situacaoFuncional, tipoVinculo);

		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(bundleMessages.getString("form.servidor.tab.pessoais.title"), pessoais);
		tabs.addTab(bundleMessages.getString("form.servidor.tab.funcionais.title"), funcionais);
		tabs.addTab(bundleMessages.getString("form.servidor.tab.vinculos.title"), tableVinculos);
		add(tabs, BorderLayout.CENTER);
		addLegenda();
	}

	public QuadroFuncional getQuadro() {
		return quadro;
	}

	@Override
	public String getEntityName() {
		return "do Servidor";
	}

	/** Rótulos form.servidor.PROPRIEDADE.label e campos, dois pares por linha. */
	private JPanel painel(String[] propriedades, Component... campos) {
		// wrap 4 puts two label-field pairs on each row. The 13 personal fields give six full rows
		// and a seventh holding only conta.
		JPanel panel = new JPanel(new MigLayout("fillx, wrap 4", "[align right][grow]20[align right][grow]"));
		// Runs campos.length times and reads propriedades at the same index, so the names array
		// must be at least as long as the fields.
		for (int i = 0; i < campos.length; i++) {
			panel.add(new JLabel(bundleMessages.getString("form.servidor." + propriedades[i] + ".label")), "gap 10");
			panel.add(campos[i], "growx");
		}
		return panel;
	}

	@Override
	protected void initializeButtons() {
		super.initializeButtons();
		addButton("form.servidor.button.text.novo", "button.icon.new", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Fires the owning quadro, not this form, so the new server belongs to the same
				// quadro.
				EventManager.fire(quadro, new AnnotationLiteral<ServidorNew>() {});
			}
		});
		addButton("form.servidor.button.text.novoVinculo", "button.icon.new", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Fires the form itself, unlike the New server button, which fires the quadro.
				EventManager.fire(ServidorCrudForm.this, new AnnotationLiteral<VinculoNew>() {});
			}
		});
		addButton("form.servidor.button.text.editarVinculo", "button.icon.edit", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (tableVinculos.getSelected() != null) {
					EventManager.fire(tableVinculos.getSelected(), new AnnotationLiteral<EditRequired>() {});
				}
			}
		});
	}

	private static void preencher(JComboBox combo, List<?> itens) {
		// Replacing the model and selecting index -1 leaves nothing chosen, so the matching getter
		// returns null until the user or a setter picks an item. It also drops any selection made
		// before the fill.
		combo.setModel(new DefaultComboBoxModel(itens.toArray()));
		combo.setSelectedIndex(-1);
	}

	public void setListComboBanco(List<Banco> itens) {
		preencher(banco, itens);
	}

	public void setListComboEscolaridade(List<Escolaridade> itens) {
		preencher(escolaridade, itens);
	}

	public void setListComboEstadoCivil(List<EstadoCivil> itens) {
		preencher(estadoCivil, itens);
	}

	public void setListComboRegimeJuridico(List<RegimeJuridico> itens) {
		preencher(regimeJuridico, itens);
	}

	public void setListComboFormaIngresso(List<FormaIngresso> itens) {
		preencher(formaIngresso, itens);
	}

	public void setListComboSituacaoFuncional(List<SituacaoFuncional> itens) {
		preencher(situacaoFuncional, itens);
	}

	public void setListComboTipoVinculo(List<TipoVinculo> itens) {
		preencher(tipoVinculo, itens);
	}

	private static String texto(JTextField campo) {
		// Returns null when ValidatorUtil.isEmpty accepts the text; otherwise returns the text
		// with outer spaces trimmed.
		return ValidatorUtil.isEmpty(campo.getText()) ? null : campo.getText().trim();
	}

	private static Date data(JXDatePicker campo) {
		// Converts the picker's java.util.Date to java.sql.Date through its millisecond value; no
		// date gives null.
		return campo.getDate() == null ? null : new Date(campo.getDate().getTime());
	}

	public DadosPessoais getDadosPessoais() {
		// Created once when first needed and then reused, so later calls return the same instance.
		if (dadosPessoais == null) {
			dadosPessoais = new DadosPessoais();
		}
		dadosPessoais.setCpf(texto(cpf));
		dadosPessoais.setNome(texto(nome));
		// The empty entry becomes null.
		dadosPessoais.setSexo("".equals(sexo.getSelectedItem()) ? null : (String) sexo.getSelectedItem());
		dadosPessoais.setNomeMae(texto(nomeMae));
		dadosPessoais.setIdentidade(texto(identidade));
		dadosPessoais.setDataNascimento(data(dataNascimento));
		dadosPessoais.setTituloEleitor(texto(tituloEleitor));
		dadosPessoais.setPisPasep(texto(pisPasep));
		// The casts expect the combos to hold the items given through the matching setListCombo
		// method. With nothing selected they yield null.
		dadosPessoais.setEstadoCivil((EstadoCivil) estadoCivil.getSelectedItem());
		dadosPessoais.setEscolaridade((Escolaridade) escolaridade.getSelectedItem());
		dadosPessoais.setBanco((Banco) banco.getSelectedItem());
		dadosPessoais.setAgencia(texto(agencia));
		dadosPessoais.setConta(texto(conta));
		return dadosPessoais;
	}

	public void setDadosPessoais(DadosPessoais dados) {
		// The given reference is stored before the null check. After a null call, the next
		// getDadosPessoais creates a new object, and the empty DadosPessoais built below is used
		// only to clear the fields.
		this.dadosPessoais = dados;
		if (dados == null) {
			dados = new DadosPessoais();
		}
		cpf.setText(dados.getCpf());
		nome.setText(dados.getNome());
		// A null sex selects the empty entry.
		sexo.setSelectedItem(dados.getSexo() == null ? "" : dados.getSexo());
		nomeMae.setText(dados.getNomeMae());
		identidade.setText(dados.getIdentidade());
		dataNascimento.setDate(dados.getDataNascimento());
		tituloEleitor.setText(dados.getTituloEleitor());
		pisPasep.setText(dados.getPisPasep());
		estadoCivil.setSelectedItem(dados.getEstadoCivil());
		escolaridade.setSelectedItem(dados.getEscolaridade());
		banco.setSelectedItem(dados.getBanco());
		agencia.setText(dados.getAgencia());
		conta.setText(dados.getConta());
	}

	public List<Vinculo> getVinculos() {
		return vinculos;
	}

	public void setVinculos(List<Vinculo> vinculos) {
		this.vinculos = vinculos;
		// The table shows the same list that getVinculos returns.
		tableVinculos.setRows(vinculos);
	}

	public String getMatricula() {
		return texto(matricula);
	}

	public void setMatricula(String valor) {
		matricula.setText(valor);
	}

	public String getCargo() {
		return texto(cargo);
	}

	public void setCargo(String valor) {
		cargo.setText(valor);
	}

	public String getLotacao() {
		return texto(lotacao);
	}

	public void setLotacao(String valor) {
		lotacao.setText(valor);
	}

	public Boolean getDedicacaoExclusiva() {
		// Never null; an unchecked box gives false.
		return dedicacaoExclusiva.isSelected();
	}

	public void setDedicacaoExclusiva(Boolean valor) {
		// Both null and FALSE clear the box.
		dedicacaoExclusiva.setSelected(Boolean.TRUE.equals(valor));
	}

	public Integer getCargaHoraria() {
		String valor = texto(cargaHoraria);
		// Blank text gives null. Otherwise the trimmed text is parsed, so " 40 " becomes 40, and
		// non-numeric text throws NumberFormatException.
		return valor == null ? null : Integer.valueOf(valor);
	}

	public void setCargaHoraria(Integer valor) {
		// A null value clears the field.
		cargaHoraria.setText(valor == null ? null : valor.toString());
	}

	public Date getDataAdmissao() {
		return data(dataAdmissao);
	}

	public void setDataAdmissao(Date valor) {
		dataAdmissao.setDate(valor);
	}

	public Date getDataDesligamento() {
		return data(dataDesligamento);
	}

	public void setDataDesligamento(Date valor) {
		dataDesligamento.setDate(valor);
	}

	public RegimeJuridico getRegimeJuridico() {
		return (RegimeJuridico) regimeJuridico.getSelectedItem();
	}

	public void setRegimeJuridico(RegimeJuridico valor) {
		regimeJuridico.setSelectedItem(valor);
	}

	public FormaIngresso getFormaIngresso() {
		return (FormaIngresso) formaIngresso.getSelectedItem();
	}

	public void setFormaIngresso(FormaIngresso valor) {
		formaIngresso.setSelectedItem(valor);
	}

	public SituacaoFuncional getSituacaoFuncional() {
		return (SituacaoFuncional) situacaoFuncional.getSelectedItem();
	}

	public void setSituacaoFuncional(SituacaoFuncional valor) {
		situacaoFuncional.setSelectedItem(valor);
	}

	public TipoVinculo getTipoVinculo() {
		return (TipoVinculo) tipoVinculo.getSelectedItem();
	}

	public void setTipoVinculo(TipoVinculo valor) {
		tipoVinculo.setSelectedItem(valor);
	}
}
