/*
 * Handles create, edit, save and delete of one QuadroFuncional through a single CRUD form, and
 * refreshes its servidor list. quadro and form hold the current editing state, so only one quadro
 * is edited at a time. Servidor save and delete events, sent from another thread, trigger a reload
 * on the Swing event thread.
 */
package br.gov.rn.tce.siai.dp.coleta.presenter;

import br.gov.frameworkdemoiselle.annotation.Name;
import br.gov.frameworkdemoiselle.stereotype.ViewController;
import br.gov.frameworkdemoiselle.util.ResourceBundle;
import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.*;
import br.gov.rn.tce.siai.dp.coleta.business.*;
import br.gov.rn.tce.siai.dp.coleta.configuration.InternalConfiguration;
import br.gov.rn.tce.siai.dp.coleta.domain.*;
import br.gov.rn.tce.siai.dp.coleta.security.Credenciais;
import br.gov.rn.tce.siai.dp.coleta.util.*;
import br.gov.rn.tce.siai.dp.coleta.view.window.QuadroFuncionalCrudForm;

import javax.enterprise.event.Observes;
import javax.enterprise.util.AnnotationLiteral;
import javax.inject.*;
import javax.swing.SwingUtilities;

/** Criar Quadro e edição de um quadro funcional com a lista dos seus servidores. */
@ViewController
@Singleton
public class QuadroFuncionalPresenter {

	@Inject
	@Name("messages")
	private ResourceBundle bundleMessages;

	@Inject
	private Credenciais credenciais;

	@Inject
	private RemessaBC remessaBC;

	@Inject
	private ServidorBC servidorBC;

	/**
	 * The current quadro, replaced on create, edit and save. remover deletes this one, not the
	 * form's copy.
	 */
	private QuadroFuncional quadro;

	private QuadroFuncionalCrudForm form;

	public void criar(@Observes @NewRequired QuadroFuncional novo) {
		// Reuses the remessa builder, so the new quadro gets the configured órgão and copies of
		// the responsáveis.
		quadro = RemessaFolhaPagamentoPresenter.nova(new QuadroFuncional(), credenciais.getConfiguracaoUnidadeGestora());
		abrir();
	}

	public void editar(@Observes @EditRequired QuadroFuncional selecionado) {
		// Reloads by id to get a detached, complete copy. The cast fails if the id belongs to a
		// plain Remessa.
		quadro = (QuadroFuncional) remessaBC.load(selecionado.getId());
		abrir();
	}

	private void abrir() {
		form = new QuadroFuncionalCrudForm(quadro);
		// An unsaved quadro has nothing to delete.
		if (quadro.isNew()) {
			form.setDeleteActionDisabled();
		}
		// Called before showing so the table is filled; it does nothing for a new quadro.
		recarregarServidores();
		form.pack();
		SwingUtil.center(form, InternalConfiguration.getRemessaFormDimension());
		form.setVisible(true);
	}

	public void salvar(@Observes @Saved QuadroFuncionalCrudForm form) {
		// salvarDados copies only the header fields onto the stored row, so the servidor list
		// saved separately is kept.
		quadro = (QuadroFuncional) RemessaFolhaPagamentoPresenter.salvarDados(remessaBC, form.getQuadro());
		// Hands the saved instance (now with an id) back, so the next save updates instead of
		// inserting.
		form.setQuadro(quadro);
		// Lets list views refresh after the form has been updated.
		EventManager.fire(quadro, new AnnotationLiteral<AfterSaved>() {});
		MessagesUtil.info(bundleMessages.getString("sucesso.operacao.quadro"));
	}

	public void remover(@Observes @Deleted QuadroFuncionalCrudForm form) {
		remessaBC.delete(quadro.getId());
		form.close();
		EventManager.fire(quadro, new AnnotationLiteral<AfterDeleted>() {});
	}

	public void atualizar(@Observes @RefreshList QuadroFuncionalCrudForm form) {
		recarregarServidores();
	}

	/** ServidorPresenter dispara fora da thread de eventos. */
	public void afterSaveServidor(@Observes @AfterSaved Servidor servidor) {
		// Swing components must be touched on the event thread, so the reload is queued there.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				recarregarServidores();
			}
		});
	}

	/**
	 * A deletion needs the same reload as a save.
	 */
	public void afterDeleteServidor(@Observes @AfterDeleted Servidor servidor) {
		afterSaveServidor(servidor);
	}

	private void recarregarServidores() {
		// New quadros have no id to query by, and form is null until the first abrir.
		if (form != null && !quadro.isNew()) {
			form.setServidores(servidorBC.buscarServidoresPorQuadro(quadro.getId()));
		}
	}
}
