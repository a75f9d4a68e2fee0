/*
 * Remittance-type page of the validation wizard, identical to the import one.
 */
package br.gov.rn.tce.siai.dp.coleta.view.wizards.validarXML;

import br.gov.rn.tce.siai.dp.coleta.view.wizards.importarXML.IXTipoRemessaPage;

public class VXTipoRemessaPage extends IXTipoRemessaPage {
}
