/*
 * Runs the last step of the XML validation wizard. It first plays a short simulated progress bar,
 * then reads the file path, output folder and payroll/roster choice from the wizard settings. It
 * fires a ValidateXMLRequired event carrying those values, then reports a summary naming the
 * output folder. A SIAIException becomes a failure message.
 */
package br.gov.rn.tce.siai.dp.coleta.view.wizards.validarXML;

import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.ValidateXMLRequired;
import br.gov.rn.tce.siai.dp.coleta.domain.TipoRemessa;
import br.gov.rn.tce.siai.dp.coleta.exception.SIAIException;

import java.io.File;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.enterprise.util.AnnotationLiteral;

import org.netbeans.spi.wizard.DeferredWizardResult;
import org.netbeans.spi.wizard.ResultProgressHandle;
import org.netbeans.spi.wizard.Summary;

public class VXResult extends DeferredWizardResult {

	public VXResult() {
		super(true);
	}

	@Override
	public void start(Map settings, ResultProgressHandle progress) {
		progressBar(progress);
		try {
			String filePath = (String) settings.get("filePath");
			String dirPath = (String) settings.get("dirPath");
			File file = new File(filePath);
			File dir = new File(dirPath);
			// If the radio setting is missing, unboxing throws outside the catch, because only
			// SIAIException becomes a failed result.
			boolean importarFolha = (Boolean) settings.get("radioFolhaPagamento");

			// events
			Object[] params = new Object[3];
			if (file != null && dir != null) {
				params[0] = file;
				params[1] = dir;
				params[2] = (importarFolha ? TipoRemessa.FOLHA_PAGAMENTO : TipoRemessa.QUADRO_FUNCIONAL).getCodigo();
				EventManager.fire(params, new AnnotationLiteral<ValidateXMLRequired>() {
				});
			}
			// termino progress
			String itens[] = { "O arquivo de remessa" + " de " + (importarFolha ? "Folha de Pagamento" : "Quadro Funcional")
					+ " foi gerado na pasta ", settings.get("dirPath").toString(),
					" e encontra-se disponível para envio, via Portal do Gestor, ao TCE/RN." };
			progress.finished(Summary.create(itens, null));
		} catch (SIAIException e) {
			String msg = e.getMessage();
			// The hint is joined straight onto the exception message with no separator.
			msg += "Verifique o arquivo que está sendo validado"
					+ " e tente realizar esta operação novamente.";
			progress.failed(msg, true);
		}
	}

	private void progressBar(ResultProgressHandle progress) {
		// 100 steps of 2 ms each give about 200 ms of delay, and reported progress runs from 0 to
		// 99 out of 100.
		for (int i = 0; i < 100; i++) {
			try {
				Thread.sleep(2);
			} catch (InterruptedException ex) {
				// The interrupt is logged and kept, and the simulated progress stops.
				Logger.getLogger(VXResult.class.getName()).log(Level.SEVERE, null, ex);
				Thread.currentThread().interrupt();
				return;
			}
			progress.setProgress(i, 100);
		}
	}

}
