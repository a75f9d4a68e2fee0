/*
 * Drives the login window. showForm sets pt_BR as the default locale and opens LoginForm, whose
 * action calls entrar. entrar rejects a blank login and stores the trimmed login in the shared
 * Credenciais together with the configuration returned by ConfiguracaoUnidadeGestoraBC. If there
 * is no configuration, it fires a ViewRequired event so that one can be supplied. Only a
 * configuration present afterwards closes the login form and opens the main entrance.
 */
package br.gov.rn.tce.siai.dp.coleta.presenter;

import br.gov.frameworkdemoiselle.annotation.Name;
import br.gov.frameworkdemoiselle.stereotype.ViewController;
import br.gov.frameworkdemoiselle.util.ResourceBundle;
import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.ViewRequired;
import br.gov.rn.tce.siai.dp.coleta.business.ConfiguracaoUnidadeGestoraBC;
import br.gov.rn.tce.siai.dp.coleta.domain.ConfiguracaoUnidadeGestora;
import br.gov.rn.tce.siai.dp.coleta.security.Credenciais;
import br.gov.rn.tce.siai.dp.coleta.util.*;
import br.gov.rn.tce.siai.dp.coleta.view.window.LoginForm;

import java.awt.event.*;
import java.util.Locale;

import javax.enterprise.util.AnnotationLiteral;
import javax.inject.*;
import javax.swing.JComponent;

/** Login; sem configuração da unidade gestora, o formulário dela abre antes da janela principal. */
@ViewController
@Singleton
public class UsuarioPresenter {

	@Inject
	@Name("messages")
	private ResourceBundle bundleMessages;

	@Inject
	private Credenciais credenciais;

	@Inject
	private ConfiguracaoUnidadeGestoraBC configuracaoBC;

	@Inject
	private MainPresenter mainPresenter;

	private LoginForm loginForm;

	public void showForm() {
		// Diálogos padrão do Swing (Sim/Não, Cancelar) em português.
		Locale.setDefault(new Locale("pt", "BR"));
		// Copies the JVM default just set, so Swing components created after this point also use
		// pt_BR.
		JComponent.setDefaultLocale(Locale.getDefault());
		loginForm = new LoginForm(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				entrar();
			}
		});
		loginForm.setVisible(true);
	}

	private void entrar() {
		String login = loginForm.getLogin();
		if (ValidatorUtil.isEmpty(login)) {
			MessagesUtil.error(bundleMessages.getString("login.validator.required"));
			return;
		}
		// isEmpty trims before testing, so "  " was already rejected; the stored login has no
		// surrounding spaces.
		credenciais.setLogin(login.trim());
		credenciais.setConfiguracaoUnidadeGestora(configuracaoBC.buscarConfiguracao());
		if (credenciais.getConfiguracaoUnidadeGestora() == null) {
			EventManager.fire(new ConfiguracaoUnidadeGestora(), new AnnotationLiteral<ViewRequired>() {});
		}
		// Read again after the event. The login proceeds only if handling the event left a
		// configuration in credenciais; otherwise the login form stays open for another try.
		if (credenciais.getConfiguracaoUnidadeGestora() != null) {
			loginForm.dispose();
			mainPresenter.showEntrance();
		}
	}
}
