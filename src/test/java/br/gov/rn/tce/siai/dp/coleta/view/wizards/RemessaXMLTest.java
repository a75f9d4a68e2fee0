/*
 * Exercises the remittance wizards end to end against a logged-in container. It saves a payroll
 * remittance (year 2031) or a staff-roster remittance (year 2032), generates its .ddp through
 * GAEResult, and unzips the XML from it. That XML then feeds the XSD checks, the validation and
 * import results run directly through resultado, and the import dialog driven through its named
 * Swing components. All tests share the static bc, orgao and dir set once in start(), and every
 * generated file lands in that one temporary dir.
 */
package br.gov.rn.tce.siai.dp.coleta.view.wizards;

import static br.gov.rn.tce.siai.dp.coleta.TestContainer.*;
import static org.junit.Assert.*;

import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.ImportRequired;
import br.gov.rn.tce.siai.dp.coleta.business.*;
import br.gov.rn.tce.siai.dp.coleta.domain.*;
import br.gov.rn.tce.siai.dp.coleta.util.ValidateXML;
import br.gov.rn.tce.siai.dp.coleta.view.wizards.gerarArquivoEnvio.GAEResult;
import br.gov.rn.tce.siai.dp.coleta.view.wizards.importarXML.IXResult;
import br.gov.rn.tce.siai.dp.coleta.view.wizards.validarXML.VXResult;

import java.awt.Window;
import java.io.File;
import java.nio.file.*;
import java.sql.Date;
import java.util.*;
import java.util.List;
import java.util.zip.ZipFile;

import javax.enterprise.util.AnnotationLiteral;
import javax.persistence.EntityManager;
import javax.swing.*;

import org.junit.*;
import org.netbeans.spi.wizard.*;

public class RemessaXMLTest {

	static RemessaBC bc;
	static Unidade orgao;
	static File dir;

	@BeforeClass
	public static void start() throws Exception {
		orgao = login().getConfiguracaoUnidadeGestora().getOrgao();
		bc = get(RemessaBC.class);
		dir = Files.createTempDirectory("xml").toFile();
	}

	/**
	 * Runs both before and after each test, so that a dialog left open by one test is never found
	 * by the next one's window or find lookups.
	 */
	@Before
	@After
	public void fecharJanelas() {
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
	}

	@Test
	public void gerarArquivo() throws Exception {
		assertTrue(ValidateXML.validate(xml(true).getPath(), ValidateXML.SCHEMA_FOLHA_PAGAMENTO).isEmpty());
		assertTrue(ValidateXML.validate(xml(false).getPath(), ValidateXML.SCHEMA_QUADRO_FUNCIONAL).isEmpty());
	}

	@Test
	public void validarXML() throws Exception {
		File xml = xml(true), saida = new File(dir, "saida");
		saida.mkdir();
		// An empty result means VXResult finished. The .ddp must then appear in saida under the
		// XML's base name, and the source XML must still be there.
		assertNull(resultado(new VXResult(), "filePath", xml.getPath(), "dirPath", saida.getPath(), "radioFolhaPagamento", true));
		assertTrue(new File(saida, xml.getName().replace(".xml", ".ddp")).isFile());
		assertTrue(xml.isFile());
		// Removing the year element makes validation fail. The test then expects a message dialog
		// mentioning the missing ano element, and answers it with OK.
		assertNotNull(resultado(new VXResult(), "filePath", editar(xml, "<ano>2031</ano>", "").getPath(), "dirPath",
				saida.getPath(), "radioFolhaPagamento", true));
		assertTrue(answer(JOptionPane.OK_OPTION).getMessage().toString().contains("{ano"));
	}

	@Test
	public void importarXML() throws Exception {
		File folha = xml(true), quadro = xml(false);
		// An unknown code 999 fails the import. Because importadas(2031) stays empty, the
		// remittance saved by xml(true) itself is not counted among the open ones, so any entry
		// found later comes from the import.
		assertNotNull(resultado(new IXResult(), "filePath", editar(folha, "<codigo>101<", "<codigo>999<").getPath()));
		assertTrue(answer(JOptionPane.OK_OPTION).getMessage().toString().contains("999"));
		assertTrue(importadas(2031).isEmpty());
		// The import succeeds even with the first nome element removed, which shows that element
		// is not required for the import.
		assertNull(resultado(new IXResult(), "filePath", editar(folha, "<nome>[^<]*</nome>", "").getPath()));
		assertNull(resultado(new IXResult(), "filePath", quadro.getPath()));
		Remessa r = importadas(2031).get(0), q = importadas(2032).get(0);
		assertEquals(2, get(FolhaPagamentoBC.class).buscarFolhasPorRemessa(r.getId()).size());
		List<Servidor> servidores = get(ServidorBC.class).buscarServidoresPorQuadro(q.getId());
		assertEquals(2, servidores.size());
		// The two folhas and two servidores match the loop count of two in xml(). Each servidor
		// built by servidor() carries exactly one Vinculo.
		assertEquals(1, get(VinculoBC.class).buscarVinculosPorServidor(servidores.get(1).getId()).size());
	}

	@Test
	public void paginaDeMensagensRecusaLayoutTipoEOrgao() throws Exception {
		File folha = xml(true);
		// Each case holds the file, whether the payroll radio is chosen, and a text the message
		// area must contain. Sending a payroll file with the roster radio chosen must name Quadro
		// Funcional. Only the Sucesso case may enable finalizar.
		final Object[][] casos = { { folha, true, "Sucesso" }, { editar(folha, "<ano>2031</ano>", ""), true, "{ano" },
				{ folha, false, "Quadro Funcional" }, { editar(folha, "<codigo>101<", "<codigo>999<"), true, "999" } };
		fire(new Remessa(), new AnnotationLiteral<ImportRequired>() {});
		final Window w = window(JDialog.class);
		edt(new Runnable() {
			public void run() {
				for (Object[] c : casos) {
					find(w, JRadioButton.class, (Boolean) c[1] ? "radioFolhaPagamento" : "radioQuadroFuncional").setSelected(true);
					find(w, JButton.class, "proximo").doClick();
					find(w, JTextField.class, "filePath").setText(((File) c[0]).getPath());
					find(w, JButton.class, "proximo").doClick();
					String texto = find(w, JTextArea.class, "area").getText();
					assertTrue(texto, texto.contains((String) c[2]));
					assertEquals(c[2].equals("Sucesso"), find(w, JButton.class, "finalizar").isEnabled());
					// The two voltar clicks return from the messages page, through the file page,
					// to the type page, so the next case starts from the radio buttons again.
					find(w, JButton.class, "voltar").doClick();
					find(w, JButton.class, "voltar").doClick();
				}
			}
		});
	}

	/** Grava uma remessa, gera o .ddp e devolve o XML extraído. */
	static File xml(boolean folha) throws Exception {
		// The year depends on the kind, so payroll and roster remittances never clash in
		// importadas.
		Remessa r = folha ? new Remessa() : new QuadroFuncional();
		r.setOrgao(orgao);
		r.setAno(folha ? 2031 : 2032);
		r.setMes(5);
		for (int i = 0; i < 2; i++) {
			if (folha) {
				FolhaPagamento f = new FolhaPagamento();
				f.setRemessa(r);
				f.setTipoFolha(tipo(TipoFolha.class));
				r.getFolhas().add(f);
			} else {
				((QuadroFuncional) r).getServidores().add(servidor((QuadroFuncional) r, i));
			}
		}
		bc.salvar(r);
		bc.gravar(r);
		assertNull(resultado(new GAEResult(), "remessa", r, "dirPath", dir.getPath()));
		File xml = new File(dir, RemessaBC.getNomeArquivo(r) + ".xml");
		// GAEResult must leave only the .ddp, with no loose .xml of the same name; the copy below
		// would fail if that file already existed.
		assertFalse(xml.exists());
		try (ZipFile zip = new ZipFile(new File(dir, RemessaBC.getNomeArquivo(r) + ".ddp"))) {
			Files.copy(zip.getInputStream(zip.getEntry(xml.getName())), xml.toPath());
		}
		return xml;
	}

	static Servidor servidor(QuadroFuncional q, int i) {
		Servidor s = new Servidor();
		DadosPessoais d = new DadosPessoais();
		s.setDadosPessoais(d);
		d.setCpf("52998224725");
		d.setNome("Ana " + i);
		d.setSexo("F");
		d.setNomeMae("Maria");
		d.setDataNascimento(Date.valueOf("1980-01-31"));
		d.setAgencia("1");
		d.setConta("2");
		d.setBanco(tipo(Banco.class));
		d.setEstadoCivil(tipo(EstadoCivil.class));
		d.setEscolaridade(tipo(Escolaridade.class));
		s.setMatricula("M" + i);
		s.setCargo("Cargo");
		s.setLotacao("Lotação");
		s.setDedicacaoExclusiva(true);
		s.setCargaHoraria(40);
		s.setDataAdmissao(Date.valueOf("2010-02-01"));
		s.setRegimeJuridico(tipo(RegimeJuridico.class));
		s.setFormaIngresso(tipo(FormaIngresso.class));
		s.setSituacaoFuncional(tipo(SituacaoFuncional.class));
		s.setTipoVinculo(tipo(TipoVinculo.class));
		Vinculo v = new Vinculo();
		v.setServidor(s);
		v.setMatricula("V" + i);
		v.setTipoVinculo(s.getTipoVinculo());
		s.getVinculos().add(v);
		s.setQuadroFuncional(q);
		return s;
	}

	static <T extends Tipo> T tipo(Class<T> c) {
		// Takes the first row of the entity named after the class. With an empty table,
		// getSingleResult throws NoResultException.
		return get(EntityManager.class).createQuery("from " + c.getSimpleName(), c).setMaxResults(1).getSingleResult();
	}

	static File editar(File xml, String de, String para) throws Exception {
		File f = File.createTempFile("editado", ".xml", dir);
		// The `de` argument is a regex, and only its first match is replaced. The result goes to a
		// new temporary file in dir, so the source XML is left unchanged for later edits.
		Files.write(f.toPath(), new String(Files.readAllBytes(xml.toPath()), "UTF-8").replaceFirst(de, para).getBytes("UTF-8"));
		return f;
	}

	/** null se concluído, senão a mensagem de falha. */
	static String resultado(DeferredWizardResult r, Object... valores) {
		// The arguments alternate key and value. For example, ("filePath", p, "dirPath", d) gives
		// the map {filePath=p, dirPath=d}; an odd count throws ArrayIndexOutOfBoundsException.
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < valores.length; i += 2) {
			map.put((String) valores[i], valores[i + 1]);
		}
		// The handle is called on this thread, inside start. If start returns before calling
		// finished or failed, the default text reports a failure.
		final String[] falha = { "sem resultado" };
		r.start(map, new ResultProgressHandle() {
			public void setProgress(int current, int total) {
			}

			public void finished(Object result) {
				falha[0] = null;
			}

			public void failed(String message, boolean canNavigateBack) {
				falha[0] = message;
			}
		});
		return falha[0];
	}

	static List<Remessa> importadas(int ano) {
		List<Remessa> list = new ArrayList<Remessa>();
		// Keeps the server's order of open remittances for this orgao, so get(0) is the first one
		// with the given year.
		for (Remessa r : bc.buscarRemessasAbertas(orgao.getId())) {
			if (r.getAno() == ano) {
				list.add(r);
			}
		}
		return list;
	}
}
