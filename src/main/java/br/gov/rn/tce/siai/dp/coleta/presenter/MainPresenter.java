/*
 * Drives the application's main window. showEntrance creates and shows the window, and CDI
 * observers then update it for network state, busy/idle status, redisplay, the about dialog,
 * opening the manual and shutdown. Observers that touch mainForm check it for null, so events that
 * arrive before showEntrance do not reach a window. Busy and idle events share one counter, so the
 * status bar shows stopped only once every busy event has been matched.
 */
package br.gov.rn.tce.siai.dp.coleta.presenter;

import br.gov.frameworkdemoiselle.stereotype.ViewController;
import br.gov.rn.tce.siai.dp.coleta.bus.events.CloseApplication;
import br.gov.rn.tce.siai.dp.coleta.bus.events.NetworkOff;
import br.gov.rn.tce.siai.dp.coleta.bus.events.NetworkOn;
import br.gov.rn.tce.siai.dp.coleta.bus.events.OpenManual;
import br.gov.rn.tce.siai.dp.coleta.bus.events.ShowAbout;
import br.gov.rn.tce.siai.dp.coleta.bus.events.SystemBusy;
import br.gov.rn.tce.siai.dp.coleta.bus.events.SystemIdle;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.DisplayApplication;
import br.gov.rn.tce.siai.dp.coleta.business.PreferencesBC;
import br.gov.rn.tce.siai.dp.coleta.domain.ConfiguracaoUnidadeGestora;
import br.gov.rn.tce.siai.dp.coleta.exception.ExceptionHandler;
import br.gov.rn.tce.siai.dp.coleta.security.Credenciais;
import br.gov.rn.tce.siai.dp.coleta.util.SwingUtil;
import br.gov.rn.tce.siai.dp.coleta.view.MainForm;
import br.gov.rn.tce.siai.dp.coleta.view.window.AboutForm;

import java.awt.Desktop;
import java.io.File;

import javax.enterprise.event.Observes;
import javax.inject.Inject;
import javax.inject.Singleton;

@ViewController
@Singleton
public class MainPresenter {

	/**
	 * Number of SystemBusy events not yet matched by a SystemIdle.
	 */
	private short workingCount = 0;
	
	private MainForm mainForm;
	
	@Inject
	private Credenciais credenciais;	
	
	@Inject
	private PreferencesBC preferencesBC;
	
	public MainPresenter() {

	}	
 
	public void networkOff(@Observes NetworkOff event) {
		if(this.mainForm != null){
			this.mainForm.setNetworkOff();
		}
		
	}

	public void networkOn(@Observes NetworkOn event) {
		if(this.mainForm != null){
			this.mainForm.setNetworkOn();
		}
		
	}

	/**
	 * Decrements the counter, so two busy events followed by one idle leave 1 and the bar stays on
	 * working. The reset to 0 stops an extra idle from driving the count negative, which would
	 * otherwise delay the next stopped state.
	 */
	public void free(@Observes SystemIdle event) {
		this.workingCount--;		
		if (this.workingCount <= 0) {
			if(this.mainForm != null){
				this.mainForm.setStatusBarAsStopped();
			}
			this.workingCount = 0;
		}
	}

	public void occupied(@Observes SystemBusy event) {
		this.workingCount++;
		if(this.mainForm != null){
			this.mainForm.setStatusBarAsWorking();
		}
	}

	/**
	 * Only re-shows a window that showEntrance has already created.
	 */
	public void displayEntrance(@Observes @DisplayApplication String application){
		if(this.mainForm != null){
			this.mainForm.setVisible(true);
		}
	}

	/**
	 * Has to run before the event observers can affect the window. The window is initialised again
	 * on every call, even when it is being reused.
	 */
	public void showEntrance() {
		if (this.mainForm == null) {
			this.mainForm = new MainForm();
		}
		
		this.mainForm.initialize();
		
		// Seta nome da unidade gestora gerenciada
		ConfiguracaoUnidadeGestora config = this.credenciais.getConfiguracaoUnidadeGestora();		
		// The unit name goes into the toolbar only when the credentials carry a unit
		// configuration.
		if(config != null){
			this.mainForm.setUnidadeGestoraToolBar(config.getOrgao().toString());
		}		
		
		// Packs before centring so that the window's size is known when it is placed.
		this.mainForm.pack();
		this.mainForm.setVisible(true);
		SwingUtil.center(this.mainForm);		
	}
	
	public void showAbout(@Observes ShowAbout event) {
		AboutForm about = new AboutForm();
		about.pack();
		SwingUtil.center(about);
		about
				.setVisible(true);
	}
	
	public void openManual(@Observes OpenManual event) {
		String arquivoManual = this.preferencesBC.getCaminhoManualUsuario();		
		if (arquivoManual != null) {
			File pdf = new File(arquivoManual);			
			try {
				// A path ending in ".pdf" goes to the Windows rundll32 file-protocol handler
				// command. Any other path goes to Desktop.open, which uses the platform's default
				// application.
				if (pdf.toString().endsWith(".pdf")) {					
					Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + pdf);
				} else {					
					Desktop desktop = Desktop.getDesktop();
					desktop.open(pdf);
				}

			} catch (Exception e) {				
				ExceptionHandler.handle(e);
				e.printStackTrace();
				
			}

		}
	}// end openManual()
	
	public MainForm getEntrance(){
		return this.mainForm;
	}
	
	/**
	 * Ends the JVM with status 0 as soon as a CloseApplication event is observed.
	 */
	public void closeApplication(@Observes CloseApplication event){
		System.exit(0);
	}

}// end class
