/*
 * Business controller listing TipoFolha entries through the generic TipoBC lookup.
 */
package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.rn.tce.siai.dp.coleta.domain.TipoFolha;

@BusinessController
public class TipoFolhaBC extends TipoBC<TipoFolha> {
}
