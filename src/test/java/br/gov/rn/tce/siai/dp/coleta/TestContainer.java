package br.gov.rn.tce.siai.dp.coleta;

import br.gov.rn.tce.siai.dp.coleta.business.ConfiguracaoUnidadeGestoraBC;
import br.gov.rn.tce.siai.dp.coleta.domain.*;
import br.gov.rn.tce.siai.dp.coleta.security.Credenciais;

import javax.enterprise.event.Observes;
import javax.enterprise.inject.spi.Extension;
import javax.enterprise.inject.spi.ProcessAnnotatedType;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;

/**
 * One Weld SE container per JVM, on the in-memory database (src/test/resources). Weld.initialize()
 * fires ContainerInitialized (the lookup rows get loaded); this extension vetoes Startup so its start never runs.
 */
public class TestContainer implements Extension {

	private static WeldContainer container;

	public static synchronized WeldContainer start() {
		if (container == null) {
			Weld weld = new Weld();
			weld.addExtension(new TestContainer());
			container = weld.initialize();
		}
		return container;
	}

	public static <T> T get(Class<T> type) {
		return start().instance().select(type).get();
	}

	/** Stores unit 101 "Prefeitura Teste" if no configuration is stored; logs "teste" in with the stored one. */
	public static Credenciais login() {
		ConfiguracaoUnidadeGestoraBC bc = get(ConfiguracaoUnidadeGestoraBC.class);
		ConfiguracaoUnidadeGestora config = bc.buscarConfiguracao();
		if (config == null) {
			config = new ConfiguracaoUnidadeGestora();
			config.setOrgao(new Unidade());
			config.getOrgao().setCodigo("101");
			config.getOrgao().setNome("Prefeitura Teste");
			config.setResponsavelGeral(new Responsavel());
			config.setResponsavelEnvio(new Responsavel());
			config = bc.salvar(config);
		}
		Credenciais credenciais = get(Credenciais.class);
		credenciais.setLogin("teste");
		credenciais.setConfiguracaoUnidadeGestora(config);
		return credenciais;
	}

	void vetarStartup(@Observes ProcessAnnotatedType<?> event) {
		if (event.getAnnotatedType().getJavaClass() == Startup.class) {
			event.veto();
		}
	}
}
