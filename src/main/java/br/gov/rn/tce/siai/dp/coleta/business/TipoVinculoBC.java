/*
 * Business controller listing TipoVinculo entries through the generic TipoBC lookup.
 */
package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.rn.tce.siai.dp.coleta.domain.TipoVinculo;

@BusinessController
public class TipoVinculoBC extends TipoBC<TipoVinculo> {
}
