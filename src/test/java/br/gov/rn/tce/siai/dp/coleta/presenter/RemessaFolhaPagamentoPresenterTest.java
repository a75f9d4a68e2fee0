/*
 * GUI tests of the payroll remittance form and the remittance list. start gives the shared
 * configuration a general responsible with a name, which a new remittance must copy rather than
 * share. The first test creates a remittance, adds two payrolls, reopens it, edits one payroll,
 * deletes the other and then deletes the remittance. The second stores remittances directly and
 * checks the list filters by state and month text.
 */
package br.gov.rn.tce.siai.dp.coleta.presenter;

import static br.gov.rn.tce.siai.dp.coleta.TestContainer.*;
import static org.junit.Assert.*;

import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.*;
import br.gov.rn.tce.siai.dp.coleta.business.*;
import br.gov.rn.tce.siai.dp.coleta.domain.*;
import br.gov.rn.tce.siai.dp.coleta.view.window.*;

import java.util.ArrayList;
import java.util.List;

import javax.enterprise.util.AnnotationLiteral;
import javax.swing.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class RemessaFolhaPagamentoPresenterTest {

	/**
	 * The logged-in configuration, changed in start and read by both tests.
	 */
	static ConfiguracaoUnidadeGestora config;

	@BeforeClass
	public static void start() {
		config = login().getConfiguracaoUnidadeGestora();
		// Only the object in memory changes; nothing here stores it.
		config.setResponsavelGeral(new Responsavel());
		config.getResponsavelGeral().setNome("Maria");
	}

	@Test
	public void criarFolhaComDuasFolhasReabrirEExcluir() throws Exception {
		fire(new FolhaPagamento(), new AnnotationLiteral<RemessaNew>() {});
		final RemessaFolhaPagamentoCrudForm form = window(RemessaFolhaPagamentoCrudForm.class);
		click(form, "Nova Folha"); // remessa ainda não salva: só o aviso
		answer(JOptionPane.OK_OPTION);
		assertNull(showing(FolhaPagamentoForm.class));
		// Year, month and rectification flag are set on the event thread before the first save.
		edt(new Runnable() {
			public void run() {
				form.setAno(2019);
				form.setMes(7);
				form.setRetificacao('S');
			}
		});
		click(form, "Salvar");
		answer(JOptionPane.OK_OPTION);
		Remessa r = form.getRemessa();
		assertEquals("Maria", r.getResponsavelGeral().getNome());
		// Same name, different object: the remittance holds its own copy of the responsible.
		assertNotSame(config.getResponsavelGeral(), r.getResponsavelGeral());

		List<TipoFolha> tipos = get(TipoFolhaBC.class).findAll();
		// Two payrolls with the first two types, each saved from its own form; the loop waits
		// until that form closes.
		for (int i = 0; i < 2; i++) {
			click(form, "Nova Folha");
			FolhaPagamentoForm folhaForm = window(FolhaPagamentoForm.class);
			folhaForm.setTipoFolha(tipos.get(i));
			click(folhaForm, "Salvar");
			waitClosed(folhaForm);
		}
		click(form, "Salvar"); // de novo: folhas ficam
		answer(JOptionPane.OK_OPTION);
		List<FolhaPagamento> folhas = get(FolhaPagamentoBC.class).buscarFolhasPorRemessa(r.getId());
		assertEquals(2, folhas.size());
		assertFalse(folhas.get(0).getTipoFolha().equals(folhas.get(1).getTipoFolha()));
		Remessa salva = get(RemessaBC.class).load(r.getId());
		// Month, rectification flag and state: a new remittance is stored as ABERTA.
		assertEquals("7 S ABERTA", salva.getMes() + " " + salva.getRetificacao() + " " + salva.getSituacao().name());
		form.dispose();

		// Reopening the stored remittance with EditRequired must list both payrolls.
		fire(salva, new AnnotationLiteral<EditRequired>() {});
		RemessaFolhaPagamentoCrudForm reaberto = window(RemessaFolhaPagamentoCrudForm.class);
		JTable table = find(reaberto, JTable.class);
		assertEquals(2, table.getRowCount());
		select(table, 1);
		click(reaberto, "Editar Folha");
		FolhaPagamentoForm editada = window(FolhaPagamentoForm.class);
		// Row 1 gets the third type and row 0 is deleted, so the single payroll left must have
		// tipos.get(2); this needs at least three payroll types.
		editada.setTipoFolha(tipos.get(2));
		click(editada, "Salvar");
		click(reaberto, "Salvar"); // a cópia da tabela não se junta à da remessa
		answer(JOptionPane.OK_OPTION);
		select(table, 0);
		click(reaberto, "Editar Folha");
		click(window(FolhaPagamentoForm.class), "Excluir");
		answer(JOptionPane.YES_OPTION);
		assertEquals(1, table.getRowCount());
		click(reaberto, "Salvar"); // a excluída não volta
		answer(JOptionPane.OK_OPTION);
		folhas = get(RemessaBC.class).load(r.getId()).getFolhas();
		assertEquals(1, folhas.size());
		assertEquals(tipos.get(2), folhas.get(0).getTipoFolha());
		// Deleting the remittance removes it from the organ's list and leaves no payrolls under
		// its id.
		click(reaberto, "Excluir");
		answer(JOptionPane.YES_OPTION);
		waitClosed(reaberto);
		for (Remessa x : get(RemessaBC.class).buscarRemessasTodas(config.getOrgao().getId())) {
			assertFalse(x.getId().equals(r.getId()));
		}
		assertTrue(get(FolhaPagamentoBC.class).buscarFolhasPorRemessa(r.getId()).isEmpty());
	}

	@Test
	public void buscarFiltrarEGravar() throws Exception {
		Remessa r = null;
		// 1991 gets month 6 and 1992 month 0; r ends as the 1992 remittance.
		for (int ano = 1991; ano <= 1992; ano++) {
			r = new Remessa();
			r.setOrgao(config.getOrgao());
			r.setAno(ano);
			r.setMes(ano == 1991 ? 6 : 0); // 0: sem mês no formulário
			get(RemessaBC.class).salvar(r);
		}
		fire(r, new AnnotationLiteral<EditRequired>() {}); // reaberta sem mês: o branco, não janeiro
		RemessaFolhaPagamentoCrudForm form = window(RemessaFolhaPagamentoCrudForm.class);
		assertEquals(0, (int) form.getMes());
		form.dispose();
		// toString of an empty Remessa must not contain "null".
		assertFalse(new Remessa().toString().contains("null"));
		fire(new Remessa(), new AnnotationLiteral<Searched>() {});
		ListaRemessasForm lista = window(ListaRemessasForm.class);
		JTable table = find(lista, JTable.class);
		assertTrue(anos(table).contains(1991) && anos(table).contains(1992));
		select(table, anos(table).indexOf(1992));
		// Gravar moves the selected 1992 remittance to GRAVADA, so the Gravadas filter then shows
		// it without 1991.
		click(lista, "Gravar");
		click(lista, "Gravadas");
		assertTrue(anos(table).contains(1992) && !anos(table).contains(1991));
		select(table, anos(table).indexOf(1992));
		click(lista, "Gravar"); // só ABERTA -> GRAVADA: erro
		answer(JOptionPane.OK_OPTION);
		click(lista, "Abertas");
		assertTrue(anos(table).contains(1991) && !anos(table).contains(1992));
		find(lista, JTextField.class).setText("junho"); // o mês como a lista o mostra
		// Searching "junho" keeps 1991 (month 6) and leaves out 1992.
		click(lista, "Buscar");
		assertTrue(anos(table).contains(1991) && !anos(table).contains(1992));
		lista.dispose();
	}

	/**
	 * Reads column 5 of every row on the event thread; the years found there give the row index
	 * passed to select.
	 */
	static List<Object> anos(final JTable table) throws Exception {
		final List<Object> anos = new ArrayList<Object>();
		edt(new Runnable() {
			public void run() {
				for (int i = 0; i < table.getRowCount(); i++) {
					anos.add(table.getValueAt(i, 5));
				}
			}
		});
		return anos;
	}
}
