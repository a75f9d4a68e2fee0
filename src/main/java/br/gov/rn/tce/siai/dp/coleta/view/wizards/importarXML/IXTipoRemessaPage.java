/*
 * Wizard page for choosing between the two remittance kinds, payroll or staff table, with payroll
 * selected at the start. Each radio button gets a fixed component name; WizardPage records the
 * buttons' state in the wizard settings under those names.
 */
package br.gov.rn.tce.siai.dp.coleta.view.wizards.importarXML;

import br.gov.rn.tce.siai.dp.coleta.domain.TipoRemessa;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;

import javax.swing.*;

import net.miginfocom.swing.MigLayout;

import org.netbeans.spi.wizard.WizardPage;

public class IXTipoRemessaPage extends WizardPage {

	public IXTipoRemessaPage() {
		JRadioButton folha = new JRadioButton(TipoRemessa.FOLHA_PAGAMENTO.getDescricao(), true);
		folha.setName("radioFolhaPagamento");
		JRadioButton quadro = new JRadioButton(TipoRemessa.QUADRO_FUNCIONAL.getDescricao());
		quadro.setName("radioQuadroFuncional");
		// The group makes the two choices exclusive, so exactly one is selected at any time.
		ButtonGroup grupo = new ButtonGroup();
		grupo.add(folha);
		grupo.add(quadro);
		setLayout(new MigLayout("fillx"));
		add(new JLabel(ResourceBundleFactory.getMessagesBundle().getString("wizard.tipo.label")), "wrap, gaptop 10");
		add(folha, "wrap");
		add(quadro);
	}

	/**
	 * Static, so the step title can be read from the messages bundle without building the page.
	 */
	public static String getDescription() {
		return ResourceBundleFactory.getMessagesBundle().getString("wizard.tipo.titulo");
	}
}
