/*
 * Business controller listing RegimeJuridico entries through the generic type-table base TipoBC.
 */
package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.rn.tce.siai.dp.coleta.domain.RegimeJuridico;

@BusinessController
public class RegimeJuridicoBC extends TipoBC<RegimeJuridico> {
}
