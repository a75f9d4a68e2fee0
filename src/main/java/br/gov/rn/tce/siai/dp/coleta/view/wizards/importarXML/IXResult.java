/*
 * Runs the XML import when the wizard finishes. It reads the chosen path from the wizard settings
 * and fires it as a File event qualified for import. It then reports either a summary with the
 * success message and the absolute path, or a failure message.
 */
package br.gov.rn.tce.siai.dp.coleta.view.wizards.importarXML;

import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.ImportXMLRequired;
import br.gov.rn.tce.siai.dp.coleta.exception.SIAIException;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;

import java.io.File;
import java.util.*;

import javax.enterprise.util.AnnotationLiteral;

import org.netbeans.spi.wizard.*;

public class IXResult extends DeferredWizardResult {

	public IXResult() {
		super(true);
	}

	@Override
	public void start(Map settings, ResultProgressHandle progress) {
		ResourceBundle bundle = ResourceBundleFactory.getMessagesBundle();
		try {
			File file = new File((String) settings.get("filePath"));
			// The import runs inside the observers of this event; if they throw SIAIException, the
			// success summary is never built.
			EventManager.fire(file, new AnnotationLiteral<ImportXMLRequired>() {});
			String[] itens = { bundle.getString("wizard.importar.sucesso"), file.getAbsolutePath() };
			progress.finished(Summary.create(itens, null));
		} catch (SIAIException e) {
			progress.failed(e.getMessage() + " " + bundle.getString("wizard.importar.falha"), true);
		}
	}
}
