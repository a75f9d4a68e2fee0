package br.gov.rn.tce.siai.dp.coleta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.gov.rn.tce.siai.dp.coleta.business.*;
import br.gov.rn.tce.siai.dp.coleta.domain.*;
import br.gov.rn.tce.siai.dp.coleta.factory.MenuBarFactory;
import br.gov.rn.tce.siai.dp.coleta.security.Credenciais;
import br.gov.rn.tce.siai.dp.coleta.view.window.ConfiguracaoUnidadeGestoraForm;
import br.gov.rn.tce.siai.dp.coleta.view.window.TiposForm;

import java.awt.*;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class CadastrosTest {

	private static JMenu principal, cadastros;

	@BeforeClass
	public static void setUp() {
		TestContainer.login();
		principal = new MenuBarFactory().build().getMenu(0);
		cadastros = new MenuBarFactory().build().getMenu(2);
	}

	/** Clicks off the event thread (modal dialogs block) and waits for the dialog. */
	private static <W extends Window> W abrir(final AbstractButton item, Class<W> tipo) throws Exception {
		new Thread(new Runnable() {
			public void run() {
				item.doClick();
			}
		}).start();
		return esperar(tipo);
	}

	private static <W extends Window> W esperar(Class<W> tipo) throws Exception {
		for (int i = 0; i < 200; i++, Thread.sleep(50)) {
			for (Window w : Window.getWindows()) {
				if (tipo.isInstance(w) && w.isShowing() && (tipo != JDialog.class || achar(w, JOptionPane.class).size() > 0)) {
					return tipo.cast(w);
				}
			}
		}
		throw new AssertionError(tipo.getName());
	}

	private static <C> List<C> achar(Component c, Class<C> tipo) {
		List<C> lista = new ArrayList<C>();
		if (tipo.isInstance(c)) {
			lista.add(tipo.cast(c));
		}
		if (c instanceof Container) {
			for (Component filho : ((Container) c).getComponents()) {
				lista.addAll(achar(filho, tipo));
			}
		}
		return lista;
	}

	@Test
	public void cadastrosAbremTiposForm() throws Exception {
		assertEquals(9, cadastros.getItemCount());
		for (int i = 0; i < 9; i++) {
			TiposForm<?> form = abrir(cadastros.getItem(i), TiposForm.class);
			JTable tabela = achar(form, JTable.class).get(0);
			assertEquals(cadastros.getItem(i).getText(), form.getTitle());
			assertTrue(tabela.getRowCount() > 0);
			assertEquals("1", tabela.getValueAt(0, 0));
			assertTrue(tabela.getValueAt(0, 1).toString().length() > 0);
			form.dispose();
		}
	}

	private static java.sql.Statement banco() throws Exception {
		return DriverManager.getConnection("jdbc:h2:mem:coleta", "sa", "").createStatement();
	}

	private static long configuracoes() throws Exception {
		java.sql.ResultSet rs = banco().executeQuery("select count(*) from ConfiguracaoUnidadeGestora");
		rs.next();
		return rs.getLong(1);
	}

	/** Fills código, nome and field [campo], clicks Salvar. */
	private static void salvar(final ConfiguracaoUnidadeGestoraForm form, String codigo, int campo, String valor) throws Exception {
		List<JTextField> campos = achar(form, JTextField.class);
		campos.get(0).setText(codigo);
		campos.get(1).setText("Prefeitura Teste");
		campos.get(campo).setText(valor);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				achar(form, AbstractButton.class).get(0).doClick();
			}
		});
	}

	@Test
	public void configurarUnidadeGestoraCriaEEdita() throws Exception {
		banco().executeUpdate("delete from ConfiguracaoUnidadeGestora");
		ConfiguracaoUnidadeGestoraBC bc = TestContainer.get(ConfiguracaoUnidadeGestoraBC.class);
		Credenciais credenciais = TestContainer.get(Credenciais.class);

		ConfiguracaoUnidadeGestoraForm form = abrir(principal.getItem(1), ConfiguracaoUnidadeGestoraForm.class);
		salvar(form, " ", 3, "Ana");
		esperar(JDialog.class).dispose();
		assertEquals(0, configuracoes());
		assertTrue(form.isShowing());

		salvar(form, "101", 3, "Ana");
		ConfiguracaoUnidadeGestora config = bc.buscarConfiguracao();
		assertEquals("101 - Prefeitura Teste", config.getOrgao().getNomeCodigo());
		assertEquals("Ana", config.getResponsavelGeral().getNome());
		assertEquals(config.getId(), credenciais.getConfiguracaoUnidadeGestora().getId());

		form = abrir(principal.getItem(1), ConfiguracaoUnidadeGestoraForm.class);
		assertEquals("Ana", achar(form, JTextField.class).get(3).getText());
		salvar(form, "101", 8, "envio@teste.gov.br");
		assertEquals(1, configuracoes());
		assertEquals("envio@teste.gov.br", bc.buscarConfiguracao().getResponsavelEnvio().getEmail());
		assertEquals("envio@teste.gov.br", credenciais.getConfiguracaoUnidadeGestora().getResponsavelEnvio().getEmail());
	}

	@Test
	public void cargaInicialNaoDuplica() throws Exception {
		int bancos = TestContainer.get(BancoBC.class).findBancosEmOrdem().size();
		TestContainer.get(DadosIniciaisBC.class).carregar(null);
		List<Banco> lista = TestContainer.get(BancoBC.class).findBancosEmOrdem();
		assertEquals(bancos, lista.size());
		assertEquals("001", lista.get(0).getCodigo());
	}

	@Test
	public void consultasPorPai() {
		Unidade orgao = TestContainer.login().getConfiguracaoUnidadeGestora().getOrgao();
		RemessaBC remessaBC = TestContainer.get(RemessaBC.class);
		ServidorBC servidorBC = TestContainer.get(ServidorBC.class);
		List<Servidor> servidores = new ArrayList<Servidor>();
		for (int i = 0; i < 2; i++) {
			QuadroFuncional quadro = new QuadroFuncional();
			quadro.setOrgao(orgao);
			remessaBC.salvar(quadro);
			Servidor servidor = new Servidor();
			servidor.setQuadroFuncional(quadro);
			servidor.setMatricula("m" + i);
			servidorBC.salvar(servidor);
			servidores.add(servidor);
		}
		Long quadroId = servidores.get(0).getQuadroFuncional().getId();
		assertEquals("m0", servidorBC.buscarServidoresPorQuadro(quadroId).get(0).getMatricula());
		assertEquals(1, servidorBC.buscarServidoresPorQuadro(quadroId).size());

		VinculoBC vinculoBC = TestContainer.get(VinculoBC.class);
		FolhaPagamentoBC folhaBC = TestContainer.get(FolhaPagamentoBC.class);
		Vinculo vinculo = new Vinculo();
		vinculo.setServidor(servidores.get(1));
		vinculo.setMatricula("v1");
		vinculoBC.salvar(vinculo);
		assertEquals(0, vinculoBC.buscarVinculosPorServidor(servidores.get(0).getId()).size());
		assertEquals("v1", vinculoBC.buscarVinculosPorServidor(servidores.get(1).getId()).get(0).getMatricula());

		Remessa remessa = remessaBC.salvar(new Remessa());
		FolhaPagamento folha = new FolhaPagamento();
		folha.setRemessa(remessa);
		folha.setTipoFolha(TestContainer.get(TipoFolhaBC.class).findAll().get(0));
		folhaBC.salvar(folha);
		assertEquals("1", folhaBC.buscarFolhasPorRemessa(remessa.getId()).get(0).getTipoFolha().getCodigo());
		folhaBC.delete(folha.getId());
		assertEquals(0, folhaBC.buscarFolhasPorRemessa(remessa.getId()).size());
	}
}
