/*
 * GUI integration tests for the registration menu, the management-unit configuration form, the
 * initial data load and lookups by parent entity. They share one container and one in-memory H2
 * database through TestContainer. They drive Swing by clicking menu items and buttons, then poll
 * for the windows that open. The configuration test empties its table through JDBC first, so the
 * login it performs takes the first-use path.
 */
package br.gov.rn.tce.siai.dp.coleta;

import static br.gov.rn.tce.siai.dp.coleta.TestContainer.*;
import static org.junit.Assert.*;

import br.gov.rn.tce.siai.dp.coleta.business.*;
import br.gov.rn.tce.siai.dp.coleta.domain.*;
import br.gov.rn.tce.siai.dp.coleta.factory.MenuBarFactory;
import br.gov.rn.tce.siai.dp.coleta.security.Credenciais;
import br.gov.rn.tce.siai.dp.coleta.presenter.*;
import br.gov.rn.tce.siai.dp.coleta.view.window.*;

import java.sql.*;
import java.util.ArrayList;
import java.util.List;

import javax.swing.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class CadastrosTest {

	/**
	 * Taken by position from a freshly built bar: index 0 is the main menu and index 2 the
	 * registrations menu, so reordering the bar changes what these point to.
	 */
	private static JMenu principal, cadastros;

	@BeforeClass
	public static void setUp() {
		login();
		JMenuBar barra = new MenuBarFactory().build();
		principal = barra.getMenu(0);
		cadastros = barra.getMenu(2);
	}

	@Test
	public void cadastrosAbremTiposForm() throws Exception {
		// Expects exactly nine items. Each item opens a TiposForm whose title equals the item text
		// and whose first row has code "1" and a non-empty description. Each form is disposed
		// before the next click, so window() finds the new one and not the previous one.
		assertEquals(9, cadastros.getItemCount());
		for (int i = 0; i < 9; i++) {
			click(cadastros.getItem(i));
			TiposForm<?> form = window(TiposForm.class);
			JTable tabela = find(form, JTable.class);
			assertEquals(cadastros.getItem(i).getText(), form.getTitle());
			assertEquals("1", tabela.getValueAt(0, 0));
			assertTrue(tabela.getValueAt(0, 1).toString().length() > 0);
			form.dispose();
		}
	}

	/**
	 * Opens a new connection to the same in-memory database name the application uses, so these
	 * statements see its tables; every call creates another connection.
	 */
	private static Statement banco() throws Exception {
		return DriverManager.getConnection("jdbc:h2:mem:coleta", "sa", "").createStatement();
	}

	/**
	 * Counts stored configurations. It is used to show that a rejected save writes nothing and
	 * that an edit does not add a row.
	 */
	private static long configuracoes() throws Exception {
		ResultSet rs = banco().executeQuery("select count(*) from ConfiguracaoUnidadeGestora");
		rs.next();
		return rs.getLong(1);
	}

	/**
	 * Fills fields by position: index 0 gets the code, index 1 the name and index campo the value,
	 * then clicks Salvar. The indices follow the depth-first order of all().
	 */
	private static void salvar(ConfiguracaoUnidadeGestoraForm form, String codigo, int campo, String valor) throws Exception {
		List<JTextField> campos = all(form, JTextField.class);
		campos.get(0).setText(codigo);
		campos.get(1).setText("Prefeitura Teste");
		campos.get(campo).setText(valor);
		click(form, "Salvar");
	}

	@Test
	public void configurarUnidadeGestoraCriaEEdita() throws Exception {
		// With the table empty, the login below finds no configuration.
		banco().executeUpdate("delete from ConfiguracaoUnidadeGestora");
		ConfiguracaoUnidadeGestoraBC bc = get(ConfiguracaoUnidadeGestoraBC.class);
		Credenciais credenciais = get(Credenciais.class);
		// invokeAndWait makes sure the login form exists before showing() looks for it.
		edt(new Runnable() {
			public void run() {
				get(UsuarioPresenter.class).showForm();
			}
		});
		LoginForm login = showing(LoginForm.class);
		find(login, JTextField.class).setText("maria");
		click(login, "Entrar"); // primeiro uso: a configuração antes da janela principal
		ConfiguracaoUnidadeGestoraForm form = window(ConfiguracaoUnidadeGestoraForm.class);
		// A blank code is rejected: the dialog is answered, nothing is stored and the form stays
		// open.
		salvar(form, " ", 3, "Ana");
		answer(JOptionPane.OK_OPTION);
		assertEquals(0, configuracoes());
		assertTrue(form.isShowing());

		// Code 101 is accepted. The organ then reads "101 - Prefeitura Teste", the credentials
		// hold the same stored configuration, and the main window is open.
		salvar(form, "101", 3, "Ana");
		ConfiguracaoUnidadeGestora config = bc.buscarConfiguracao();
		assertEquals("101 - Prefeitura Teste", config.getOrgao().getNomeCodigo());
		assertEquals("Ana", config.getResponsavelGeral().getNome());
		assertEquals(config.getId(), credenciais.getConfiguracaoUnidadeGestora().getId());
		assertTrue(get(MainPresenter.class).getEntrance().isVisible());

		// The second item of the main menu reopens the form with the saved values. Saving field 8
		// updates the existing row, so the count stays 1, and the credentials see the new e-mail
		// as well.
		click(principal.getItem(1));
		form = window(ConfiguracaoUnidadeGestoraForm.class);
		assertEquals("Ana", all(form, JTextField.class).get(3).getText());
		salvar(form, "101", 8, "envio@teste.gov.br");
		assertEquals(1, configuracoes());
		assertEquals("envio@teste.gov.br", bc.buscarConfiguracao().getResponsavelEnvio().getEmail());
		assertEquals("envio@teste.gov.br", credenciais.getConfiguracaoUnidadeGestora().getResponsavelEnvio().getEmail());
	}

	@Test
	public void cargaInicialNaoDuplica() throws Exception {
		// Runs the initial load again with null. The bank count must not change and the first bank
		// in order must still be "001", so the load does not insert duplicates.
		int bancos = get(BancoBC.class).findBancosEmOrdem().size();
		get(DadosIniciaisBC.class).carregar(null);
		List<Banco> lista = get(BancoBC.class).findBancosEmOrdem();
		assertEquals(bancos, lista.size());
		assertEquals("001", lista.get(0).getCodigo());
	}

	@Test
	public void consultasPorPai() {
		// The logged-in configuration supplies the organ that every new QuadroFuncional needs.
		Unidade orgao = login().getConfiguracaoUnidadeGestora().getOrgao();
		RemessaBC remessaBC = get(RemessaBC.class);
		ServidorBC servidorBC = get(ServidorBC.class);
		List<Servidor> servidores = new ArrayList<Servidor>();
		// Two staff tables with one servant each (m0 and m1), so a lookup by the first table must
		// return only m0.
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

		// A link saved for the second servant must not appear under the first.
		VinculoBC vinculoBC = get(VinculoBC.class);
		Vinculo vinculo = new Vinculo();
		vinculo.setServidor(servidores.get(1));
		vinculo.setMatricula("v1");
		vinculoBC.salvar(vinculo);
		assertEquals(0, vinculoBC.buscarVinculosPorServidor(servidores.get(0).getId()).size());
		assertEquals("v1", vinculoBC.buscarVinculosPorServidor(servidores.get(1).getId()).get(0).getMatricula());

		// A payroll saved under a new remittance with the first payroll type; the lookup by
		// remittance id must return it with type code "1".
		Remessa remessa = remessaBC.salvar(new Remessa());
		FolhaPagamento folha = new FolhaPagamento();
		folha.setRemessa(remessa);
		folha.setTipoFolha(get(TipoFolhaBC.class).findAll().get(0));
		get(FolhaPagamentoBC.class).salvar(folha);
		assertEquals("1", get(FolhaPagamentoBC.class).buscarFolhasPorRemessa(remessa.getId()).get(0).getTipoFolha().getCodigo());
	}
}
