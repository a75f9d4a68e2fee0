/*
 * Tests for update checks, version comparison, e-mailed error reports and PDF creation. The update
 * location, database URL and SMTP port come from system properties that tests set and limpar
 * clears. Update checks run on a thread started by verificar, and the tests wait for the form or
 * join that thread. The mail test runs a minimal SMTP responder on a loopback socket and records
 * what the client sends.
 */
package br.gov.rn.tce.siai.dp.coleta.presenter;

import static br.gov.rn.tce.siai.dp.coleta.TestContainer.*;
import static org.junit.Assert.*;

import br.gov.rn.tce.siai.dp.coleta.bus.events.ShowUpdateSystem;
import br.gov.rn.tce.siai.dp.coleta.domain.Release;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;
import br.gov.rn.tce.siai.dp.coleta.util.*;
import br.gov.rn.tce.siai.dp.coleta.view.window.UpdateFom;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.HashMap;

import javax.persistence.EntityManager;
import javax.swing.*;

import net.sf.jasperreports.engine.*;

import org.jdesktop.swingx.error.*;
import org.junit.*;

public class AjudaTest {

	/**
	 * Runs after every test, so a property set by one test does not steer the next.
	 */
	@After
	public void limpar() {
		System.clearProperty("update.location");
		System.clearProperty("database.url");
		System.clearProperty("mail.smtp.port");
	}

	@Test
	public void releaseNovaMostraNotasEAtualizarRodaSql() throws Exception {
		// A temporary update location holding a release descriptor for 1.0.10 with notes, plus the
		// SQL script copied from stubs/update.
		Path dir = Files.createTempDirectory("update");
		Files.write(dir.resolve("release.xml"), "<release><versao>1.0.10</versao><notas><![CDATA[<b>Novidades</b>]]></notas></release>".getBytes());
		Files.copy(Paths.get("stubs/update/update.sql"), dir.resolve("update.sql"));
		System.setProperty("update.location", dir.toString());
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes,
		// so the query at the end still sees the script's effect.
		System.setProperty("database.url", "jdbc:h2:mem:coleta;DB_CLOSE_DELAY=-1");
		// The check runs on its own thread; the form it opens is found with window().
		Thread t = verificar();
		UpdateFom form = window(UpdateFom.class);
		assertTrue(form.getInfoPane().getText().contains("Novidades"));
		final JButton atualizar = find(form, JButton.class, "Atualizar");
		try {
			edt(new Runnable() {
				public void run() {
					atualizar.doClick();
				}
			});
		} catch (Exception e) { // sem navegador registrado, só o browse falha
			assertTrue(e.getCause() instanceof UnsupportedOperationException);
			form.dispose();
		}
		// Waits up to 10 s for the check thread, then expects the atualizacao table to hold 1.0.0.
		t.join(10000);
		assertEquals("1.0.0", get(EntityManager.class).createNativeQuery("SELECT versao FROM atualizacao").getSingleResult());
	}

	@Test
	public void releaseIgualNaoMostraForm() throws Exception {
		// With no update.location set, the thread must end (or 20 s pass) without an update form
		// showing.
		verificar().join(20000);
		assertNull(showing(UpdateFom.class));
	}

	@Test
	public void atualizarSemReleaseMostraErro() throws Exception {
		// An empty directory has no release descriptor, so opening the update form ends in the
		// generic error dialog.
		System.setProperty("update.location", Files.createTempDirectory("update").toString());
		get(UpdatePresenter.class).showUpdateForm(new ShowUpdateSystem());
		assertTrue(answer(JOptionPane.OK_OPTION).getMessage().toString().contains("Erro ao atualizar sistema."));
	}

	@Test
	public void compareToPorPartesNumericas() {
		assertTrue(release("1.0.10").compareTo(release("1.0.9")) > 0);
		assertEquals(0, release("1.0").compareTo(release("1.0.0")));
		assertTrue(release("1.0.0.1").compareTo(release("1.0")) > 0);
		assertTrue(release("1").compareTo(release("1.0.1")) < 0);
	}

	@Test
	public void relatorioDeErroEnviadoPorEmail() throws Exception {
		// Port 0 lets the system choose a free port; backlog 1, bound to loopback. The port
		// reaches the mail code through mail.smtp.port.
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
					// Each line is recorded until end of stream or QUIT. In command mode, DATA
					// gets 354 and enters data mode, and any other command gets 250. In data mode,
					// lines get no reply until a lone "." gets 250 and leaves. Example: "DATA"
					// gives r="354 ok" and dados=true; a body line gives r=null and dados stays
					// true; "." gives r="250 ok" and dados=false.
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
					// An I/O failure goes into the transcript, so the assertions below show it.
					recebido.append(e);
				}
			}
		};
		smtp.start();
		login();
		get(MailErrorReporter.class).reportError(new ErrorInfo("t", "b", "<b>detalhe</b>", null,
				new IllegalStateException("falha de teste"), ErrorLevel.FATAL, null));
		smtp.join(10000);
		servidor.close();
		// Joins quoted-printable soft line breaks ("=" at line end), so long lines such as the
		// exception text can be matched whole.
		String mail = recebido.toString().replace("=\n", "");
		assertTrue(mail.contains("RCPT TO:<erros@localhost>"));
		assertTrue(mail.contains("Subject: [erros-sistemas] " + ResourceBundleFactory.getSystemCoreBundle().getString("system.name")));
		assertTrue(mail.contains("java.lang.IllegalStateException: falha de teste"));
		// The confirmation dialog's message has its tags stripped before it is compared with the
		// bundle text.
		assertEquals(ResourceBundleFactory.getMessagesBundle().getString("generic.fatal.mail.report.sucess"),
				answer(JOptionPane.OK_OPTION).getMessage().toString().replaceAll("<[^>]+>", ""));
	}

	@Test
	public void createPdfDeRelatorioCompilado() throws Exception {
		// A minimal report that prints one String parameter in its title band.
		String jrxml = "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"t\" pageWidth=\"200\""
				+ " pageHeight=\"100\" columnWidth=\"200\" leftMargin=\"0\" rightMargin=\"0\" topMargin=\"0\" bottomMargin=\"0\">"
				+ "<parameter name=\"nome\" class=\"java.lang.String\"/><title><band height=\"20\"><textField><reportElement x=\"0\""
				+ " y=\"0\" width=\"200\" height=\"20\"/><textFieldExpression><![CDATA[$P{nome}]]></textFieldExpression></textField>"
				+ "</band></title></jasperReport>";
		// Compiled into the root of the test classes directory; the bare name teste.jasper is then
		// passed to ReportUtil.
		File classes = new File(AjudaTest.class.getResource("/").toURI());
		JasperCompileManager.compileReportToStream(new ByteArrayInputStream(jrxml.getBytes()),
				new FileOutputStream(new File(classes, "teste.jasper")));
		File pdf = File.createTempFile("relatorio", ".pdf");
		HashMap<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("nome", "Teste");
		ReportUtil.createPDF(pdf.getPath(), "teste.jasper", parametros, new JREmptyDataSource());
		// ISO-8859-1 maps every byte to one char, so the binary file decodes safely before the
		// "%PDF" header check.
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
	}

	private static Release release(String versao) {
		Release r = new Release();
		r.setVersao(versao);
		return r;
	}

	/**
	 * Starts the update check and returns the thread so callers can join it; URISyntaxException is
	 * rethrown unchecked because run cannot throw checked exceptions.
	 */
	private static Thread verificar() {
		Thread t = new Thread() {
			public void run() {
				try {
					get(UpdatePresenter.class).verificarUpdate();
				} catch (URISyntaxException e) {
					throw new IllegalStateException(e);
				}
			}
		};
		t.start();
		return t;
	}
}
