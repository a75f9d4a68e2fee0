package br.gov.rn.tce.siai.dp.coleta.presenter;

import static br.gov.rn.tce.siai.dp.coleta.presenter.RemessaFolhaPagamentoPresenterTest.*;
import static org.junit.Assert.*;

import br.gov.rn.tce.siai.dp.coleta.TestContainer;
import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.NewRequired;
import br.gov.rn.tce.siai.dp.coleta.business.*;
import br.gov.rn.tce.siai.dp.coleta.domain.*;
import br.gov.rn.tce.siai.dp.coleta.view.window.*;

import java.awt.Window;
import java.lang.annotation.Annotation;
import java.sql.Date;

import javax.enterprise.util.AnnotationLiteral;
import javax.persistence.EntityManager;
import javax.swing.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** Criar Quadro com servidores e vínculos, pelos eventos e botões dos formulários. */
public class QuadroFuncionalPresenterTest {

	@BeforeClass
	public static void start() {
		TestContainer.start();
		TestContainer.login();
	}

	@Test
	public void criarQuadroComServidoresEVinculo() throws Exception {
		fire(new QuadroFuncional(), new AnnotationLiteral<NewRequired>() {});
		QuadroFuncionalCrudForm form = window(QuadroFuncionalCrudForm.class);
		click(form, "Novo Servidor"); // quadro ainda não salvo: só o aviso
		answer(JOptionPane.OK_OPTION);
		assertNull(find(Window.getWindows(), ServidorCrudForm.class));
		click(form, "Salvar");
		answer(JOptionPane.OK_OPTION);
		Long id = form.getQuadro().getId();
		assertNotNull(id);

		// cpf, nome, parte da mensagem de erro (null: salvo)
		String[][] casos = {{"52998224725", "Ana", null}, {"11144477735", "Bia", null},
				{"12345678900", "Caio", "CPF"}, {"39053344705", null, "Nome do servidor"}};
		for (String[] caso : casos) {
			click(form, "Novo Servidor");
			ServidorCrudForm novo = window(ServidorCrudForm.class);
			preencher(novo, caso[0], caso[1], 44);
			String erro = salvar(novo);
			assertTrue(caso[0], caso[2] == null ? erro == null : erro.contains(caso[2]));
			novo.dispose();
		}
		Thread.sleep(500);
		final JTable table = find(form.getContentPane(), JTable.class);
		assertEquals(2, table.getRowCount());
		assertEquals(2, servidores().buscarServidoresPorQuadro(id).size());

		edt(new Runnable() {
			public void run() {
				table.setRowSelectionInterval(0, 0);
			}
		});
		click(form, "Editar Servidor");
		final ServidorCrudForm s = window(ServidorCrudForm.class);
		edt(new Runnable() {
			public void run() {
				s.setCargo("Diretor");
			}
		});
		assertNull(salvar(s));
		Servidor editado = servidores().buscarServidoresPorQuadro(id).get(0);
		assertEquals("Diretor", editado.getCargo());

		for (final String matricula : new String[] {"777", "888"}) { // o segundo grava com a lista já recarregada
			click(s, "Novo Vínculo");
			final VinculoForm v = window(VinculoForm.class);
			edt(new Runnable() {
				public void run() {
					find(v.getContentPane(), JTextField.class).setText(matricula);
					find(v.getContentPane(), JComboBox.class).setSelectedIndex(0);
				}
			});
			click(v, "Salvar");
			waitClosed(v);
		}
		assertEquals(2, TestContainer.get(VinculoBC.class).buscarVinculosPorServidor(editado.getId()).size());
		assertEquals(2, find(s.getContentPane(), JTable.class).getRowCount());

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
		assertNull(find(Window.getWindows(), VinculoForm.class));
		novo.dispose();
		form.dispose();
	}

	/** Na thread de eventos, como o menu e os botões (o skin Substance exige). */
	static void fire(final Object event, final Annotation q) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				EventManager.fire(event, q);
			}
		});
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** O BC sobre um EntityManager limpo: cada thread guarda o seu, com as entidades que já leu. */
	static ServidorBC servidores() {
		TestContainer.get(EntityManager.class).clear();
		return TestContainer.get(ServidorBC.class);
	}

	/** Preenche todos os campos obrigatórios; cada combo fica com seu último item. */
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
				for (JComboBox c : all(s.getContentPane(), JComboBox.class)) {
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

	@Test
	public void regrasDeValidacaoDoServidor() throws Exception {
		QuadroFuncional q = new QuadroFuncional();
		q.setOrgao(TestContainer.login().getConfiguracaoUnidadeGestora().getOrgao());
		TestContainer.get(RemessaBC.class).salvar(q);
		Servidor novo = new Servidor();
		novo.setQuadroFuncional(q);
		fire(novo, new AnnotationLiteral<NewRequired>() {});
		final ServidorCrudForm s = window(ServidorCrudForm.class);
		String[] invalidos = {"CPF", "Identidade", "Data de Nascimento", "Título de Eleitor", "PIS/PASEP/NIT",
				"Carga Horária", "Data de Admissão"};
		// valores inválidos, depois os limites válidos
		String[][] valores = {{"00000000000", "AB-1", "1899-12-31", "000000000000", "12012345670", "45", "2100-01-01"},
				{"52998224725", "AB1-23-X", "1900-01-01", "123456789012", "12012345672", "0", "2099-12-31"}};
		for (final String[] v : valores) {
			preencher(s, v[0], "Ana", Integer.parseInt(v[5]));
			edt(new Runnable() {
				public void run() {
					DadosPessoais d = s.getDadosPessoais();
					d.setIdentidade(v[1]);
					d.setDataNascimento(Date.valueOf(v[2]));
					d.setTituloEleitor(v[3]);
					d.setPisPasep(v[4]);
					s.setDadosPessoais(d);
					s.setDataAdmissao(Date.valueOf(v[6]));
				}
			});
			String erro = salvar(s);
			for (String campo : invalidos) {
				assertEquals(campo + ": " + erro, v == valores[0], erro != null && erro.contains(campo));
			}
			assertEquals(v == valores[0] ? 0 : 1, servidores().buscarServidoresPorQuadro(q.getId()).size());
		}
		s.dispose();
	}

	/** Salva e responde à mensagem: null quando salvo, senão o texto do erro. */
	static String salvar(ServidorCrudForm s) throws Exception {
		click(s, "Salvar");
		for (int i = 0; i < 50; i++, Thread.sleep(100)) {
			for (Window w : Window.getWindows()) {
				JOptionPane pane = w.isShowing() && w instanceof JDialog ? find(((JDialog) w).getContentPane(), JOptionPane.class) : null;
				if (pane != null) {
					answer(JOptionPane.OK_OPTION);
					return pane.getMessageType() == JOptionPane.ERROR_MESSAGE ? pane.getMessage().toString() : null;
				}
			}
		}
		throw new AssertionError("mensagem");
	}
}
