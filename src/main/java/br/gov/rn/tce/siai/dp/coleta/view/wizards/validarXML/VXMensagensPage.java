package br.gov.rn.tce.siai.dp.coleta.view.wizards.validarXML;

import br.gov.rn.tce.siai.dp.coleta.view.wizards.importarXML.IXMensagensPage;

/** Sem a verificação da unidade gestora. */
public class VXMensagensPage extends IXMensagensPage {
}
