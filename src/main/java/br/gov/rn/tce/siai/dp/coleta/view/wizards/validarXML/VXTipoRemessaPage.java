package br.gov.rn.tce.siai.dp.coleta.view.wizards.validarXML;

import br.gov.rn.tce.siai.dp.coleta.view.wizards.importarXML.IXTipoRemessaPage;

/**
 * Escolha do tipo da remessa do XML a validar (radioFolhaPagamento / radioQuadroFuncional).
 */
public class VXTipoRemessaPage extends IXTipoRemessaPage {
}
