/*
 * CRUD DAO for ConfiguracaoUnidadeGestora. Inherited load and findAll return detached entities
 * through BaseDAO.
 */
package br.gov.rn.tce.siai.dp.coleta.persistence;

import br.gov.frameworkdemoiselle.stereotype.PersistenceController;
import br.gov.rn.tce.siai.dp.coleta.domain.ConfiguracaoUnidadeGestora;

@PersistenceController
public class ConfiguracaoUnidadeGestoraDAO extends BaseDAO<ConfiguracaoUnidadeGestora> {
}
