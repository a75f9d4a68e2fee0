/*
 * Exposes the Banco type table through TipoBC; findBancosEmOrdem simply returns the inherited
 * findAll list.
 */
package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.rn.tce.siai.dp.coleta.domain.Banco;

import java.util.List;

@BusinessController
public class BancoBC extends TipoBC<Banco> {

	public List<Banco> findBancosEmOrdem() {
		return findAll();
	}
}
