/*
 * Validates the XML file picked earlier in the wizard each time the page is shown and prints the
 * outcome in a read-only text area. renderingPage stores the result in xmlValido, and
 * validateContents later reads that flag. Until a render finds no messages, the page refuses to
 * let the user finish.
 */
package br.gov.rn.tce.siai.dp.coleta.view.wizards.importarXML;

import br.gov.frameworkdemoiselle.message.Message;
import br.gov.rn.tce.siai.dp.coleta.domain.ConfiguracaoUnidadeGestora;
import br.gov.rn.tce.siai.dp.coleta.domain.TipoRemessa;
import br.gov.rn.tce.siai.dp.coleta.factory.FieldFactory;
import br.gov.rn.tce.siai.dp.coleta.util.MessagesUtil;
import br.gov.rn.tce.siai.dp.coleta.util.ValidateXML;
import br.gov.rn.tce.siai.dp.coleta.util.ValidatorUtil;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

import org.netbeans.spi.wizard.WizardPage;

public class IXMensagensPage extends WizardPage {

	private JTextArea txtArea;
	/**
	 * Only renderingPage sets this flag. It starts false, so the page blocks until a validation
	 * run comes back clean.
	 */
	private boolean xmlValido = false;
	/**
	 * Stays null with the no-arg constructor, and then only the schema check runs.
	 */
	private ConfiguracaoUnidadeGestora configSistema;

	public IXMensagensPage(ConfiguracaoUnidadeGestora configSistema) {
		this.configSistema = configSistema;
		initComponents();
	}

	public IXMensagensPage() {
		initComponents();
	}

	public static String getDescription() {
		return "Validação do Layout do XML";
	}

	@Override
	protected void renderingPage() {

		// Reset first so a success from an earlier file can't carry over to the one being checked
		// now.
		xmlValido = false;
		// Unboxing fails if the radio setting is absent. True selects the payroll schema and type,
		// otherwise the staff roster ones.
		boolean importarFolha = (Boolean) getWizardData("radioFolhaPagamento");
		String filePath = (String) getWizardData("filePath");

		List<Message> messages = ValidateXML.validate(filePath,
				importarFolha ? ValidateXML.SCHEMA_FOLHA_PAGAMENTO : ValidateXML.SCHEMA_QUADRO_FUNCIONAL);

		// The extra check receives the submission type code and the configured organ's code, so
		// getOrgao() must not be null here.
		if (configSistema != null) {
			messages.addAll(ValidateXML.validateUnidadeGestoraXML(filePath, (importarFolha ? TipoRemessa.FOLHA_PAGAMENTO : TipoRemessa.QUADRO_FUNCIONAL).getCodigo(),
					getConfigSistema().getOrgao().getCodigo()));
		}

		// An empty list means both the schema check and the optional unit check passed.
		if (ValidatorUtil.isEmpty(messages)) {
			xmlValido = true;
			txtArea.setText("Validação do layout do arquivo XML foi concluída com Sucesso. \n"
					+ "Clique no botão 'Fim' para finalizar a Importação.");

		} else {
			txtArea.setText(MessagesUtil.messagesToString(messages));
		}
	}

	/**
	 * A validação ocorre já durante o processamento {@link #renderingPage()},
	 * apenas desabilite o botão caso exista um erro no aquivo.
	 */
	@Override
	protected String validateContents(Component component, Object value) {
		if (xmlValido) {
			return null;
		} else {
			return "Existe um erro no layout do aquivo selecionado.";
		}

	}

	private void initComponents() {

		txtArea = FieldFactory.textarea();
		txtArea.setEditable(false);
		txtArea.setRows(20);
		txtArea.setName("area");
		txtArea.setAutoscrolls(true);

		// The label and separator share the first row through split/span, and the text area spans
		// the full width below them.
		setLayout(new MigLayout("fillx", "[align right][grow]"));

		add(new JLabel("Validação do layout:"), "split, span, gaptop 10");
		add(new JSeparator(), "grow x, wrap, gaptop 10");

		txtArea.setBorder(new EmptyBorder(5, 5, 5, 5));

		add(new JScrollPane(txtArea), "grow x, span");

	}

	public ConfiguracaoUnidadeGestora getConfigSistema() {
		return configSistema;
	}

	/**
	 * Setting a configuration after construction turns on the unit check from the next render.
	 */
	public void setConfigSistema(ConfiguracaoUnidadeGestora configSistema) {
		this.configSistema = configSistema;
	}

}
