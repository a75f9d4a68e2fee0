/*
 * Business controller listing Escolaridade entries through the generic TipoBC lookup.
 */
package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.rn.tce.siai.dp.coleta.domain.Escolaridade;

@BusinessController
public class EscolaridadeBC extends TipoBC<Escolaridade> {
}
