package br.gov.rn.tce.siai.dp.coleta.presenter;

import br.gov.frameworkdemoiselle.annotation.Name;
import br.gov.frameworkdemoiselle.stereotype.ViewController;
import br.gov.frameworkdemoiselle.util.ResourceBundle;
import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.ViewRequired;
import br.gov.rn.tce.siai.dp.coleta.business.ConfiguracaoUnidadeGestoraBC;
import br.gov.rn.tce.siai.dp.coleta.domain.ConfiguracaoUnidadeGestora;
import br.gov.rn.tce.siai.dp.coleta.security.Credenciais;
import br.gov.rn.tce.siai.dp.coleta.util.MessagesUtil;
import br.gov.rn.tce.siai.dp.coleta.util.ValidatorUtil;
import br.gov.rn.tce.siai.dp.coleta.view.window.LoginForm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.enterprise.util.AnnotationLiteral;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Login do usuário. With no stored configuration of the managed unit, its form opens first;
 * the main window opens once the configuration exists.
 */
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
		loginForm = new LoginForm(new ActionListener() {
			@Override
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
		credenciais.setLogin(login.trim());
		credenciais.setConfiguracaoUnidadeGestora(configuracaoBC.buscarConfiguracao());
		if (credenciais.getConfiguracaoUnidadeGestora() == null) {
			// The observer shows the modal configuration form and stores the saved one in credenciais.
			EventManager.fire(new ConfiguracaoUnidadeGestora(), new AnnotationLiteral<ViewRequired>() {
			});
			if (credenciais.getConfiguracaoUnidadeGestora() == null) {
				return;
			}
		}
		loginForm.dispose();
		mainPresenter.showEntrance();
	}
}
