package br.gov.rn.tce.siai.dp.coleta.presenter;

import br.gov.frameworkdemoiselle.annotation.Name;
import br.gov.frameworkdemoiselle.stereotype.ViewController;
import br.gov.frameworkdemoiselle.util.ResourceBundle;
import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.*;
import br.gov.rn.tce.siai.dp.coleta.business.TipoVinculoBC;
import br.gov.rn.tce.siai.dp.coleta.business.VinculoBC;
import br.gov.rn.tce.siai.dp.coleta.configuration.InternalConfiguration;
import br.gov.rn.tce.siai.dp.coleta.domain.Vinculo;
import br.gov.rn.tce.siai.dp.coleta.util.*;
import br.gov.rn.tce.siai.dp.coleta.view.window.VinculoForm;

import javax.enterprise.event.Observes;
import javax.enterprise.util.AnnotationLiteral;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Cria, edita e remove os vínculos de um servidor (VinculoForm).
 */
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

	private Vinculo vinculo;

	public void criar(@Observes @NewRequired Vinculo vinculo) {
		VinculoForm form = abrir(vinculo);
		// Um vínculo ainda não gravado não tem o que excluir.
		form.setDeleteActionDisabled();
		form.setVisible(true);
	}

	public void editar(@Observes @EditRequired Vinculo vinculo) {
		abrir(vinculo).setVisible(true);
	}

	private VinculoForm abrir(Vinculo vinculo) {
		this.vinculo = vinculo;
		VinculoForm form = new VinculoForm(vinculo, tipoVinculoBC.findAll());
		form.pack();
		SwingUtil.center(form, InternalConfiguration.getVinculoFormDimension());
		return form;
	}

	public void salvar(@Observes @Saved VinculoForm form) {
		Vinculo v = form.getVinculo();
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
