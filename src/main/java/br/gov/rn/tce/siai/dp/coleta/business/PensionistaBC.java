package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;

/** Only injected (ListaRemessasPresenter); nothing calls it yet. */
@BusinessController
public class PensionistaBC {
}
