/*
 * Shows the remessas of the user's managed unit in a list window and keeps that list current as
 * CDI events arrive. buildListaRemessaForm creates the window once and fills it. Each listar*
 * method first records its mode in `listing`, then queries RemessaBC by the unit id and pushes the
 * rows and a total into the form. Status, save and delete events re-run the query for whichever
 * mode was last recorded. As a singleton, the window and the mode are shared by all of these
 * observers.
 */
package br.gov.rn.tce.siai.dp.coleta.presenter;

import br.gov.frameworkdemoiselle.annotation.Name;
import br.gov.frameworkdemoiselle.message.Message;
import br.gov.frameworkdemoiselle.message.MessageContext;
import br.gov.frameworkdemoiselle.stereotype.ViewController;
import br.gov.frameworkdemoiselle.util.ResourceBundle;
import br.gov.rn.tce.siai.dp.coleta.bus.events.ListAll;
import br.gov.rn.tce.siai.dp.coleta.bus.events.ListOpened;
import br.gov.rn.tce.siai.dp.coleta.bus.events.ListRecord;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.AfterDeleted;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.AfterSaved;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.Searched;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.StatusChanged;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.WindowClosed;
import br.gov.rn.tce.siai.dp.coleta.business.PensionistaBC;
import br.gov.rn.tce.siai.dp.coleta.business.RemessaBC;
import br.gov.rn.tce.siai.dp.coleta.business.ServidorBC;
import br.gov.rn.tce.siai.dp.coleta.configuration.InternalConfiguration;
import br.gov.rn.tce.siai.dp.coleta.domain.Remessa;
import br.gov.rn.tce.siai.dp.coleta.domain.Unidade;
import br.gov.rn.tce.siai.dp.coleta.security.Credenciais;
import br.gov.rn.tce.siai.dp.coleta.util.MessagesUtil;
import br.gov.rn.tce.siai.dp.coleta.util.SwingUtil;
import br.gov.rn.tce.siai.dp.coleta.view.window.ListaRemessasForm;

import java.util.List;

import javax.enterprise.event.Observes;
import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.SwingUtilities;

@ViewController
@Singleton
public class ListaRemessasPresenter {

	/**
	 * Listing modes held in `listing`. Only TODAS, ABERTAS and GRAVADAS are ever assigned here, so
	 * only those are refreshed on a status change; the rest fall to the default branch and do
	 * nothing.
	 */
	public static final short TODAS = 0;

	public static final short ABERTAS = 1;

	public static final short GRAVADAS = 2;

	public static final short ENVIADAS = 3;

	public static final short PENDENTES = 4;

	public static final short PROCESSADAS = 5;

	public static final short ARQUIVADAS = 6;

	// indica o tipo de listagem, atualiza com o tipo atual
	private short listing = ABERTAS;

	private ListaRemessasForm listaRemessasForm;
	
	@Inject
	private Credenciais credenciaisUsuarioLogado;
	
	@Inject
	private RemessaBC remessaBC;	
	
	@Inject
	private ServidorBC servidorBC;
	
	@Inject
	private PensionistaBC pensionistaBC;
	
	@Inject
	@Name("messages")
	private ResourceBundle bundleMessages;	
	
	@Inject
	private MessageContext messageContext;

	/**
	 * Reuses the window if it already exists, then sizes and centres it. It ends by listing all
	 * remessas, so opening the window always resets the mode to TODAS.
	 */
	private void buildListaRemessaForm(){		
		if(listaRemessasForm == null){
			listaRemessasForm = new ListaRemessasForm();
		}
		
		listaRemessasForm.pack();
		SwingUtil.center(listaRemessasForm, InternalConfiguration.getRemessaFormDimension());		
		listarTodas(null);
	}
	
	/**
	 * The unit whose id scopes every query in this class; this needs credentials that carry a unit
	 * configuration.
	 */
	private Unidade getUnidadeGestoraGerenciada(){
		return credenciaisUsuarioLogado.getConfiguracaoUnidadeGestora().getOrgao();
	}
	
	public void initializeBuscaRemessas(@Observes @Searched Remessa remessa) {
		buildListaRemessaForm();
		listaRemessasForm.setVisible(true);		
	}

	/**
	 * Expects the window to have been built already, because listaRemessasForm is used directly.
	 * For example, 3 matches give "Total de " + the remessas.encontradas text + ": 3".
	 */
	public void searched(@Observes @Searched String texto){
		List<Remessa> list = this.remessaBC.buscarRemessasComTexto(this.getUnidadeGestoraGerenciada().getId(), texto);
		this.listaRemessasForm.showRemessas(list);
		this.listaRemessasForm.setRemessasListDescriptionText("Total de " +
				this.bundleMessages.getString("remessas.encontradas")+": "+ list.size());
	}	
	
	/**
	 * Uses invokeLater so the refresh runs on the Swing event thread, whatever thread fired the
	 * event. It re-runs the query for the current mode; for example, with listing == GRAVADAS it
	 * calls listarGravadas. The remessa argument is never read, which lets the save and delete
	 * handlers pass null.
	 */
	public void statusChanged(@Observes @StatusChanged Remessa remessa) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				switch (listing) {
				case TODAS:
					listarTodas(null);
					break;

				case ABERTAS:
					listarAbertas(null);
					break;

				case GRAVADAS:
					listarGravadas(null);
					break;

				default:
					break;
				}// end switch()
			}
		});		
	}
	
	public void statusChangedFromJob(@Observes @StatusChanged Remessa remessas) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				switch (listing) {
				case TODAS:
					listarTodas(null);
					break;

				case ABERTAS:
					listarAbertas(null);
					break;

				case GRAVADAS:
					listarGravadas(null);
					break;

				default:
					break;
				}// end switch()
			}
		});
	}

	/**
	 * Records TODAS before querying so that later status changes refresh this view. Unlike the
	 * other two listings, this one uses the form with no null check. For example, 7 rows give "  "
	 * + the remessas.todas text + " - Total: 7".
	 */
	public void listarTodas(@Observes ListAll event) {
		listing = TODAS;
		List<Remessa> list = this.remessaBC.buscarRemessasTodas(this.getUnidadeGestoraGerenciada().getId());
		this.listaRemessasForm.showRemessas(list);
		this.listaRemessasForm.setRemessasListDescriptionText("  "
				+ this.bundleMessages.getString("remessas.todas") + " - Total: "
				+ list.size());
	}// end listarTodas()

	public void listarAbertas(@Observes ListOpened event) {
		listing = ABERTAS;
		List<Remessa> list = this.remessaBC.buscarRemessasAbertas(this.getUnidadeGestoraGerenciada().getId());		
		// ABERTAS is the initial mode, so a status event can land here before the window exists.
		// In that case the query still runs, but nothing is displayed.
		if(this.listaRemessasForm != null){
			this.listaRemessasForm.showRemessas(list);
			this.listaRemessasForm.setRemessasListDescriptionText("  "
					+ this.bundleMessages.getString("remessas.abertas")
					+ " - Total: " + list.size());
			
		}
	}// end listarAbertas()
	
	public void listarGravadas(@Observes ListRecord event) {		
		listing = GRAVADAS;
		List<Remessa> list = this.remessaBC.buscarRemessasGravadas(this.getUnidadeGestoraGerenciada().getId());
		if(this.listaRemessasForm != null){
			this.listaRemessasForm.showRemessas(list);
			this.listaRemessasForm.setRemessasListDescriptionText("  "
					+ this.bundleMessages.getString("remessas.gravadas")
					+ " - Total: " + list.size());
		}
		
	}// end listarGravadas()
	
	/**
	 * Deleting or saving reuses the status-change refresh, so the visible list reflects the change
	 * in the current mode.
	 */
	public void afterDeleteRemessa(@Observes @AfterDeleted Remessa remessa){
		this.statusChanged(null);		
	}
	
	public void afterSaveRemessa(@Observes @AfterSaved Remessa remessa) {
		this.statusChanged(null);		
	}	
	
	/**
	 * Hides the window instead of discarding it, so the next buildListaRemessaForm reuses the same
	 * instance.
	 */
	public void windowClosed(@Observes @WindowClosed ListaRemessasForm form){
		this.listaRemessasForm.setVisible(false);
	}	
	
	/**
	 * Shows the messages on the Swing event thread through MessagesUtil, under the given title.
	 */
	public void showMessages(List<Message> messages, String titulo) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				MessagesUtil.showAllErros(messages, titulo);
			}
		});
	}
}// end class
