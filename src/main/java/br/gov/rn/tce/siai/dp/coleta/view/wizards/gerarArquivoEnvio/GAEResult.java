/*
 * Runs the last step of the send-file wizard. It fires CreateFileRequired with the chosen remessa
 * and folder taken from the wizard settings, then reports a summary with the expected .ddp path.
 * If a SIAIException is raised, it reports a failure message instead.
 */
package br.gov.rn.tce.siai.dp.coleta.view.wizards.gerarArquivoEnvio;

import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.CreateFileRequired;
import br.gov.rn.tce.siai.dp.coleta.business.RemessaBC;
import br.gov.rn.tce.siai.dp.coleta.domain.Remessa;
import br.gov.rn.tce.siai.dp.coleta.exception.SIAIException;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;

import java.io.File;
import java.util.*;

import javax.enterprise.util.AnnotationLiteral;

import org.netbeans.spi.wizard.*;

public class GAEResult extends DeferredWizardResult {

	public GAEResult() {
		super(true);
	}

	@Override
	public void start(Map settings, ResultProgressHandle progress) {
		ResourceBundle bundle = ResourceBundleFactory.getMessagesBundle();
		try {
			Remessa remessa = (Remessa) settings.get("remessa");
			File dir = new File((String) settings.get("dirPath"));
			EventManager.fire(new Object[] { remessa, dir }, new AnnotationLiteral<CreateFileRequired>() {});
			// The path is rebuilt here from RemessaBC.getNomeArquivo, so name X in folder D gives
			// D/X.ddp; it is not read back from the file written.
			String[] itens = { bundle.getString("wizard.gerar.sucesso"),
					new File(dir, RemessaBC.getNomeArquivo(remessa) + ".ddp").getAbsolutePath(),
					bundle.getString("wizard.gerar.envio") };
			progress.finished(Summary.create(itens, null));
		} catch (SIAIException e) {
			// The exception text comes first, followed by the bundle's failure note.
			progress.failed(e.getMessage() + " " + bundle.getString("wizard.gerar.falha"), true);
		}
	}
}
