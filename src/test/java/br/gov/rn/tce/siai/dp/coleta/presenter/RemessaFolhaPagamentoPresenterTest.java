package br.gov.rn.tce.siai.dp.coleta.presenter;

import static org.junit.Assert.*;

import br.gov.rn.tce.siai.dp.coleta.TestContainer;
import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.*;
import br.gov.rn.tce.siai.dp.coleta.business.*;
import br.gov.rn.tce.siai.dp.coleta.domain.*;
import br.gov.rn.tce.siai.dp.coleta.view.window.*;

import java.awt.*;
import java.lang.annotation.Annotation;
import java.util.List;

import javax.enterprise.util.AnnotationLiteral;
import javax.swing.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** Criar Folha e Buscar: eventos do menu, botões dos formulários. */
public class RemessaFolhaPagamentoPresenterTest {

	static ConfiguracaoUnidadeGestora config;

	@BeforeClass
	public static void start() {
		TestContainer.start();
		config = TestContainer.login().getConfiguracaoUnidadeGestora();
		config.setResponsavelGeral(new Responsavel());
		config.getResponsavelGeral().setNome("Maria");
	}

	@Test
	public void criarFolhaComDuasFolhasReabrirEExcluir() throws Exception {
		fire(new FolhaPagamento(), new AnnotationLiteral<RemessaNew>() {});
		final RemessaFolhaPagamentoCrudForm form = window(RemessaFolhaPagamentoCrudForm.class);
		click(form, "Nova Folha"); // remessa ainda não salva: só o aviso
		answer(JOptionPane.OK_OPTION);
		assertNull(find(Window.getWindows(), FolhaPagamentoForm.class));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				form.setAno(2019);
				form.setMes(7);
				form.setRetificacao('S');
			}
		});
		click(form, "Salvar");
		answer(JOptionPane.OK_OPTION);
		Remessa r = form.getRemessa();
		assertEquals(config.getResponsavelGeral().getNome(), r.getResponsavelGeral().getNome());
		assertNotSame(config.getResponsavelGeral(), r.getResponsavelGeral());

		List<TipoFolha> tipos = TestContainer.get(TipoFolhaBC.class).findAll();
		for (int i = 0; i < 2; i++) {
			click(form, "Nova Folha");
			FolhaPagamentoForm folhaForm = window(FolhaPagamentoForm.class);
			folhaForm.setTipoFolha(tipos.get(i));
			click(folhaForm, "Salvar");
			waitClosed(folhaForm);
		}
		click(form, "Salvar"); // de novo: folhas ficam
		answer(JOptionPane.OK_OPTION);
		List<FolhaPagamento> folhas = TestContainer.get(FolhaPagamentoBC.class).buscarFolhasPorRemessa(r.getId());
		assertEquals(2, folhas.size());
		assertFalse(folhas.get(0).getTipoFolha().equals(folhas.get(1).getTipoFolha()));
		Remessa salva = TestContainer.get(RemessaBC.class).load(r.getId());
		assertEquals("7 S ABERTA", salva.getMes() + " " + salva.getRetificacao() + " " + salva.getSituacao().name());
		form.dispose();

		fire(salva, new AnnotationLiteral<EditRequired>() {});
		RemessaFolhaPagamentoCrudForm reaberto = window(RemessaFolhaPagamentoCrudForm.class);
		JTable table = find(reaberto, JTable.class);
		assertEquals(2, table.getRowCount());
		select(table, 0);
		click(reaberto, "Editar Folha");
		click(window(FolhaPagamentoForm.class), "Excluir");
		answer(JOptionPane.YES_OPTION);
		assertEquals(1, table.getRowCount());
		click(reaberto, "Excluir");
		answer(JOptionPane.YES_OPTION);
		waitClosed(reaberto);
		for (Remessa x : TestContainer.get(RemessaBC.class).buscarRemessasTodas(config.getOrgao().getId())) {
			assertFalse(x.getId().equals(r.getId()));
		}
		assertTrue(TestContainer.get(FolhaPagamentoBC.class).buscarFolhasPorRemessa(r.getId()).isEmpty());
	}

	@Test
	public void buscarFiltrarEGravar() throws Exception {
		RemessaBC bc = TestContainer.get(RemessaBC.class);
		for (int ano = 1991; ano <= 1992; ano++) {
			Remessa r = new Remessa();
			r.setOrgao(config.getOrgao());
			r.setAno(ano);
			bc.salvar(r);
		}
		fire(new Remessa(), new AnnotationLiteral<Searched>() {});
		ListaRemessasForm lista = window(ListaRemessasForm.class);
		JTable table = find(lista, JTable.class);
		assertTrue(anos(table).contains(1991) && anos(table).contains(1992));
		select(table, anos(table).indexOf(1992));
		click(lista, "Gravar");
		click(lista, "Gravadas");
		assertTrue(anos(table).contains(1992) && !anos(table).contains(1991));
		select(table, anos(table).indexOf(1992));
		click(lista, "Gravar"); // só ABERTA -> GRAVADA: erro
		answer(JOptionPane.OK_OPTION);
		click(lista, "Abertas");
		assertTrue(anos(table).contains(1991) && !anos(table).contains(1992));
		find(lista, JTextField.class).setText("1991");
		click(lista, "Buscar");
		assertTrue(anos(table).contains(1991) && !anos(table).contains(1992));
		lista.dispose();
	}

	static void select(final JTable table, final int linha) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				table.setRowSelectionInterval(linha, linha);
			}
		});
	}

	static List<Object> anos(final JTable table) throws Exception {
		final List<Object> anos = new java.util.ArrayList<Object>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (int i = 0; i < table.getRowCount(); i++) {
					anos.add(table.getValueAt(i, 5));
				}
			}
		});
		return anos;
	}

	static void fire(final Object event, final Annotation q) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				EventManager.fire(event, q);
			}
		});
	}

	static void click(Container c, final String text) throws Exception {
		for (final AbstractButton b : all(c, AbstractButton.class)) {
			if (text.equals(b.getText())) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						b.doClick();
					}
				});
				Thread.sleep(400);
				return;
			}
		}
		fail(text);
	}

	static void answer(int option) throws Exception {
		JOptionPane pane = null;
		for (int i = 0; pane == null && i < 50; i++, Thread.sleep(100)) {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof JDialog) {
					pane = find(w, JOptionPane.class);
				}
			}
		}
		pane.setValue(option);
		Thread.sleep(300);
	}

	static <T extends Window> T window(Class<T> type) throws Exception {
		for (int i = 0; i < 50; i++, Thread.sleep(100)) {
			T w = find(Window.getWindows(), type);
			if (w != null) {
				return w;
			}
		}
		throw new AssertionError(type.getSimpleName());
	}

	static <T> T find(Window[] windows, Class<T> type) {
		for (Window w : windows) {
			if (type.isInstance(w) && w.isShowing()) {
				return type.cast(w);
			}
		}
		return null;
	}

	static void waitClosed(Window w) throws Exception {
		for (int i = 0; w.isShowing() && i < 50; i++) {
			Thread.sleep(100);
		}
		assertFalse(w.isShowing());
	}

	static <T> T find(Container c, Class<T> type) {
		List<T> l = all(c, type);
		return l.isEmpty() ? null : l.get(0);
	}

	static <T> List<T> all(Container c, Class<T> type) {
		List<T> l = new java.util.ArrayList<T>();
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) {
				l.add(type.cast(k));
			}
			if (k instanceof Container) {
				l.addAll(all((Container) k, type));
			}
		}
		return l;
	}
}
