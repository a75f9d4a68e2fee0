/*
 * A wizard page with one directory field named dirPath, reusing the chooser and validation of
 * IXArquivoPage. GAEResult reads the folder back under that name.
 */
package br.gov.rn.tce.siai.dp.coleta.view.wizards.gerarArquivoEnvio;

import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;
import br.gov.rn.tce.siai.dp.coleta.view.wizards.importarXML.IXArquivoPage;

/** Pasta do arquivo de envio. */
public class GAELocalSaidaPage extends IXArquivoPage {

	public GAELocalSaidaPage() {
		super("dirPath", true);
	}

	public static String getDescription() {
		return ResourceBundleFactory.getMessagesBundle().getString("wizard.saida.titulo");
	}
}
