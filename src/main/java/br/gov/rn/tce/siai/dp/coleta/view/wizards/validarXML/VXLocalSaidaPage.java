/*
 * Output-location page of the validation wizard: it reuses the import wizard's file page and adds
 * a field under the key dirPath.
 */
package br.gov.rn.tce.siai.dp.coleta.view.wizards.validarXML;

import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;
import br.gov.rn.tce.siai.dp.coleta.view.wizards.importarXML.IXArquivoPage;

public class VXLocalSaidaPage extends IXArquivoPage {

	public VXLocalSaidaPage() {
		addCampo("dirPath", true);
	}

	public static String getDescription() {
		return ResourceBundleFactory.getMessagesBundle().getString("wizard.arquivoSaida.titulo");
	}
}
