package br.gov.rn.tce.siai.dp.coleta.presenter;

import br.gov.frameworkdemoiselle.annotation.Name;
import br.gov.frameworkdemoiselle.message.MessageContext;
import br.gov.frameworkdemoiselle.stereotype.ViewController;
import br.gov.frameworkdemoiselle.util.ResourceBundle;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.CreateFileRequired;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.ImportCSVRequired;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.ImportRequired;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.ImportXMLRequired;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.ValidateXMLRequired;
import br.gov.rn.tce.siai.dp.coleta.business.RemessaBC;
import br.gov.rn.tce.siai.dp.coleta.domain.ConfiguracaoUnidadeGestora;
import br.gov.rn.tce.siai.dp.coleta.domain.Remessa;
import br.gov.rn.tce.siai.dp.coleta.domain.Unidade;
import br.gov.rn.tce.siai.dp.coleta.exception.SIAIBusinessException;
import br.gov.rn.tce.siai.dp.coleta.exception.SIAIException;
import br.gov.rn.tce.siai.dp.coleta.security.Credenciais;
import br.gov.rn.tce.siai.dp.coleta.util.DateFormatTransformer;
import br.gov.rn.tce.siai.dp.coleta.util.MessagesUtil;
import br.gov.rn.tce.siai.dp.coleta.util.ValidatorUtil;
import br.gov.rn.tce.siai.dp.coleta.view.wizards.gerarArquivoEnvio.GAELocalSaidaPage;
import br.gov.rn.tce.siai.dp.coleta.view.wizards.gerarArquivoEnvio.GAERemessasPage;
import br.gov.rn.tce.siai.dp.coleta.view.wizards.gerarArquivoEnvio.GAEResult;
import br.gov.rn.tce.siai.dp.coleta.view.wizards.importarXML.IXArquivoPage;
import br.gov.rn.tce.siai.dp.coleta.view.wizards.importarXML.IXMensagensPage;
import br.gov.rn.tce.siai.dp.coleta.view.wizards.importarXML.IXResult;
import br.gov.rn.tce.siai.dp.coleta.view.wizards.importarXML.IXTipoRemessaPage;
import br.gov.rn.tce.siai.dp.coleta.view.wizards.validarXML.VXLocalSaidaPage;
import br.gov.rn.tce.siai.dp.coleta.view.wizards.validarXML.VXMensagensPage;
import br.gov.rn.tce.siai.dp.coleta.view.wizards.validarXML.VXResult;
import br.gov.rn.tce.siai.dp.coleta.view.wizards.validarXML.VXTipoRemessaPage;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Map;

import javax.enterprise.event.Observes;
import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JOptionPane;

import org.netbeans.api.wizard.WizardDisplayer;
import org.netbeans.spi.wizard.Wizard;
import org.netbeans.spi.wizard.WizardException;
import org.netbeans.spi.wizard.WizardPage;
import org.simpleframework.xml.transform.RegistryMatcher;

/**
 * Presenter de wizards
 */
@ViewController
@Singleton
public class WizardPresenter {
	
	@Inject
	private RemessaBC remessaBC;
	
	@Inject
	@Name("messages")
	private ResourceBundle bundleMessages;

	@Inject
	@Name("images")
	private ResourceBundle bundleImages;

	@Inject
	private MessageContext messageContext;
	
	@Inject
	private Credenciais credenciaisUsuarioLogado;
	
	/**
	 * Wizard para importar arquivo de Remessa cadastrado.
	 * 
	 * @param remessa
	 */
	public void wizardImportRemessa(@Observes @ImportRequired Remessa remessa) {
		// The wizard is built and shown inside a Runnable queued on the Swing event thread, so the
		// observer returns at once and all Swing work runs on that thread. The observed Remessa
		// itself is not used.
		Runnable r = new Runnable() {
			public void run() {
				ConfiguracaoUnidadeGestora config = credenciaisUsuarioLogado.getConfiguracaoUnidadeGestora();
				// Pages run in this order: remessa type, file, messages. The unit configuration
				// passed to the messages page is read when the runnable runs, not when the event
				// fires.
				Wizard wiz = WizardPage.createWizard(new WizardPage[] { new IXTipoRemessaPage(), new IXArquivoPage(), new IXMensagensPage(config) }, new WizardPage.WizardResultProducer() {
					public Object finish(Map wizardData) throws WizardException {
						return new IXResult();
					}

					// Returning false keeps the wizard open. Only a YES answer to the confirmation
					// closes it; NO, CANCEL or closing the confirm dialog all keep it open.
					public boolean cancel(Map settings) {
						/**
						 * A confirm dialog implementation. The Wizard will only close if this method returns true;
						 */
						return JOptionPane.showConfirmDialog(null, bundleMessages.getString("generic.confirm.cancel")) == JOptionPane.YES_OPTION;
					}

				});
				/** Create a Dialog out of the Wizard. */
				WizardDisplayer.showWizard(wiz, new Rectangle(200, 100, 700, 400));
			}
		};
		EventQueue.invokeLater(r);
	}
	
	/**
	 * Importar o arquivo XML para a base local.
	 * 
	 * @param file
	 */
	public void importarRemessaXML(@Observes @ImportXMLRequired File file) {
		// A null file does nothing. Any failure is shown to the user and then rethrown as
		// SIAIException, so the event source also sees it.
		try {
			if (file != null) {
				remessaBC.importarDadosRemessaXML(file);
				// Messages left in the message context by the import count as a failure even when
				// no exception was thrown.
				if (ValidatorUtil.isNotEmpty(messageContext.getMessages())) {
					throw new SIAIBusinessException("Erro ao importar arquivo XML.");
				}
			}
		} catch (Exception e) {
			// This hint and the exception text are appended after any messages already in the
			// context, and the dialog shows them all.
			messageContext.add("Verifique o conteúdo do arquivo.");
			messageContext.add(e.getMessage());
			MessagesUtil.showAllErros(messageContext.getMessages(), "Erro ao Importar Arquivo XML");
			throw new SIAIException("Erro ao importar arquivo XML.");
		}
	}

	/**
	 * Wizard para selecionar a remessa de dados para gerar o arquivo de envio de acordo com o Layout de Dados Do TCE/RN.
	 * 
	 * @param remessa
	 */
	public void wizardGerarArquivo(@Observes @CreateFileRequired Remessa remessa) {
		Runnable r = new Runnable() {
			public void run() {
				// Only saved remessas of the logged-in user's órgão are offered on the first page.
				// The query runs on the event thread while the wizard is being built.
				Unidade uni = credenciaisUsuarioLogado.getConfiguracaoUnidadeGestora().getOrgao();
				GAERemessasPage page1 = new GAERemessasPage(remessaBC.buscarRemessasGravadas(uni.getId()));
				Wizard wiz = WizardPage.createWizard(new WizardPage[] { page1, new GAELocalSaidaPage() }, new WizardPage.WizardResultProducer() {
					public Object finish(Map wizardData) throws WizardException {
						return new GAEResult();
					}

					public boolean cancel(Map settings) {
						/**
						 * A confirm dialog implementation. The Wizard will only close if this method returns true;
						 */
						return JOptionPane.showConfirmDialog(null, bundleMessages.getString("generic.confirm.cancel")) == JOptionPane.YES_OPTION;
					}

				});
				/** Create a Dialog out of the Wizard. */
				WizardDisplayer.showWizard(wiz, new Rectangle(200, 100, 700, 400));
			}
		};
		EventQueue.invokeLater(r);
	}

	/**
	 * Gerar o arquivo de envio a partir de uma Remessa cadastrada na base local.
	 * 
	 * @param params
	 */
	public void gerarArquivoEnvioPorRemessaCadastrada(@Observes @CreateFileRequired Object[] params) {
		// params is expected as [Remessa, File]. Index 0 only supplies the id, because the entity
		// is reloaded from the base. Index 1 is the output file. A null array does nothing.
		try {
			if (params != null) {
				Remessa remessa = remessaBC.load(((Remessa) params[0]).getId());
				// Values of type java.sql.Date are written as yyyy-MM-dd, e.g. 2015-03-07.
				RegistryMatcher matcher = new RegistryMatcher();
				matcher.bind(Date.class, new DateFormatTransformer(new SimpleDateFormat("yyyy-MM-dd")));
				remessaBC.gerarArquivoRemessa(remessa, ((File) params[1]).getAbsolutePath(), matcher);

				if (ValidatorUtil.isNotEmpty(messageContext.getMessages())) {
					throw new SIAIBusinessException("Erro ao Gerar arquivo de Envio ao TCE.");
				}
			}
		} catch (Exception e) {
			messageContext.add(e.getMessage());
			MessagesUtil.showAllErros(messageContext.getMessages(), "Erro ao Gerar Arquivo de Envio.");
			throw new SIAIException("Erro ao Gerar arquivo de Envio ao TCE.");
		}
	}

	/**
	 * Wizard para selecionar a remessa de dados para validar o arquivo de envio e gerar o arquivo de envio de acordo com o Layout de Dados Do
	 * TCE/RN.
	 * 
	 * @param remessa
	 */
	public void wizardValidarAndGerarArquivo(@Observes @ValidateXMLRequired Remessa remessa) {
		Runnable r = new Runnable() {
			public void run() {
				// Unlike the other wizards, this one receives page classes instead of instances,
				// so the library creates the pages.
				Wizard wiz = WizardPage.createWizard(new Class[] { VXTipoRemessaPage.class, VXLocalSaidaPage.class, VXMensagensPage.class },
				        new WizardPage.WizardResultProducer() {
					        public Object finish(Map wizardData) throws WizardException {
						        return new VXResult();
					        }

					        public boolean cancel(Map settings) {
						        /**
						         * A confirm dialog implementation. The Wizard will only close if this method returns true;
						         */
						        return JOptionPane.showConfirmDialog(null, bundleMessages.getString("generic.confirm.cancel")) == JOptionPane.YES_OPTION;
					        }

				        });
				/** Create a Dialog out of the Wizard. */
				WizardDisplayer.showWizard(wiz, new Rectangle(200, 100, 700, 400));
			}
		};
		EventQueue.invokeLater(r);
	}

	/**
	 * Gerar o arquivo de envio a partir de um XML externo ao sistema.
	 * 
	 * @param params
	 */
	public void gerarArquivoEnvioPorXmlExterno(@Observes @ValidateXMLRequired Object[] params) {
		// params is expected as [source XML File, output File, Long], and the Long goes to the
		// layout validation along with the source file. Conversion runs only when validation
		// returns true. A false result becomes a business exception and is shown below.
		try {
			if (params != null) {

				boolean xmlValido = remessaBC.validarAquivoXML((File) params[0], (Long) params[2]);
				if (!(xmlValido)) {
					throw new SIAIBusinessException("Layout do arquivo XML é inválido.");
				} else {
					remessaBC.converterXMLParaDDP((File) params[0], ((File) params[1]).getAbsolutePath(), false);
				}
			}
		} catch (Exception e) {
			messageContext.add(e.getMessage());
			MessagesUtil.showAllErros(messageContext.getMessages(), "Erro ao Validar arquivo para Envio ao TCE.");
			throw new SIAIException("Erro ao Validar arquivo para Envio ao TCE.");
		}
	}
	
	/**
	 * Exibe as mensagens de erro pendentes na importação do arquivo CSV.
	 * 
	 * @param file
	 */
	public void importRemessaCSV(@Observes @ImportCSVRequired File file) {
		// This only displays messages already in the context; the file itself is not read here.
		// Nothing is shown when the file is null or no messages are pending.
		if (file != null) {
			if (ValidatorUtil.isNotEmpty(messageContext.getMessages())) {
				MessagesUtil.showAllErros(messageContext.getMessages(), "Erro ao importar Arquivo CSV");
			}
		}
	}
	
}
