/*
 * Business controller listing TipoItemContracheque entries through the generic type-table base
 * TipoBC.
 */
package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.rn.tce.siai.dp.coleta.domain.TipoItemContracheque;

@BusinessController
public class TipoItemContrachequeBC extends TipoBC<TipoItemContracheque> {
}
