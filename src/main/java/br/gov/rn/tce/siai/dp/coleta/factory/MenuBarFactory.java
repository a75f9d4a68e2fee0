/*
 * Builds the application's menu bar from labels in the messages bundle, with four menus keyed
 * principal, importar, cadastros and ajuda. No item does work itself: each click fires an event
 * through EventManager. The event carries a newly constructed domain object and, for most items, a
 * qualifier literal, and the observer matching that pair does the work. The factory keeps no state
 * besides the bundle, so build can be called more than once, each call making a fresh bar.
 */
package br.gov.rn.tce.siai.dp.coleta.factory;

import br.gov.rn.tce.siai.dp.coleta.Startup;
import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.events.OpenManual;
import br.gov.rn.tce.siai.dp.coleta.bus.events.ShowAbout;
import br.gov.rn.tce.siai.dp.coleta.bus.events.ShowUpdateSystem;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.CreateFileRequired;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.ExitApplication;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.ImportRequired;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.NewRequired;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.RemessaNew;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.Searched;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.ValidateXMLRequired;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.ViewRequired;
import br.gov.rn.tce.siai.dp.coleta.domain.ConfiguracaoUnidadeGestora;
import br.gov.rn.tce.siai.dp.coleta.domain.Escolaridade;
import br.gov.rn.tce.siai.dp.coleta.domain.EstadoCivil;
import br.gov.rn.tce.siai.dp.coleta.domain.FolhaPagamento;
import br.gov.rn.tce.siai.dp.coleta.domain.FormaIngresso;
import br.gov.rn.tce.siai.dp.coleta.domain.QuadroFuncional;
import br.gov.rn.tce.siai.dp.coleta.domain.RegimeJuridico;
import br.gov.rn.tce.siai.dp.coleta.domain.Remessa;
import br.gov.rn.tce.siai.dp.coleta.domain.SituacaoFuncional;
import br.gov.rn.tce.siai.dp.coleta.domain.TipoFolha;
import br.gov.rn.tce.siai.dp.coleta.domain.TipoItemContracheque;
import br.gov.rn.tce.siai.dp.coleta.domain.TipoPensao;
import br.gov.rn.tce.siai.dp.coleta.domain.TipoVinculo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.enterprise.util.AnnotationLiteral;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class MenuBarFactory {

	/**
	 * Loaded once when the factory is created, so every label in a bar comes from the same bundle.
	 * A key absent from it makes getString throw MissingResourceException while build runs, before
	 * any bar is returned.
	 */
	private ResourceBundle messagesBundle = ResourceBundleFactory
			.getMessagesBundle();

	/**
	 * Creates every menu, item and listener anew on each call, so two bars never share an item.
	 */
	public JMenuBar build() {

		JMenuBar jmBar = new JMenuBar();

		// Main menu: search, ConfiguracaoUnidadeGestora setup, creating a FolhaPagamento or
		// QuadroFuncional, generating a file and validating XML, then exit.
		JMenu jmPrincipal = new JMenu(
				messagesBundle.getString("menubar.menu.principal"));

		JMenuItem jmiBuscar = new JMenuItem(
				messagesBundle.getString("menubar.menu.principal.buscar"));
		jmPrincipal.add(jmiBuscar);

		/* Tratamento para o evento ao clicar no ítem de menu */
		jmiBuscar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				// The empty body after each AnnotationLiteral is needed. The literal reads its
				// annotation type from the anonymous subclass's type argument, so without a
				// subclass it would not carry the qualifier.
				EventManager.fire(new Remessa(),
						new AnnotationLiteral<Searched>() {
						});
			}
		});

		
		JMenuItem jmiCadastrarUG = new JMenuItem(
				messagesBundle.getString("menubar.menu.principal.configUnidadeGestora"));
		jmPrincipal.add(jmiCadastrarUG);

		/* Tratamento para o evento ao clicar no ítem de menu */
		jmiCadastrarUG.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				// ViewRequired is shared by this item and every cadastros item below, so only the
				// event's class tells observers which screen is meant.
				EventManager.fire(new ConfiguracaoUnidadeGestora(),
						new AnnotationLiteral<ViewRequired>() {
						});
			}
		});	
		
		
		JMenuItem jmiCriarFolha = new JMenuItem(
				messagesBundle.getString("menubar.menu.principal.folha.criar"));
		jmPrincipal.add(jmiCriarFolha);

		/* Tratamento para o evento ao clicar no ítem de menu */
		jmiCriarFolha.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				// FolhaPagamento goes with RemessaNew, while QuadroFuncional below goes with
				// NewRequired; an observer must match the exact type and qualifier pair.
				EventManager.fire(new FolhaPagamento(),
						new AnnotationLiteral<RemessaNew>() {
						});
			}
		});

		JMenuItem jmiCriarQuadro = new JMenuItem(
				messagesBundle.getString("menubar.menu.principal.quadro.criar"));
		jmPrincipal.add(jmiCriarQuadro);

		/* Tratamento para o evento ao clicar no ítem de menu */
		jmiCriarQuadro.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				EventManager.fire(new QuadroFuncional(),
						new AnnotationLiteral<NewRequired>() {
						});
			}
		});

		JMenuItem jmiGerar = new JMenuItem(
				messagesBundle.getString("menubar.menu.principal.gerar"));
		jmPrincipal.add(jmiGerar);
		
		/* Tratamento para o evento ao clicar no ítem de menu */
		jmiGerar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				// Remessa is the payload for search, file generation, XML validation and XML
				// import, so for those four the qualifier alone selects the observer.
				EventManager.fire(new Remessa(),
						new AnnotationLiteral<CreateFileRequired>() {
						});
			}
		});
		
		JMenuItem jmiValidarXml = new JMenuItem(
				messagesBundle.getString("menubar.menu.principal.validarXml"));
		jmPrincipal.add(jmiValidarXml);
		
		/* Tratamento para o evento ao clicar no ítem de menu */
		jmiValidarXml.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				EventManager.fire(new Remessa(),
						new AnnotationLiteral<ValidateXMLRequired>() {
						});
			}
		});
		
		// Keeps the exit item apart from the working actions above it.
		jmPrincipal.addSeparator();

		JMenuItem jmiSair = new JMenuItem(
				messagesBundle.getString("menubar.menu.principal.sair"));
		jmPrincipal.add(jmiSair);

		/* Tratamento para o evento ao clicar no ítem de menu */
		jmiSair.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				// A plain new Startup, not the container's singleton, is only the payload. The
				// matching ExitApplication observer, sair, runs on the container's Startup bean
				// and never reads this object.
				EventManager.fire(new Startup(),
						new AnnotationLiteral<ExitApplication>() {
						});

			}
		});
		
		// The import menu holds a single item and is placed on the bar right after the main menu.
		JMenu jmImportar = new JMenu(
				messagesBundle.getString("menubar.menu.importar"));
		
		JMenuItem jmiImportarXml = new JMenuItem(
				messagesBundle.getString("menubar.menu.importar.xml"));
		jmImportar.add(jmiImportarXml);
		
		/* Eventos - importar xml */
				jmiImportarXml.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent event) {
						EventManager.fire(new Remessa(),
								new AnnotationLiteral<ImportRequired>() {
								});

					}
				});



		// Every cadastros item follows one pattern: a label key under menubar.menu.cadastros and a
		// ViewRequired event whose payload class names the table. Adding a table needs both a
		// bundle key and an observer for its class.
		JMenu jmCadastros = new JMenu(
				messagesBundle.getString("menubar.menu.cadastros"));

		JMenuItem jmiEscolaridade = new JMenuItem(
				messagesBundle.getString("menubar.menu.cadastros.escolaridade"));
		jmCadastros.add(jmiEscolaridade);

		/* Tratamento para o evento ao clicar no ítem de menu */
		jmiEscolaridade.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				EventManager.fire(new Escolaridade(),
						new AnnotationLiteral<ViewRequired>() {
						});

			}
		});

		JMenuItem jmiEstadoCivil = new JMenuItem(
				messagesBundle.getString("menubar.menu.cadastros.estadoCivil"));
		jmCadastros.add(jmiEstadoCivil);

		/* Tratamento para o evento ao clicar no ítem de menu */
		jmiEstadoCivil.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				EventManager.fire(new EstadoCivil(),
						new AnnotationLiteral<ViewRequired>() {
						});

			}
		});

		JMenuItem jmiFormaIngresso = new JMenuItem(
				messagesBundle
						.getString("menubar.menu.cadastros.formaIngresso"));
		jmCadastros.add(jmiFormaIngresso);

		/* Tratamento para o evento ao clicar no ítem de menu */
		jmiFormaIngresso.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				EventManager.fire(new FormaIngresso(),
						new AnnotationLiteral<ViewRequired>() {
						});

			}
		});

		JMenuItem jmiRegimeJuridico = new JMenuItem(
				messagesBundle.getString("menubar.menu.cadastros.regimeJuridico"));
		jmCadastros.add(jmiRegimeJuridico);

		/* Tratamento para o evento ao clicar no ítem de menu */
		jmiRegimeJuridico.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				EventManager.fire(new RegimeJuridico(),
						new AnnotationLiteral<ViewRequired>() {
						});

			}
		});

		JMenuItem jmiSituacaoFuncional = new JMenuItem(
				messagesBundle
						.getString("menubar.menu.cadastros.situacaoFuncional"));
		jmCadastros.add(jmiSituacaoFuncional);

		/*Tratamento para o evento ao clicar no ítem de menu */
		jmiSituacaoFuncional.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				EventManager.fire(new SituacaoFuncional(),
						new AnnotationLiteral<ViewRequired>() {
						});

			}
		});

		JMenuItem jmiTipoPensao = new JMenuItem(
				messagesBundle.getString("menubar.menu.cadastros.tipoPensao"));
		jmCadastros.add(jmiTipoPensao);

		/* Tratamento para o evento ao clicar no ítem de menu */
		jmiTipoPensao.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				EventManager.fire(new TipoPensao(),
						new AnnotationLiteral<ViewRequired>() {
						});

			}
		});

		JMenuItem jmiTipoFolha = new JMenuItem(
				messagesBundle.getString("menubar.menu.cadastros.tipoFolha"));
		jmCadastros.add(jmiTipoFolha);

		/* Tratamento para o evento ao clicar no ítem de menu */
		jmiTipoFolha.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				EventManager.fire(new TipoFolha(),
						new AnnotationLiteral<ViewRequired>() {
						});

			}
		});
// This item and the next follow the same cadastros pattern and go into the same menu, after the
// TipoFolha item.
JMenuItem jmiTipoVinculo = new JMenuItem(
		messagesBundle.getString("menubar.menu.cadastros.tipoVinculo"));
jmCadastros.add(jmiTipoVinculo);

/* Tratamento para o evento ao clicar no ítem de menu */
jmiTipoVinculo.addActionListener(new ActionListener() {

	@Override
	public void actionPerformed(ActionEvent event) {
		EventManager.fire(new TipoVinculo(),
				new AnnotationLiteral<ViewRequired>() {
				});

	}
});
JMenuItem jmiTipoItem = new JMenuItem(
		messagesBundle.getString("menubar.menu.cadastros.tipoItemContracheque"));
jmCadastros.add(jmiTipoItem);

/* Tratamento para o evento ao clicar no ítem de menu */
jmiTipoItem.addActionListener(new ActionListener() {

	@Override
	public void actionPerformed(ActionEvent event) {
		EventManager.fire(new TipoItemContracheque(),
				new AnnotationLiteral<ViewRequired>() {
				});

	}
});


		// Despite the jmSobre name, this menu takes its label from the ajuda key and holds the
		// manual, update and about items.
		JMenu jmSobre = new JMenu(
				messagesBundle.getString("menubar.menu.ajuda"));
		
		JMenuItem jmiManual = new JMenuItem(
				messagesBundle.getString("menubar.menu.ajuda.manual"));
		
		jmSobre.add(jmiManual);
		
		//Eventos
		jmiManual.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				// Manual, update and about events are fired with no qualifier literal, so
				// observers are chosen by the event class alone.
				EventManager.fire(new OpenManual());

			}
		});
		

		JMenuItem jmiAtualizarSistema = new JMenuItem(
				messagesBundle.getString("menubar.menu.ajuda.atualizar"));
		
		jmSobre.add(jmiAtualizarSistema);
		
		//Eventos
		jmiAtualizarSistema.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				// Fires the ShowUpdateSystem event on demand, separately from the update check
				// Startup runs while the splash is shown.
				EventManager.fire(new ShowUpdateSystem());

			}
		});
		
		jmSobre.addSeparator();
		
		JMenuItem jmiSobre = new JMenuItem(
				messagesBundle.getString("menubar.menu.ajuda.sobre"));
		

		jmSobre.add(jmiSobre);
		
		/* Tratamento para o evento ao clicar no ítem de menu */
		jmiSobre.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				EventManager.fire(new ShowAbout());

			}
		});

		// The bar shows the menus left to right in the order of these add calls, not the order
		// they were built.
		jmBar.add(jmPrincipal);
		jmBar.add(jmImportar);
		jmBar.add(jmCadastros);
		jmBar.add(jmSobre);
		// build neither attaches the bar to a window nor keeps a reference; the caller installs
		// it.
		return jmBar;
	}

}
