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
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Menu Cadastros: cada tabela de tipos abre numa TiposForm (modal) com as linhas guardadas.
 */
@ViewController
@Singleton
public class CadastrosPresenter {

	@Inject
	@Name("messages")
	private ResourceBundle bundleMessages;

	@Inject
	private EscolaridadeBC escolaridadeBC;

	@Inject
	private EstadoCivilBC estadoCivilBC;

	@Inject
	private FormaIngressoBC formaIngressoBC;

	@Inject
	private RegimeJuridicoBC regimeJuridicoBC;

	@Inject
	private SituacaoFuncionalBC situacaoFuncionalBC;

	@Inject
	private TipoPensaoBC tipoPensaoBC;

	@Inject
	private TipoFolhaBC tipoFolhaBC;

	@Inject
	private TipoVinculoBC tipoVinculoBC;

	@Inject
	private TipoItemContrachequeBC tipoItemContrachequeBC;

	/** O título vem da chave do item de menu (menubar.menu.cadastros.item). */
	private <T> void abrir(String item, List<T> lista) {
		TiposForm<T> form = new TiposForm<T>(bundleMessages.getString("menubar.menu.cadastros." + item), lista);
		form.pack();
		SwingUtil.center(form);
		form.setVisible(true);
	}

	public void escolaridade(@Observes @ViewRequired Escolaridade tipo) {
		abrir("escolaridade", escolaridadeBC.findAll());
	}

	public void estadoCivil(@Observes @ViewRequired EstadoCivil tipo) {
		abrir("estadoCivil", estadoCivilBC.findAll());
	}

	public void formaIngresso(@Observes @ViewRequired FormaIngresso tipo) {
		abrir("formaIngresso", formaIngressoBC.findAll());
	}

	public void regimeJuridico(@Observes @ViewRequired RegimeJuridico tipo) {
		abrir("regimeJuridico", regimeJuridicoBC.findAll());
	}

	public void situacaoFuncional(@Observes @ViewRequired SituacaoFuncional tipo) {
		abrir("situacaoFuncional", situacaoFuncionalBC.findAll());
	}

	public void tipoPensao(@Observes @ViewRequired TipoPensao tipo) {
		abrir("tipoPensao", tipoPensaoBC.findAll());
	}

	public void tipoFolha(@Observes @ViewRequired TipoFolha tipo) {
		abrir("tipoFolha", tipoFolhaBC.findAll());
	}

	public void tipoVinculo(@Observes @ViewRequired TipoVinculo tipo) {
		abrir("tipoVinculo", tipoVinculoBC.findAll());
	}

	public void tipoItemContracheque(@Observes @ViewRequired TipoItemContracheque tipo) {
		abrir("tipoItemContracheque", tipoItemContrachequeBC.findAll());
	}
}
