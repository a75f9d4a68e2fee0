/*
 * Singleton holding the session's login and the management unit configuration. UsuarioPresenter
 * sets both in entrar, and a null configuration there keeps the user on the login form.
 */
package br.gov.rn.tce.siai.dp.coleta.security;

import br.gov.rn.tce.siai.dp.coleta.domain.ConfiguracaoUnidadeGestora;

import javax.inject.Singleton;

/** Usuário logado e configuração da unidade gestora. */
@Singleton
public class Credenciais {

	private String login;

	private ConfiguracaoUnidadeGestora configuracaoUnidadeGestora;

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public ConfiguracaoUnidadeGestora getConfiguracaoUnidadeGestora() {
		return configuracaoUnidadeGestora;
	}

	public void setConfiguracaoUnidadeGestora(ConfiguracaoUnidadeGestora configuracaoUnidadeGestora) {
		this.configuracaoUnidadeGestora = configuracaoUnidadeGestora;
	}
}
