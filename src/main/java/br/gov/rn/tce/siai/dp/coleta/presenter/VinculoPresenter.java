/*
 * Opens VinculoForm on NewRequired or EditRequired Vinculo events and handles that form's Saved
 * and Deleted events. abrir remembers the vinculo in a field and loads every TipoVinculo into the
 * form; for a new one it disables delete. salvar needs a non-blank matricula and a tipo, saves
 * through VinculoBC, fires AfterSaved and closes the form. remover deletes by the id of the
 * vinculo last opened, fires AfterDeleted and closes.
 */
package br.gov.rn.tce.siai.dp.coleta.presenter;

import br.gov.frameworkdemoiselle.annotation.Name;
import br.gov.frameworkdemoiselle.stereotype.ViewController;
import br.gov.frameworkdemoiselle.util.ResourceBundle;
import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.*;
import br.gov.rn.tce.siai.dp.coleta.business.*;
import br.gov.rn.tce.siai.dp.coleta.configuration.InternalConfiguration;
import br.gov.rn.tce.siai.dp.coleta.domain.Vinculo;
import br.gov.rn.tce.siai.dp.coleta.util.*;
import br.gov.rn.tce.siai.dp.coleta.view.window.VinculoForm;

import javax.enterprise.event.Observes;
import javax.enterprise.util.AnnotationLiteral;
import javax.inject.*;

/** Vínculos de um servidor (VinculoForm). */
@ViewController
@Singleton
public class VinculoPresenter {

	@Inject
	@Name("messages")
	private ResourceBundle bundleMessages;

	@Inject
	private VinculoBC vinculoBC;

	@Inject
	private TipoVinculoBC tipoVinculoBC;

	/**
	 * Set by abrir and read by remover, so a Deleted event acts on the vinculo of the most recent
	 * open.
	 */
	private Vinculo vinculo;

	public void criar(@Observes @NewRequired Vinculo vinculo) {
		abrir(vinculo, true);
	}

	public void editar(@Observes @EditRequired Vinculo vinculo) {
		abrir(vinculo, false);
	}

	private void abrir(Vinculo vinculo, boolean novo) {
		this.vinculo = vinculo;
		VinculoForm form = new VinculoForm(vinculo, tipoVinculoBC.findAll());
		if (novo) {
			form.setDeleteActionDisabled();
		}
		form.pack();
		// The configured dimension replaces the size just computed by pack, and the form is
		// centred with that size.
		SwingUtil.center(form, InternalConfiguration.getVinculoFormDimension());
		form.setVisible(true);
	}

	public void salvar(@Observes @Saved VinculoForm form) {
		Vinculo v = form.getVinculo();
		// On failure only an error message is shown and the form stays open with its data.
		if (ValidatorUtil.isEmpty(v.getMatricula()) || v.getTipoVinculo() == null) {
			MessagesUtil.error(bundleMessages.getString("form.vinculo.obrigatorios"));
			return;
		}
		vinculoBC.salvar(v);
		EventManager.fire(v, new AnnotationLiteral<AfterSaved>() {});
		form.close();
	}

	public void remover(@Observes @Deleted VinculoForm form) {
		vinculoBC.delete(vinculo.getId());
		EventManager.fire(vinculo, new AnnotationLiteral<AfterDeleted>() {});
		form.close();
	}
}
