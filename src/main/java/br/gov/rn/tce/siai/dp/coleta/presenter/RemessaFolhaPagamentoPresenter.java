/*
 * Drives the folha-de-pagamento remessa form and its child FolhaPagamento dialog. remessa, form
 * and folha hold the state of the single open form, and windowClosed clears it. Static helpers
 * nova and salvarDados are shared with QuadroFuncionalPresenter. Folhas can be added only after
 * the remessa has an id. Each change to a folha reloads the list from the database.
 */
package br.gov.rn.tce.siai.dp.coleta.presenter;

import br.gov.frameworkdemoiselle.annotation.Name;
import br.gov.frameworkdemoiselle.stereotype.ViewController;
import br.gov.frameworkdemoiselle.util.ResourceBundle;
import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.*;
import br.gov.rn.tce.siai.dp.coleta.business.*;
import br.gov.rn.tce.siai.dp.coleta.domain.*;
import br.gov.rn.tce.siai.dp.coleta.security.Credenciais;
import br.gov.rn.tce.siai.dp.coleta.util.*;
import br.gov.rn.tce.siai.dp.coleta.view.window.*;

import javax.enterprise.event.Observes;
import javax.enterprise.util.AnnotationLiteral;
import javax.inject.*;
import javax.swing.JPanel;

/** Criar Folha e edição de remessas de folha de pagamento com suas folhas. */
@ViewController
@Singleton
public class RemessaFolhaPagamentoPresenter {

	@Inject
	@Name("messages")
	private ResourceBundle bundleMessages;

	@Inject
	private Credenciais credenciais;

	@Inject
	private RemessaBC remessaBC;

	@Inject
	private FolhaPagamentoBC folhaPagamentoBC;

	@Inject
	private TipoFolhaBC tipoFolhaBC;

	/**
	 * The remessa being edited. It is null after its form closes, and every folha handler assumes
	 * it is set.
	 */
	private Remessa remessa;

	private RemessaFolhaPagamentoCrudForm form;

	/**
	 * The folha whose dialog is open. salvarFolha and excluirFolha act on it, not on the dialog.
	 */
	private FolhaPagamento folha;

	public void criar(@Observes @RemessaNew FolhaPagamento evento) {
		abrir(nova(new Remessa(), credenciais.getConfiguracaoUnidadeGestora()));
	}

	/** Remessa do órgão da configuração, com cópias dos responsáveis. */
	static <T extends Remessa> T nova(T remessa, ConfiguracaoUnidadeGestora config) {
		remessa.setOrgao(config.getOrgao());
		remessa.setResponsavelGeral(copia(config.getResponsavelGeral()));
		remessa.setResponsavelEnvio(copia(config.getResponsavelEnvio()));
		return remessa;
	}

	public void editar(@Observes @EditRequired Remessa selecionada) {
		// QuadroFuncional is a Remessa, so this observer also receives quadro edits.
		// QuadroFuncionalPresenter handles those.
		if (!(selecionada instanceof QuadroFuncional)) {
			abrir(remessaBC.load(selecionada.getId()));
		}
	}

	/**
	 * A null origin gives an empty Responsavel rather than null, so the form always has an object
	 * to bind.
	 */
	private static Responsavel copia(Responsavel origem) {
		Responsavel copia = new Responsavel();
		if (origem != null) {
			BeanUtil.copyBeanProperties(origem, copia, new String[] { "cpf", "nome", "email", "telefone" });
		}
		return copia;
	}

	private void abrir(Remessa r) {
		remessa = r;
		form = new RemessaFolhaPagamentoCrudForm(r);
		form.setRemessa(r);
		refreshFolhas();
		form.pack();
		SwingUtil.center(form);
		form.setVisible(true);
	}

	/** Só os dados da remessa sobre a gravada: a lista de filhos em memória (talvez antiga) desfaria os gravados. */
	static Remessa salvarDados(RemessaBC remessaBC, Remessa editada) {
		// A saved remessa is reloaded and only ano, mes, retificacao and both responsáveis are
		// copied onto it. orgao, tipoRemessa, situacao and the child lists keep their stored
		// values. A new remessa is saved whole.
		if (!editada.isNew()) {
			Remessa gravada = remessaBC.load(editada.getId());
			BeanUtil.copyBeanProperties(editada, gravada, new String[] { "ano", "mes", "retificacao", "responsavelGeral",
					"responsavelEnvio" });
			editada = gravada;
		}
		return remessaBC.salvar(editada);
	}

	public void salvar(@Observes @Saved RemessaFolhaPagamentoCrudForm form) {
		remessa = salvarDados(remessaBC, form.getRemessa());
		form.setRemessa(remessa);
		EventManager.fire(remessa, new AnnotationLiteral<AfterSaved>() {});
		MessagesUtil.info(bundleMessages.getString("sucesso.operacao.remessa.folha", "salva"));
	}

	public void excluir(@Observes @Deleted RemessaFolhaPagamentoCrudForm form) {
		// Kept in a local because windowClosed nulls the field when this form's close event
		// arrives, and the field is still needed for the event afterwards.
		Remessa r = remessa;
		// An unsaved remessa just closes, yet AfterDeleted is still fired.
		if (!r.isNew()) {
			remessaBC.delete(r.getId());
		}
		form.close();
		EventManager.fire(r, new AnnotationLiteral<AfterDeleted>() {});
	}

	public void novaFolha(@Observes @NewRequired RemessaFolhaPagamentoCrudForm form) {
		// The folha's foreign key needs the remessa id, so the user is told to save first.
		if (remessa.isNew()) {
			MessagesUtil.info(bundleMessages.getString("form.folha.salvar.remessa"));
		} else {
			FolhaPagamento nova = new FolhaPagamento();
			nova.setRemessa(remessa);
			abrirFolha(nova);
		}
	}

	public void editarFolha(@Observes @EditRequired FolhaPagamento selecionada) {
		abrirFolha(selecionada);
	}

	private void abrirFolha(FolhaPagamento f) {
		folha = f;
		FolhaPagamentoForm folhaForm = new FolhaPagamentoForm();
		// Offers every TipoFolha row. An existing folha then has its current type preselected.
		folhaForm.setListTipoFolha(tipoFolhaBC.findAll());
		if (f.getTipoFolha() != null) {
			folhaForm.setTipoFolha(f.getTipoFolha());
		}
		// A folha not yet saved cannot be deleted.
		if (f.getId() == null) {
			folhaForm.setDeleteActionDisabled();
		}
		folhaForm.pack();
		SwingUtil.center(folhaForm);
		folhaForm.setVisible(true);
	}

	public void salvarFolha(@Observes @Saved FolhaPagamentoForm folhaForm) {
		// A type is required. The dialog stays open and the folha is unchanged.
		if (folhaForm.getTipoFolha() == null) {
			MessagesUtil.info(bundleMessages.getString("form.folhaPagamento.tipoFolha.obrigatorio"));
			return;
		}
		folha.setTipoFolha(folhaForm.getTipoFolha());
		folhaPagamentoBC.salvar(folha);
		folhaForm.close();
		refreshFolhas();
	}

	public void excluirFolha(@Observes @Deleted FolhaPagamentoForm folhaForm) {
		// Reached only for saved folhas, because the delete action is disabled when the id is
		// null.
		folhaPagamentoBC.delete(folha.getId());
		folhaForm.close();
		refreshFolhas();
	}

	public void refresh(@Observes @RefreshList FolhaPagamento evento) {
		refreshFolhas();
	}

	public void tabChanged(@Observes @TabChanged JPanel tab) {
		// Tabs are recognized by their name, which must equal the bundle title text. Only the
		// folhas tab triggers a reload.
		if (bundleMessages.getString("form.folha.tab.folhas.title").equals(tab.getName())) {
			refreshFolhas();
		}
	}

	private void refreshFolhas() {
		// A new remessa has no id to query by, and form is null before the first open and after
		// close.
		if (form != null && !remessa.isNew()) {
			form.setListFolhas(folhaPagamentoBC.buscarFolhasPorRemessa(remessa.getId()));
		}
	}

	public void windowClosed(@Observes @WindowClosed RemessaFolhaPagamentoCrudForm closed) {
		// Clears the state only if the closing form is the current one, so a late close from an
		// older form does not wipe a newer one.
		if (closed == form) {
			form = null;
			remessa = null;
		}
	}
}
