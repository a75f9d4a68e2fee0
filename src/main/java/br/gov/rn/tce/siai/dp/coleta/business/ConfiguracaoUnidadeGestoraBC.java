/*
 * Wraps the DAO for the managed unit's configuration: the first stored row counts as the
 * configuration, and saving picks insert or update from whether an id exists.
 */
package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.frameworkdemoiselle.template.DelegateCrud;
import br.gov.frameworkdemoiselle.transaction.Transactional;
import br.gov.rn.tce.siai.dp.coleta.domain.ConfiguracaoUnidadeGestora;
import br.gov.rn.tce.siai.dp.coleta.persistence.ConfiguracaoUnidadeGestoraDAO;

import java.util.List;

@BusinessController
public class ConfiguracaoUnidadeGestoraBC extends DelegateCrud<ConfiguracaoUnidadeGestora, Long, ConfiguracaoUnidadeGestoraDAO> {

	public ConfiguracaoUnidadeGestora buscarConfiguracao() {
		List<ConfiguracaoUnidadeGestora> lista = getDelegate().findAll();
		// An empty table gives null; with several rows only the first one from findAll is
		// returned.
		return lista.isEmpty() ? null : lista.get(0);
	}

	@Transactional
	public ConfiguracaoUnidadeGestora salvar(ConfiguracaoUnidadeGestora config) {
		// A null id means never persisted, so insert; otherwise update. The same object is
		// returned.
		if (config.getId() == null) {
			insert(config);
		} else {
			update(config);
		}
		return config;
	}
}
