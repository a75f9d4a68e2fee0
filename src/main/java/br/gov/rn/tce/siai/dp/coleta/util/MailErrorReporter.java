/*
 * Builds an HTML error report and mails it when a failure dialog asks for it, implementing the
 * SwingX ErrorReporter hook. Nothing is sent unless the automatic-mail preference is on. The body
 * gathers the system name and version from the core bundle, the current time, the logged user's
 * unit and responsible people, and the error level, message and stack trace. Each part goes
 * through formatMessageHTML, and the user then gets an info dialog saying whether the mail went
 * out.
 */
package br.gov.rn.tce.siai.dp.coleta.util;

import br.gov.frameworkdemoiselle.annotation.Name;
import br.gov.rn.tce.siai.dp.coleta.business.PreferencesBC;
import br.gov.rn.tce.siai.dp.coleta.security.Credenciais;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.ResourceBundle;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.mail.EmailException;
import org.jdesktop.swingx.error.ErrorInfo;
import org.jdesktop.swingx.error.ErrorReporter;

/**
 * 
 * Classe responsável por implementar o envio de relatório de falha de exceções de modo automático por email para interessados no controle de falhas do sistema.
 * 
 */
public class MailErrorReporter implements ErrorReporter {

	@Inject
	MailSender sender;
	
	@Inject
	private PreferencesBC preferencesBC;
	
	@Inject
	@Name("system-core")
	private ResourceBundle bundleCore;
	
	@Inject
	private ResourceBundle bundleMessage;
	
	@Inject
	private Credenciais credenciais;

	/** Envia o erro para e-mail */
	public void reportError(ErrorInfo errorInfo) throws NullPointerException {
		if (preferencesBC.getDefaultAutomaticMail()) {
			try {
				StringBuffer message = new StringBuffer();
	
				message.append(formatMessageHTML("PROJETO", bundleCore.getString("system.name") + " v." + bundleCore.getString("system.version")));
				message.append(formatMessageHTML("DATA/HORA", new Date().toString()));
				message.append(formatMessageHTML("ÓRGÃO", credenciais.getConfiguracaoUnidadeGestora().getOrgao().getNomeCodigo()));
				message.append(formatMessageHTML("RESPONSÁVEL GERAL", credenciais.getConfiguracaoUnidadeGestora().getResponsavelGeral().getNome() + " (" + credenciais.getConfiguracaoUnidadeGestora().getResponsavelGeral().getEmail() + ")"));
				message.append(formatMessageHTML("RESPONSÁVEL ENVIO", credenciais.getConfiguracaoUnidadeGestora().getResponsavelEnvio().getNome() + " (" + credenciais.getConfiguracaoUnidadeGestora().getResponsavelEnvio().getEmail() + ")"));
				message.append(formatMessageHTML("USUÁRIO LOGADO", credenciais.getLogin()));
				message.append(formatMessageHTML("NÍVEL DO ERRO", errorInfo.getErrorLevel().getName()));
				// Tags are stripped from the detailed message, so "<html>Falha<br/>" becomes
				// "Falha" before it is placed inside the HTML body.
				message.append(formatMessageHTML("ERRO", errorInfo.getDetailedErrorMessage().replaceAll("<[^>]+>", "")));
	
				// The stack trace is printed into a string writer so it can be embedded as text
				// instead of going to the console.
				StringWriter sw = new StringWriter(); 
	            errorInfo.getErrorException().printStackTrace(new PrintWriter(sw));
				
				message.append(formatMessageHTML("DETALHES DO ERRO", sw.toString()));
	
				// The same configured error address is passed as both address arguments; the
				// subject is prefixed with "[erros-sistemas]" and the system name.
				sender.sendMail(preferencesBC.getDefaultEmailErro(), preferencesBC.getDefaultEmailErro(), "[erros-sistemas] " + bundleCore.getString("system.name"),
				        message.toString());
				MessagesUtil.info(bundleMessage.getString("generic.fatal.mail.report.sucess"));
			} catch (EmailException e) {
				MessagesUtil.info(bundleMessage.getString("generic.fatal.mail.report.fail"));
			}
		}
	}
	
	/**
	 * Always emits the bold category line, and adds the content only when it is non-empty, so
	 * ("ERRO", "") yields "<b>ERRO</b>:<br/>" alone.
	 */
	private String formatMessageHTML(String categoria, String conteudo) {
		String formatted = "<b>" + categoria + "</b>:<br/>";
		if (StringUtils.isNotEmpty(conteudo)) {
			formatted += " " + conteudo + "<br/>";
		}
		return formatted;
	}	
	
}
