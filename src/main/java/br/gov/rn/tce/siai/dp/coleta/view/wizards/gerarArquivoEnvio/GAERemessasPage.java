/*
 * A wizard page listing the given remessas for a single choice. The list is named remessa, the
 * settings key GAEResult reads, and the page reports a message until a row is selected.
 */
package br.gov.rn.tce.siai.dp.coleta.view.wizards.gerarArquivoEnvio;

import br.gov.rn.tce.siai.dp.coleta.domain.Remessa;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;

import java.awt.Component;
import java.util.List;

import javax.swing.*;

import net.miginfocom.swing.MigLayout;

import org.netbeans.spi.wizard.WizardPage;

/** Escolha da remessa gravada. */
public class GAERemessasPage extends WizardPage {

	private JList lista;

	public GAERemessasPage(List<Remessa> remessas) {
		lista = new JList(remessas.toArray());
		// The component name is the key under which the wizard stores the selection.
		lista.setName("remessa");
		lista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setLayout(new MigLayout("fill", "[grow]", "[][grow]"));
		add(new JLabel(ResourceBundleFactory.getMessagesBundle().getString("wizard.remessas.label")), "wrap, gaptop 10");
		add(new JScrollPane(lista), "grow");
	}

	public static String getDescription() {
		return ResourceBundleFactory.getMessagesBundle().getString("wizard.remessas.titulo");
	}

	@Override
	protected String validateContents(Component component, Object value) {
		// A non-null text keeps the page invalid. It depends only on the list selection, whatever
		// component or value triggered the check.
		return lista.getSelectedValue() == null ? ResourceBundleFactory.getMessagesBundle().getString(
				"wizard.remessas.selecione") : null;
	}
}
