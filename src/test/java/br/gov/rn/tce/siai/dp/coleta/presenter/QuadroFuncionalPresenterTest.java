/*
 * GUI tests of the staff-table form and the servant form: creating a table, adding, editing and
 * deleting servants, adding links, and the servant validation rules. Forms open when events are
 * fired with the NewRequired qualifier. They are filled through setters on the event thread and
 * saved by clicking Salvar and answering the dialog that follows. Stored results are read back
 * through business classes after the EntityManager is cleared.
 */
package br.gov.rn.tce.siai.dp.coleta.presenter;

import static br.gov.rn.tce.siai.dp.coleta.TestContainer.*;
import static org.junit.Assert.*;

import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.NewRequired;
import br.gov.rn.tce.siai.dp.coleta.business.*;
import br.gov.rn.tce.siai.dp.coleta.domain.*;
import br.gov.rn.tce.siai.dp.coleta.view.window.*;

import java.sql.Date;

import javax.enterprise.util.AnnotationLiteral;
import javax.persistence.EntityManager;
import javax.swing.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class QuadroFuncionalPresenterTest {

	@BeforeClass
	public static void start() {
		login();
	}

	@Test
	public void criarQuadroComServidoresEVinculo() throws Exception {
		// Fired on the event thread; the form opened by the observers is then found with window().
		fire(new QuadroFuncional(), new AnnotationLiteral<NewRequired>() {});
		QuadroFuncionalCrudForm form = window(QuadroFuncionalCrudForm.class);
		click(form, "Novo Servidor"); // quadro ainda não salvo: só o aviso
		answer(JOptionPane.OK_OPTION);
		// No servant form opened, only the warning.
		assertNull(showing(ServidorCrudForm.class));
		click(form, "Salvar");
		answer(JOptionPane.OK_OPTION);
		// After the first save the table has an id, used below for database lookups.
		Long id = form.getQuadro().getId();

		// Both CPFs are expected to pass validation, so each save returns no error.
		for (String cpf : new String[] {"52998224725", "11144477735"}) {
			click(form, "Novo Servidor");
			ServidorCrudForm novo = window(ServidorCrudForm.class);
			preencher(novo, cpf, "Ana", 44);
			assertNull(salvar(novo));
			novo.dispose();
		}
		// Gives the staff-table form time to reload its table after the servant forms save.
		Thread.sleep(500);
		JTable table = find(form, JTable.class);
		assertEquals(2, table.getRowCount());
		assertEquals(2, servidores().buscarServidoresPorQuadro(id).size());

		select(table, 0);
		click(form, "Editar Servidor");
		final ServidorCrudForm s = window(ServidorCrudForm.class);
		edt(new Runnable() {
			public void run() {
				s.setCargo("Diretor");
			}
		});
		assertNull(salvar(s));
		// servidores() clears the EntityManager, so "Diretor" here comes from the database.
		Servidor editado = servidores().buscarServidoresPorQuadro(id).get(0);
		assertEquals("Diretor", editado.getCargo());

		for (final String matricula : new String[] {"777", "888"}) { // o segundo grava com a lista já recarregada
			click(s, "Novo Vínculo");
			// Each link gets a registration number and the first option in the combo box; the loop
			// waits until the link form closes before the next one.
			final VinculoForm v = window(VinculoForm.class);
			edt(new Runnable() {
				public void run() {
					find(v, JTextField.class).setText(matricula);
					find(v, JComboBox.class).setSelectedIndex(0);
				}
			});
			click(v, "Salvar");
			waitClosed(v);
		}
		assertEquals(2, get(VinculoBC.class).buscarVinculosPorServidor(editado.getId()).size());
		assertEquals(2, find(s, JTable.class).getRowCount());

		// Deleting asks for confirmation. After YES the servant form closes, and one servant
		// remains both in the database and in the table.
		click(s, "Excluir");
		answer(JOptionPane.YES_OPTION);
		waitClosed(s);
		Thread.sleep(500);
		assertEquals(1, servidores().buscarServidoresPorQuadro(id).size());
		assertEquals(1, table.getRowCount());

		click(form, "Novo Servidor"); // servidor não salvo: Novo Vínculo só avisa
		ServidorCrudForm novo = window(ServidorCrudForm.class);
		click(novo, "Novo Vínculo");
		answer(JOptionPane.OK_OPTION);
		assertNull(showing(VinculoForm.class));
		novo.dispose();
		form.dispose();
	}

	@Test
	public void regrasDeValidacaoDoServidor() throws Exception {
		// Saved directly, so the servant form can open for it without the staff-table form.
		QuadroFuncional q = new QuadroFuncional();
		q.setOrgao(login().getConfiguracaoUnidadeGestora().getOrgao());
		get(RemessaBC.class).salvar(q);
		Servidor novo = new Servidor();
		novo.setQuadroFuncional(q);
		fire(novo, new AnnotationLiteral<NewRequired>() {});
		final ServidorCrudForm s = window(ServidorCrudForm.class);
		// Labels the error text must mention; position i matches column i of valores, where column
		// 1 is the name and column 6 the workload.
		String[] campos = {"CPF", "Nome do servidor", "Identidade", "Data de Nascimento", "Título de Eleitor", "PIS/PASEP/NIT",
				"Carga Horária", "Data de Admissão"};
		// cada valor diferente do da última linha (limites válidos) dá erro
		String[][] valores = {{"00000000000", "", "AB-1", "1899-12-31", "000000000000", "12012345670", "45", "2100-01-01"},
				{"12345678900", "Ana", "AB1-23-X", "1900-01-01", "123456789012", "12012345672", "0", "2099-12-31"},
				{"52998224725", "Ana", "AB1-23-X", "1900-01-01", "123456789012", "12012345672", "0", "2099-12-31"}};
		// Each row fills the common fields, overwrites the documents and admission date, and
		// saves. An error must name a field exactly when the row's value differs from the last
		// row. Example: row 1 differs from row 2 only in CPF "12345678900", so only "CPF" may
		// appear; row 2 must save.
		for (final String[] v : valores) {
			preencher(s, v[0], v[1], Integer.parseInt(v[6]));
			edt(new Runnable() {
				public void run() {
					DadosPessoais d = s.getDadosPessoais();
					d.setIdentidade(v[2]);
					d.setDataNascimento(Date.valueOf(v[3]));
					d.setTituloEleitor(v[4]);
					d.setPisPasep(v[5]);
					s.setDadosPessoais(d);
					s.setDataAdmissao(Date.valueOf(v[7]));
				}
			});
			String erro = salvar(s);
			for (int i = 0; i < campos.length; i++) {
				assertEquals(campos[i] + ": " + erro, !v[i].equals(valores[2][i]), erro != null && erro.contains(campos[i]));
			}
		}
		// Only the last row passed validation, so exactly one servant belongs to this table.
		assertEquals(1, servidores().buscarServidoresPorQuadro(q.getId()).size());
		s.dispose();
	}

	/** Limpa o EntityManager desta thread, que guarda as entidades já lidas. */
	static ServidorBC servidores() {
		get(EntityManager.class).clear();
		return get(ServidorBC.class);
	}

	/**
	 * Fixed values for everything except CPF, name and workload; every combo box gets its last
	 * item. The matricula is built from the CPF, so the two servants above differ, for example
	 * "M52998224725".
	 */
	static void preencher(final ServidorCrudForm s, final String cpf, final String nome, final int carga) throws Exception {
		edt(new Runnable() {
			public void run() {
				DadosPessoais d = new DadosPessoais();
				d.setCpf(cpf);
				d.setNome(nome);
				d.setNomeMae("Maria");
				d.setDataNascimento(Date.valueOf("1980-05-02"));
				d.setAgencia("1234");
				d.setConta("5678");
				s.setDadosPessoais(d);
				for (JComboBox c : all(s, JComboBox.class)) {
					c.setSelectedIndex(c.getItemCount() - 1);
				}
				s.setMatricula("M" + cpf);
				s.setCargo("Professor");
				s.setLotacao("Escola");
				s.setCargaHoraria(carga);
				s.setDataAdmissao(Date.valueOf("2010-03-01"));
			}
		});
	}

	/** null quando salvo, senão o texto do erro. */
	static String salvar(ServidorCrudForm s) throws Exception {
		// Every save is expected to show a dialog: answer fails after about 5 s if none appears,
		// and the OK answer leaves the form usable.
		click(s, "Salvar");
		JOptionPane pane = answer(JOptionPane.OK_OPTION);
		return pane.getMessageType() == JOptionPane.ERROR_MESSAGE ? pane.getMessage().toString() : null;
	}
}
