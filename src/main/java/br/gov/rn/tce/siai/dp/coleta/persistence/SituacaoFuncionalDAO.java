package br.gov.rn.tce.siai.dp.coleta.persistence;

import br.gov.frameworkdemoiselle.stereotype.PersistenceController;
import br.gov.rn.tce.siai.dp.coleta.domain.SituacaoFuncional;

@PersistenceController
public class SituacaoFuncionalDAO extends TipoDAO<SituacaoFuncional> {

	private static final long serialVersionUID = 1L;
}
