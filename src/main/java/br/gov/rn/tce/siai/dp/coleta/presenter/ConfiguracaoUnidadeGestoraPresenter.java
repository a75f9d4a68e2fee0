/*
 * Opens the unidade gestora settings form and saves it. The stored configuration wins over the one
 * carried by the event. A successful save also updates the Credenciais session copy and the main
 * window toolbar, so later remessas pick up the new órgão and responsáveis.
 */
package br.gov.rn.tce.siai.dp.coleta.presenter;

import br.gov.frameworkdemoiselle.annotation.Name;
import br.gov.frameworkdemoiselle.stereotype.ViewController;
import br.gov.frameworkdemoiselle.util.ResourceBundle;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.*;
import br.gov.rn.tce.siai.dp.coleta.business.ConfiguracaoUnidadeGestoraBC;
import br.gov.rn.tce.siai.dp.coleta.configuration.InternalConfiguration;
import br.gov.rn.tce.siai.dp.coleta.domain.ConfiguracaoUnidadeGestora;
import br.gov.rn.tce.siai.dp.coleta.security.Credenciais;
import br.gov.rn.tce.siai.dp.coleta.util.*;
import br.gov.rn.tce.siai.dp.coleta.view.window.ConfiguracaoUnidadeGestoraForm;

import javax.enterprise.event.Observes;
import javax.inject.*;

/** Configuração da unidade gestora num diálogo modal (a do evento no primeiro uso). */
@ViewController
@Singleton
public class ConfiguracaoUnidadeGestoraPresenter {

	@Inject
	@Name("messages")
	private ResourceBundle bundleMessages;

	@Inject
	private ConfiguracaoUnidadeGestoraBC configuracaoBC;

	@Inject
	private Credenciais credenciais;

	@Inject
	private MainPresenter mainPresenter;

	/**
	 * The event object is used only when nothing is stored yet, which lets the sender supply a
	 * blank configuration.
	 */
	public void abrir(@Observes @ViewRequired ConfiguracaoUnidadeGestora nova) {
		ConfiguracaoUnidadeGestora config = configuracaoBC.buscarConfiguracao();
		ConfiguracaoUnidadeGestoraForm form = new ConfiguracaoUnidadeGestoraForm(config == null ? nova : config);
		SwingUtil.center(form, InternalConfiguration.getConfiguracaoOrgaoFormDimension());
		form.setVisible(true);
	}

	public void salvar(@Observes @Saved ConfiguracaoUnidadeGestoraForm form) {
		// Both codigo and nome are required. On failure the form stays open and nothing is saved.
		if (ValidatorUtil.isEmpty(form.getCodigo()) || ValidatorUtil.isEmpty(form.getNome())) {
			MessagesUtil.error(bundleMessages.getString("form.configuracao.obrigatorio"));
			return;
		}
		ConfiguracaoUnidadeGestora salva = configuracaoBC.salvar(form.getConfiguracao());
		// Later remessa creation reads the órgão and responsáveis from Credenciais, so the session
		// copy must be replaced with the saved one.
		credenciais.setConfiguracaoUnidadeGestora(salva);
		// The entrance window may not exist yet, for example on a first configuration before it is
		// shown. salva.getOrgao() must be non-null here.
		if (mainPresenter.getEntrance() != null) {
			mainPresenter.getEntrance().setUnidadeGestoraToolBar(salva.getOrgao().toString());
		}
		form.dispose();
	}
}
