/*
 * Business controller listing SituacaoFuncional entries through the generic type-table base
 * TipoBC.
 */
package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.rn.tce.siai.dp.coleta.domain.SituacaoFuncional;

@BusinessController
public class SituacaoFuncionalBC extends TipoBC<SituacaoFuncional> {
}
