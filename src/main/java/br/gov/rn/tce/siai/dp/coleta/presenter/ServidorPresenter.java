/*
 * Drives the window for creating, editing, saving and deleting a servidor, reacting to CDI events
 * instead of direct calls. Every handler works on two shared fields, the current servidor entity
 * and the current ServidorCrudForm, so call order matters. criar, editar or addServidor set the
 * entity and build or reuse the form. salvar then copies form values back into the entity with
 * formToBean, validates them and saves. Saves and deletes run inside AsyncTask subclasses and
 * announce completion with AfterSaved or AfterDeleted events, while vínculo events fired elsewhere
 * trigger a reload of the entity's vínculos into the open form.
 */
package br.gov.rn.tce.siai.dp.coleta.presenter;

import br.gov.frameworkdemoiselle.annotation.Name;
import br.gov.frameworkdemoiselle.message.DefaultMessage;
import br.gov.frameworkdemoiselle.message.MessageContext;
import br.gov.frameworkdemoiselle.message.SeverityType;
import br.gov.frameworkdemoiselle.stereotype.ViewController;
import br.gov.frameworkdemoiselle.util.ResourceBundle;
import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.AfterDeleted;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.AfterSaved;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.Deleted;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.EditRequired;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.NewRequired;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.Saved;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.ServidorNew;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.VinculoNew;
import br.gov.rn.tce.siai.dp.coleta.business.BancoBC;
import br.gov.rn.tce.siai.dp.coleta.business.EscolaridadeBC;
import br.gov.rn.tce.siai.dp.coleta.business.EstadoCivilBC;
import br.gov.rn.tce.siai.dp.coleta.business.FormaIngressoBC;
import br.gov.rn.tce.siai.dp.coleta.business.RegimeJuridicoBC;
import br.gov.rn.tce.siai.dp.coleta.business.ServidorBC;
import br.gov.rn.tce.siai.dp.coleta.business.SituacaoFuncionalBC;
import br.gov.rn.tce.siai.dp.coleta.business.TipoVinculoBC;
import br.gov.rn.tce.siai.dp.coleta.business.VinculoBC;
import br.gov.rn.tce.siai.dp.coleta.configuration.InternalConfiguration;
import br.gov.rn.tce.siai.dp.coleta.domain.DadosPessoais;
import br.gov.rn.tce.siai.dp.coleta.domain.QuadroFuncional;
import br.gov.rn.tce.siai.dp.coleta.domain.Servidor;
import br.gov.rn.tce.siai.dp.coleta.domain.Vinculo;
import br.gov.rn.tce.siai.dp.coleta.exception.ExceptionHandler;
import br.gov.rn.tce.siai.dp.coleta.util.AsyncTask;
import br.gov.rn.tce.siai.dp.coleta.util.BeanUtil;
import br.gov.rn.tce.siai.dp.coleta.util.MessagesUtil;
import br.gov.rn.tce.siai.dp.coleta.util.SwingUtil;
import br.gov.rn.tce.siai.dp.coleta.util.ValidatorUtil;
import br.gov.rn.tce.siai.dp.coleta.view.window.ServidorCrudForm;

import javax.enterprise.event.Observes;
import javax.enterprise.util.AnnotationLiteral;
import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.SwingUtilities;
import javax.validation.ConstraintViolationException;

import org.alfredlibrary.formatadores.Data;
import org.alfredlibrary.validadores.CPF;
import org.alfredlibrary.validadores.Diversos;
import org.alfredlibrary.validadores.PISPASEP;

/**
 * As a singleton, one instance, and thus one servidor and one form, is shared by every event this
 * class observes.
 */
@ViewController
@Singleton
public class ServidorPresenter {

	@Inject
	@Name("messages")
	private ResourceBundle bundleMessages;

	@Inject
	private ServidorBC servidorBC;
	@Inject
	private BancoBC bancoBC;
	@Inject
	private EscolaridadeBC escolaridadeBC;
	@Inject
	private EstadoCivilBC estadoCivilBC;
	@Inject
	private VinculoBC vinculoBC;
	@Inject
	private RegimeJuridicoBC regimeJuridicoBC;
	@Inject
	private FormaIngressoBC formaIngressoBC;
	@Inject
	private SituacaoFuncionalBC situacaoFuncionalBC;
	@Inject
	private TipoVinculoBC tipoVinculoBC;

	/**
	 * Entity currently shown; set by criar, editar, addServidor and salvar, cleared after a
	 * delete, and read by every other handler.
	 */
	private Servidor servidor;

	/**
	 * Window for the current entity; stays null until a form is built and is replaced each time
	 * buildServidorCrudForm runs.
	 */
	private ServidorCrudForm servidorForm;

	@Inject
	private MessageContext messageContext;

	/**
	 * Creates a new window for the given quadro and fills all seven combo boxes from their
	 * business classes before pack, so the layout is sized with the loaded lists, then centres it
	 * using the configured form dimension.
	 */
	private void buildServidorCrudForm(QuadroFuncional quadro) {
		servidorForm = new ServidorCrudForm(quadro);

		servidorForm.setListComboBanco(bancoBC.findBancosEmOrdem());
		servidorForm.setListComboEscolaridade(escolaridadeBC.findAll());
		servidorForm.setListComboEstadoCivil(estadoCivilBC.findAll());
		servidorForm.setListComboRegimeJuridico(regimeJuridicoBC.findAll());
		servidorForm.setListComboFormaIngresso(formaIngressoBC.findAll());
		servidorForm.setListComboSituacaoFuncional(situacaoFuncionalBC.findAll());
		servidorForm.setListComboTipoVinculo(tipoVinculoBC.findAll());

		servidorForm.pack();
		SwingUtil.center(servidorForm, InternalConfiguration.getRemessaFormDimension());
	}

	/**
	 * Método para criação de servidor.
	 * @param servidor
	 */
	public void criar(@Observes @NewRequired Servidor servidor) {
		// The event instance itself becomes the current entity, so its quadroFuncional must
		// already be set for the form built next.
		this.servidor = servidor;

		buildServidorCrudForm(this.servidor.getQuadroFuncional());

		// A servidor that has not been saved yet has nothing to delete.
		servidorForm.setDeleteActionDisabled();
		servidorForm.setVisible(true);
	}

	/**
	 * Método para edição de servidor
	 * @param servidor
	 */
	public void editar(@Observes @EditRequired Servidor servidor) {
		// Empty events are ignored and leave the current entity and form untouched.
		if (ValidatorUtil.isNotEmpty(servidor)) {
			// Reloaded by id so the form shows persisted data rather than the event's copy.
			this.servidor = servidorBC.load(servidor.getId());

			buildServidorCrudForm(this.servidor.getQuadroFuncional());

			// Must follow the form build, since beanToForm writes into the servidorForm field.
			beanToForm();

			servidorForm.setVisible(true);
		}
	}

	/**
	 * Método para salvar servidor
	 * @param servidorForm
	 */
	public void salvar(@Observes @Saved final ServidorCrudForm servidorForm) {
		// Covers a save after a delete, which sets servidor to null; the new entity then holds
		// only what the form supplies.
		if (servidor == null) {
			this.servidor = new Servidor();
		}

		// formToBean reads the presenter's servidorForm field, not the observed parameter.
		formToBean();

		new AsyncTask<Servidor, Void>() {
			@Override
			protected void onPreExecute() {
				// Clearing first keeps messages from an earlier attempt from blocking this save.
				messageContext.clear();

				// Validações de preechimento de campos obrigatórios
				if (servidor.getQuadroFuncional() == null) {
					// Only this check uses ERROR severity, but doTask blocks the save on any
					// message whatever its severity.
					messageContext.add(new DefaultMessage("{generic.validator.field.required}",
							SeverityType.ERROR, new Object[]{"Quadro Funcional"}));
				}

				if (servidor.getDadosPessoais() == null) {
					messageContext.add(new DefaultMessage("{generic.validator.field.required}",
							SeverityType.WARN, new Object[]{"Dados Pessoais"}));
				} else {
					// Required and checked for validity; a value made only of zeros is rejected as
					// well.
					if (ValidatorUtil.isEmpty(servidor.getDadosPessoais().getCpf())
							|| !CPF.isValido(servidor.getDadosPessoais().getCpf())
							|| servidor.getDadosPessoais().getCpf().equals("00000000000")) {
						messageContext.add(new DefaultMessage("{generic.validator.field.required}",
								SeverityType.WARN, new Object[]{"CPF"}));
					}

					if (ValidatorUtil.isEmpty(servidor.getDadosPessoais().getNome())) {
						messageContext.add(new DefaultMessage("{generic.validator.field.required}",
								SeverityType.WARN, new Object[]{"Nome do servidor"}));
					}

					if (ValidatorUtil.isEmpty(servidor.getDadosPessoais().getSexo())) {
						messageContext.add(new DefaultMessage("{generic.validator.field.required}",
								SeverityType.WARN, new Object[]{"Sexo"}));
					}

					if (ValidatorUtil.isEmpty(servidor.getDadosPessoais().getNomeMae())) {
						messageContext.add(new DefaultMessage("{generic.validator.field.required}",
								SeverityType.WARN, new Object[]{"Nome da Mãe"}));
					}

					// Optional, but when filled it must match three alphanumeric runs joined by
					// hyphens, such as 123-AB-9; a plain 12345 fails.
					if (ValidatorUtil.isNotEmpty(servidor.getDadosPessoais().getIdentidade())
							&& !Diversos.isValido(servidor.getDadosPessoais().getIdentidade(), "^([a-zA-Z0-9])+-([a-zA-Z0-9])+-([a-zA-Z0-9])+")) {
						messageContext.add(new DefaultMessage("{identidade.validator.field.invalid}",
								SeverityType.WARN, new Object[]{"Identidade"}));
					}

					// The date is formatted as dd/MM/yyyy and matched, so any real day and month
					// pass and the check comes down to the year: 15/03/1985 passes, while a date
					// in 1899 or 2101 is reported invalid.
					if (ValidatorUtil.isEmpty(servidor.getDadosPessoais().getDataNascimento())) {
						messageContext.add(new DefaultMessage("{generic.validator.field.required}",
								SeverityType.WARN, new Object[]{"Data de Nascimento"}));
					} else if (!Diversos.isValido(Data.formatar(servidor.getDadosPessoais().getDataNascimento(), "dd/MM/yyyy"), "(0[1-9]|[12][0-9]|3[01])/(0[1-9]|1[012])/((19|20)\\d\\d)")) {
						messageContext.add(new DefaultMessage("{generic.validator.field.invalid}",
								SeverityType.WARN, new Object[]{"Data de Nascimento"}));
					}

					// Optional; when filled it must be exactly twelve digits and not all zeros, so
					// an eleven-digit value such as 12345678901 is invalid.
					if (ValidatorUtil.isNotEmpty(servidor.getDadosPessoais().getTituloEleitor())
							&& (!Diversos.isValido(servidor.getDadosPessoais().getTituloEleitor(), "^\\d{12}$")
							|| servidor.getDadosPessoais().getTituloEleitor().equals("000000000000"))) {
						messageContext.add(new DefaultMessage("{generic.validator.field.invalid}",
								SeverityType.WARN, new Object[]{"Título de Eleitor"}));
					}

					if (ValidatorUtil.isEmpty(servidor.getDadosPessoais().getAgencia())) {
						messageContext.add(new DefaultMessage("{generic.validator.field.required}",
								SeverityType.WARN, new Object[]{"Agência"}));
					}

					if (ValidatorUtil.isEmpty(servidor.getDadosPessoais().getBanco())) {
						messageContext.add(new DefaultMessage("{generic.validator.field.required}",
								SeverityType.WARN, new Object[]{"Banco"}));
					}

					if (ValidatorUtil.isEmpty(servidor.getDadosPessoais().getConta())) {
						messageContext.add(new DefaultMessage("{generic.validator.field.required}",
								SeverityType.WARN, new Object[]{"Conta Corrente"}));
					}

					// Optional like the título; a filled value must pass the PIS/PASEP check and
					// must not be all zeros.
					if (ValidatorUtil.isNotEmpty(servidor.getDadosPessoais().getPisPasep())
							&& (!PISPASEP.isValido(servidor.getDadosPessoais().getPisPasep())
							|| servidor.getDadosPessoais().getPisPasep().equals("00000000000"))) {
						messageContext.add(new DefaultMessage("{generic.validator.field.invalid}",
								SeverityType.WARN, new Object[]{"PIS/PASEP/NIT"}));
					}

					if (ValidatorUtil.isEmpty(servidor.getDadosPessoais().getEstadoCivil())) {
						messageContext.add(new DefaultMessage("{generic.validator.field.required}",
								SeverityType.WARN, new Object[]{"Estado Civil"}));
					}

					if (ValidatorUtil.isEmpty(servidor.getDadosPessoais().getEscolaridade())) {
						messageContext.add(new DefaultMessage("{generic.validator.field.required}",
								SeverityType.WARN, new Object[]{"Escolaridade"}));
					}
				}

				if (ValidatorUtil.isEmpty(servidor.getMatricula())) {
					messageContext.add(new DefaultMessage("{generic.validator.field.required}",
							SeverityType.WARN, new Object[]{"Matrícula"}));
				}

				if (ValidatorUtil.isEmpty(servidor.getCargo())) {
					messageContext.add(new DefaultMessage("{generic.validator.field.required}",
							SeverityType.WARN, new Object[]{"Cargo"}));
				}

				if (ValidatorUtil.isEmpty(servidor.getLotacao())) {
					messageContext.add(new DefaultMessage("{generic.validator.field.required}",
							SeverityType.WARN, new Object[]{"Lotação"}));
				}

				if (ValidatorUtil.isEmpty(servidor.getDedicacaoExclusiva())) {
					messageContext.add(new DefaultMessage("{generic.validator.field.required}",
							SeverityType.WARN, new Object[]{"Dedicação Exclusiva"}));
				}

				// Accepted range is 0 to 44 inclusive: 40 passes, while 45 or -1 adds the
				// cargaHoraria invalid message.
				if (ValidatorUtil.isEmpty(servidor.getCargaHoraria())) {
					messageContext.add(new DefaultMessage("{generic.validator.field.required}",
							SeverityType.WARN, new Object[]{"Carga Horária"}));
				} else if (servidor.getCargaHoraria() < 0 || servidor.getCargaHoraria() > 44) {
					messageContext.add(new DefaultMessage("{cargaHoraria.validator.field.invalid}",
							SeverityType.WARN, new Object[]{"Carga Horária"}));
				}

				// Same year rule as the birth date: an admission in 1999 passes, one in 1899 does
				// not.
				if (ValidatorUtil.isEmpty(servidor.getDataAdmissao())) {
					messageContext.add(new DefaultMessage("{generic.validator.field.required}",
							SeverityType.WARN, new Object[]{"Data de Admissão"}));
				} else if (!Diversos.isValido(Data.formatar(servidor.getDataAdmissao(), "dd/MM/yyyy"), "(0[1-9]|[12][0-9]|3[01])/(0[1-9]|1[012])/((19|20)\\d\\d)")) {
					messageContext.add(new DefaultMessage("{generic.validator.field.invalid}",
							SeverityType.WARN, new Object[]{"Data de Admissão"}));
				}

				if (ValidatorUtil.isEmpty(servidor.getRegimeJuridico())) {
					messageContext.add(new DefaultMessage("{generic.validator.field.required}",
							SeverityType.WARN, new Object[]{"Regime Jurídico"}));
				}

				if (ValidatorUtil.isEmpty(servidor.getFormaIngresso())) {
					messageContext.add(new DefaultMessage("{generic.validator.field.required}",
							SeverityType.WARN, new Object[]{"Forma de Ingresso"}));
				}

				if (ValidatorUtil.isEmpty(servidor.getSituacaoFuncional())) {
					messageContext.add(new DefaultMessage("{generic.validator.field.required}",
							SeverityType.WARN, new Object[]{"Situação Funcional"}));
				}

				if (ValidatorUtil.isEmpty(servidor.getTipoVinculo())) {
					messageContext.add(new DefaultMessage("{generic.validator.field.required}",
							SeverityType.WARN, new Object[]{"Tipo de Vínculo"}));
				}
			}

			@Override
			protected Servidor doTask() {
				// Relies on onPreExecute having filled messageContext; an empty context is the
				// only path to servidorBC.salvar.
				if (ValidatorUtil.isEmpty(messageContext.getMessages())) {
					try {
						servidorBC.salvar(servidor);
						// Observers receive a fresh empty Servidor, so the event signals only that
						// a save happened, not which entity was saved.
						EventManager.fire(new Servidor(), new AnnotationLiteral<AfterSaved>() {});
						return servidor;
					} catch (ConstraintViolationException exception) {
						ExceptionHandler.handle(exception);

						return null;
					}
				} else {
					// All collected messages are shown together under the save-error text.
					MessagesUtil.showAllErros(messageContext.getMessages(), bundleMessages.getString("error.operacao.servidor", "Salvar"));

					return null;
				}
			}

			@Override
			protected void onPostExecute(Servidor result) {
				// Null means validation or persistence failed, so success is shown only for a
				// returned entity.
				if (ValidatorUtil.isNotEmpty(result)) {
					MessagesUtil.info(bundleMessages.getString("sucesso.operacao.servidor", "Salvo"));
				}
			}
		}.execute();
	}

	/**
	 * Método para remoção de servidor
	 * @param servidorForm
	 */
	public void remover(@Observes @Deleted final ServidorCrudForm servidorForm) {
		// Deletes the current entity by id and closes the window before the post-execution step
		// fires its event.
		new AsyncTask<Void, Void>() {
			@Override
			protected Void doTask() {
				servidorBC.delete(servidor.getId());

				servidorForm.close();

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// Clearing servidor afterwards makes the next salvar or addVinculo start from a
				// new entity.
				EventManager.fire(new Servidor(), new AnnotationLiteral<AfterDeleted>() {});
				servidor = null;
			}
		}.execute();
	}

	public void addServidor(@Observes @ServidorNew QuadroFuncional quadro) {
		servidor = new Servidor();
		servidor.setQuadroFuncional(quadro);
		// The form is reused only when it was built for this exact quadro instance, compared by
		// reference; otherwise a new window with freshly loaded combos is built.
		if (servidorForm == null || servidorForm.getQuadro() != quadro) {
			buildServidorCrudForm(quadro);
		}

		// Copying the blank entity into a reused form clears values left over from the previous
		// servidor.
		this.beanToForm();

		// Replaces the dadosPessoais copied from the blank entity with a new empty instance, so
		// the personal-data fields start from a fresh object.
		this.servidorForm.setDadosPessoais(new DadosPessoais());
		this.servidorForm.setDeleteActionDisabled();
		this.servidorForm.setVisible(true);
	}

	/**
	 * Método para adicionar vínculo ao servidor
	 * @param servidorForm
	 */
	public void addVinculo(@Observes @VinculoNew ServidorCrudForm servidorForm) {
		// After a delete servidor is null; the new entity created here is then checked by isNew
		// below.
		if (servidor == null) {
			servidor = new Servidor();
		}
		// A vínculo needs a saved servidor to point at, so an unsaved entity only gets a reminder
		// and no vínculo is created.
		if (servidor.isNew()) {
			MessagesUtil.info("Por favor, salve o <b>Servidor</b> atual antes de cadastrar um <b>Vínculo<b>.");
		} else {
			// Pulls unsaved form edits into the entity before it is attached to the new vínculo.
			formToBean();

			Vinculo vinculo = new Vinculo();
			vinculo.setServidor(servidor);

			// Uses the same NewRequired qualifier as servidor creation, but CDI matches observers
			// by payload type, so criar does not receive this Vinculo.
			EventManager.fire(vinculo, new AnnotationLiteral<NewRequired>() {});
		}
	}

	/**
	 * Método para atualizar os vínculos
	 */
	public void refreshVinculos() {
		// Deferred to the Swing event thread because it updates the form; it reads servidor when
		// it runs, not when it is scheduled.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Atualizar Vinculos do servidor em questão
				servidor.setVinculos(vinculoBC.buscarVinculosPorServidor(servidor.getId()));

				if (servidorForm != null) {
					// Pushes the reloaded list into the form only when one exists; the entity is
					// updated either way.
					servidorForm.setVinculos(servidor.getVinculos());
				}
			}
		});
	}

	/**
	 * Método disparado após salvar um vínculo
	 * @param vinculo
	 */
	public void afterSaveVinculo(@Observes @AfterSaved Vinculo vinculo) {
		// Saving and deleting a vínculo both lead to the same reload.
		refreshVinculos();
	}

	/**
	 * Método disparado após deletar um vínculo
	 * @param vinculo
	 */
	public void afterDeleteVinculo(@Observes @AfterDeleted Vinculo vinculo) {
		refreshVinculos();
	}

	/**
	 * Copies the listed servidor properties into the form; neither this list nor the one in
	 * formToBean names id or quadroFuncional.
	 */
	public void beanToForm() {
		BeanUtil.copyBeanProperties(servidor, servidorForm, new String[] {"matricula", "cargo", "lotacao", "dedicacaoExclusiva",
				"cargaHoraria", "regimeJuridico", "dataAdmissao", "dataDesligamento", "formaIngresso", "situacaoFuncional",
				"tipoVinculo", "dadosPessoais", "vinculos"});
	}

	/**
	 * Reverse of beanToForm with the same property names in a different order; it needs both
	 * servidor and servidorForm to be set.
	 */
	public void formToBean() {
		BeanUtil.copyBeanProperties(servidorForm, servidor, new String[] {"cargo", "lotacao", "dedicacaoExclusiva", "cargaHoraria",
				"regimeJuridico", "dataAdmissao", "dataDesligamento", "formaIngresso", "situacaoFuncional", "tipoVinculo", "matricula",
				"dadosPessoais", "vinculos"});
	}

}
