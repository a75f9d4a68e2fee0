package br.gov.rn.tce.siai.dp.coleta.presenter;

import br.gov.frameworkdemoiselle.annotation.Name;
import br.gov.frameworkdemoiselle.stereotype.ViewController;
import br.gov.frameworkdemoiselle.util.ResourceBundle;
import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.*;
import br.gov.rn.tce.siai.dp.coleta.business.RemessaBC;
import br.gov.rn.tce.siai.dp.coleta.business.ServidorBC;
import br.gov.rn.tce.siai.dp.coleta.configuration.InternalConfiguration;
import br.gov.rn.tce.siai.dp.coleta.domain.*;
import br.gov.rn.tce.siai.dp.coleta.security.Credenciais;
import br.gov.rn.tce.siai.dp.coleta.util.MessagesUtil;
import br.gov.rn.tce.siai.dp.coleta.util.SwingUtil;
import br.gov.rn.tce.siai.dp.coleta.view.window.QuadroFuncionalCrudForm;

import javax.enterprise.event.Observes;
import javax.enterprise.util.AnnotationLiteral;
import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.SwingUtilities;

/**
 * Criar Quadro e edição de um quadro funcional com a lista dos seus servidores.
 */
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

	private QuadroFuncional quadro;

	private QuadroFuncionalCrudForm form;

	/** Menu Criar Quadro: novo quadro ABERTO da unidade gerenciada, responsáveis da configuração. */
	public void criar(@Observes @NewRequired QuadroFuncional novo) {
		ConfiguracaoUnidadeGestora config = credenciais.getConfiguracaoUnidadeGestora();
		quadro = new QuadroFuncional();
		quadro.setOrgao(config.getOrgao());
		quadro.setSituacao(SituacaoRemessa.ABERTA);
		quadro.setResponsavelGeral(copia(config.getResponsavelGeral()));
		quadro.setResponsavelEnvio(copia(config.getResponsavelEnvio()));
		abrir();
	}

	/** Editar na lista de remessas. */
	public void editar(@Observes @EditRequired QuadroFuncional selecionado) {
		quadro = (QuadroFuncional) remessaBC.load(selecionado.getId());
		abrir();
	}

	private static Responsavel copia(Responsavel origem) {
		Responsavel r = new Responsavel();
		if (origem != null) {
			r.setCpf(origem.getCpf());
			r.setNome(origem.getNome());
			r.setEmail(origem.getEmail());
			r.setTelefone(origem.getTelefone());
		}
		return r;
	}

	private void abrir() {
		form = new QuadroFuncionalCrudForm(quadro);
		if (quadro.isNew()) {
			form.setDeleteActionDisabled();
		}
		recarregarServidores();
		form.pack();
		SwingUtil.center(form, InternalConfiguration.getRemessaFormDimension());
		form.setVisible(true);
	}

	public void salvar(@Observes @Saved QuadroFuncionalCrudForm form) {
		QuadroFuncional editado = form.getQuadro();
		if (!editado.isNew()) {
			// Só os dados do quadro: a lista de servidores aberta com ele pode estar desatualizada,
			// e gravá-la apagaria como órfãos os servidores (e vínculos) gravados depois.
			QuadroFuncional gravado = (QuadroFuncional) remessaBC.load(editado.getId());
			gravado.setAno(editado.getAno());
			gravado.setMes(editado.getMes());
			gravado.setRetificacao(editado.getRetificacao());
			gravado.setResponsavelGeral(editado.getResponsavelGeral());
			gravado.setResponsavelEnvio(editado.getResponsavelEnvio());
			editado = gravado;
		}
		quadro = (QuadroFuncional) remessaBC.salvar(editado);
		form.setQuadro(quadro);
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
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				recarregarServidores();
			}
		});
	}

	public void afterDeleteServidor(@Observes @AfterDeleted Servidor servidor) {
		afterSaveServidor(servidor);
	}

	private void recarregarServidores() {
		if (form != null && !quadro.isNew()) {
			form.setServidores(servidorBC.buscarServidoresPorQuadro(quadro.getId()));
		}
	}
}
