/*
 * Observes a ViewRequired event for each lookup type. The event object only selects which observer
 * runs. That observer asks the injected BC for every row and opens a TiposForm titled from the
 * messages bundle. All nine handlers follow the same pattern through abrir, so adding a lookup
 * table takes one observer method and one bundle key.
 */
package br.gov.rn.tce.siai.dp.coleta.presenter;

import br.gov.frameworkdemoiselle.annotation.Name;
import br.gov.frameworkdemoiselle.stereotype.ViewController;
import br.gov.frameworkdemoiselle.util.ResourceBundle;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.ViewRequired;
import br.gov.rn.tce.siai.dp.coleta.business.*;
import br.gov.rn.tce.siai.dp.coleta.domain.*;
import br.gov.rn.tce.siai.dp.coleta.util.SwingUtil;
import br.gov.rn.tce.siai.dp.coleta.view.window.TiposForm;

import java.util.List;

import javax.enterprise.event.Observes;
import javax.inject.*;

/** Menu Cadastros: cada tabela de tipos abre numa TiposForm modal; o BC vem injetado no observador. */
@ViewController
@Singleton
public class CadastrosPresenter {

	@Inject
	@Name("messages")
	private ResourceBundle bundleMessages;

	/**
	 * The title key is "menubar.menu.cadastros." plus item. For example, "tipoFolha" reads
	 * "menubar.menu.cadastros.tipoFolha", so each item needs a matching bundle entry.
	 */
	private <T> void abrir(String item, List<T> lista) {
		TiposForm<T> form = new TiposForm<T>(bundleMessages.getString("menubar.menu.cadastros." + item), lista);
		form.pack();
		SwingUtil.center(form);
		form.setVisible(true);
	}

	/**
	 * The BC is a second observer parameter, which CDI injects on each event. The payload itself
	 * is unused.
	 */
	public void escolaridade(@Observes @ViewRequired Escolaridade tipo, EscolaridadeBC bc) {
		abrir("escolaridade", bc.findAll());
	}

	public void estadoCivil(@Observes @ViewRequired EstadoCivil tipo, EstadoCivilBC bc) {
		abrir("estadoCivil", bc.findAll());
	}

	public void formaIngresso(@Observes @ViewRequired FormaIngresso tipo, FormaIngressoBC bc) {
		abrir("formaIngresso", bc.findAll());
	}

	public void regimeJuridico(@Observes @ViewRequired RegimeJuridico tipo, RegimeJuridicoBC bc) {
		abrir("regimeJuridico", bc.findAll());
	}

	public void situacaoFuncional(@Observes @ViewRequired SituacaoFuncional tipo, SituacaoFuncionalBC bc) {
		abrir("situacaoFuncional", bc.findAll());
	}

	public void tipoPensao(@Observes @ViewRequired TipoPensao tipo, TipoPensaoBC bc) {
		abrir("tipoPensao", bc.findAll());
	}

	public void tipoFolha(@Observes @ViewRequired TipoFolha tipo, TipoFolhaBC bc) {
		abrir("tipoFolha", bc.findAll());
	}

	public void tipoVinculo(@Observes @ViewRequired TipoVinculo tipo, TipoVinculoBC bc) {
		abrir("tipoVinculo", bc.findAll());
	}

	public void tipoItemContracheque(@Observes @ViewRequired TipoItemContracheque tipo, TipoItemContrachequeBC bc) {
		abrir("tipoItemContracheque", bc.findAll());
	}
}
