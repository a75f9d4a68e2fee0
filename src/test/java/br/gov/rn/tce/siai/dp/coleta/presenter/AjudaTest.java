package br.gov.rn.tce.siai.dp.coleta.presenter;

import static org.junit.Assert.*;

import br.gov.rn.tce.siai.dp.coleta.TestContainer;
import br.gov.rn.tce.siai.dp.coleta.domain.*;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;
import br.gov.rn.tce.siai.dp.coleta.util.*;
import br.gov.rn.tce.siai.dp.coleta.view.window.UpdateFom;

import java.awt.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.HashMap;

import javax.persistence.EntityManager;
import javax.swing.*;

import net.sf.jasperreports.engine.*;

import org.jdesktop.swingx.error.*;
import org.junit.*;

/** Ajuda > Atualizar, relatório de erro por e-mail e ReportUtil. */
public class AjudaTest {

	@BeforeClass
	public static void start() {
		TestContainer.start();
	}

	@After
	public void limpar() {
		System.clearProperty("update.location");
		System.clearProperty("database.url");
		System.clearProperty("mail.smtp.port");
	}

	@Test
	public void releaseNovaMostraNotasEAtualizarRodaSql() throws Exception {
		Path dir = Files.createTempDirectory("update");
		Files.write(dir.resolve("release.xml"), "<release><versao>1.0.10</versao><notas><![CDATA[<b>Novidades</b>]]></notas></release>".getBytes());
		Files.copy(Paths.get("stubs/update/update.sql"), dir.resolve("update.sql"));
		System.setProperty("update.location", dir.toString());
		System.setProperty("database.url", "jdbc:h2:mem:coleta;DB_CLOSE_DELAY=-1");
		Thread t = verificar();
		UpdateFom form = (UpdateFom) esperar(UpdateFom.class);
		assertTrue(form.getInfoPane().getText().contains("Novidades"));
		final JButton atualizar = (JButton) achar(form, JButton.class);
		assertEquals("Atualizar", atualizar.getText());
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					atualizar.doClick();
				}
			});
		} catch (Exception e) { // sem navegador registrado, só o browse falha
			assertFalse(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
			assertTrue(e.getCause() instanceof UnsupportedOperationException);
			form.dispose();
		}
		t.join(10000);
		EntityManager em = TestContainer.get(EntityManager.class);
		assertEquals("1.0.0", em.createNativeQuery("SELECT versao FROM atualizacao").getSingleResult());
	}

	@Test
	public void releaseIgualNaoMostraForm() throws Exception {
		verificar().join(20000);
		for (Window w : Window.getWindows()) {
			assertFalse(w instanceof UpdateFom && w.isShowing());
		}
	}

	@Test
	public void compareToPorPartesNumericas() {
		assertTrue(release("1.0.10").compareTo(release("1.0.9")) > 0);
		assertTrue(release("1.2.0").compareTo(release("1.10.0")) < 0);
		assertEquals(0, release("1.0").compareTo(release("1.0.0")));
		assertTrue(release("1.0.0.1").compareTo(release("1.0")) > 0);
		assertTrue(release("1").compareTo(release("1.0.1")) < 0);
	}

	@Test
	public void relatorioDeErroEnviadoPorEmail() throws Exception {
		final ServerSocket servidor = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		System.setProperty("mail.smtp.port", "" + servidor.getLocalPort());
		final StringBuilder recebido = new StringBuilder();
		Thread smtp = new Thread() {
			public void run() {
				try (Socket s = servidor.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
					Writer out = new OutputStreamWriter(s.getOutputStream());
					out.write("220 teste\r\n");
					out.flush();
					boolean dados = false;
					for (String l; (l = in.readLine()) != null && !l.startsWith("QUIT");) {
						recebido.append(l).append('\n');
						String r = dados ? (l.equals(".") ? "250 ok" : null) : l.startsWith("DATA") ? "354 ok" : "250 ok";
						dados = dados ? r == null : r.startsWith("354");
						if (r != null) {
							out.write(r + "\r\n");
							out.flush();
						}
					}
					out.write("221 ok\r\n");
					out.flush();
				} catch (IOException e) {
					recebido.append(e);
				}
			}
		};
		smtp.start();
		ConfiguracaoUnidadeGestora config = TestContainer.login().getConfiguracaoUnidadeGestora();
		if (config.getResponsavelGeral() == null) {
			config.setResponsavelGeral(new Responsavel());
		}
		if (config.getResponsavelEnvio() == null) {
			config.setResponsavelEnvio(new Responsavel());
		}
		TestContainer.get(MailErrorReporter.class).reportError(new ErrorInfo("t", "b", "<b>detalhe</b>", null,
				new IllegalStateException("falha de teste"), ErrorLevel.FATAL, null));
		smtp.join(10000);
		servidor.close();
		String mail = recebido.toString().replace("=\n", "");
		assertTrue(mail.contains("RCPT TO:<erros@localhost>"));
		assertTrue(mail.contains("Subject: [erros-sistemas] SIAI-DP Coleta"));
		assertTrue(mail.contains("java.lang.IllegalStateException: falha de teste"));
		Window aviso = esperar(JOptionPane.class);
		assertEquals(ResourceBundleFactory.getMessagesBundle().getString("generic.fatal.mail.report.sucess"),
				((JOptionPane) achar(aviso, JOptionPane.class)).getMessage().toString().replaceAll("<[^>]+>", ""));
		aviso.dispose();
	}

	@Test
	public void createPdfDeRelatorioCompilado() throws Exception {
		String jrxml = "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"t\" pageWidth=\"200\""
				+ " pageHeight=\"100\" columnWidth=\"200\" leftMargin=\"0\" rightMargin=\"0\" topMargin=\"0\" bottomMargin=\"0\">"
				+ "<parameter name=\"nome\" class=\"java.lang.String\"/><title><band height=\"20\"><textField><reportElement x=\"0\""
				+ " y=\"0\" width=\"200\" height=\"20\"/><textFieldExpression><![CDATA[$P{nome}]]></textFieldExpression></textField>"
				+ "</band></title></jasperReport>";
		File classes = new File(AjudaTest.class.getResource("/").toURI());
		JasperCompileManager.compileReportToStream(new ByteArrayInputStream(jrxml.getBytes()),
				new FileOutputStream(new File(classes, "teste.jasper")));
		File pdf = File.createTempFile("relatorio", ".pdf");
		HashMap<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("nome", "Teste");
		ReportUtil.createPDF(pdf.getPath(), "teste.jasper", parametros, new JREmptyDataSource());
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
	}

	private static Release release(String versao) {
		Release r = new Release();
		r.setVersao(versao);
		return r;
	}

	private static Thread verificar() {
		Thread t = new Thread() {
			public void run() {
				try {
					TestContainer.get(UpdatePresenter.class).verificarUpdate();
				} catch (URISyntaxException e) {
					throw new IllegalStateException(e);
				}
			}
		};
		t.start();
		return t;
	}

	private static Component achar(Container c, Class<?> tipo) {
		for (Component x : c.getComponents()) {
			Component y = tipo.isInstance(x) ? x : x instanceof Container ? achar((Container) x, tipo) : null;
			if (y != null) {
				return y;
			}
		}
		return null;
	}

	private static Window esperar(Class<?> tipo) throws InterruptedException {
		for (int i = 0; i < 100; i++, Thread.sleep(100)) {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && (tipo.isInstance(w) || achar(w, tipo) != null)) {
					return w;
				}
			}
		}
		throw new AssertionError(tipo);
	}
}
