/*
 * Checks for and applies system updates by running Ant targets through UpdateBC and reading the
 * current release from an XML file. getReleaseAtual runs the target that writes that file and
 * parses it; verificarUpdate and showUpdateForm show its notes in an UpdateFom window, and update
 * runs the database target when the form requests it.
 */
package br.gov.rn.tce.siai.dp.coleta.presenter;

import br.gov.frameworkdemoiselle.annotation.Name;
import br.gov.frameworkdemoiselle.stereotype.ViewController;
import br.gov.rn.tce.siai.dp.coleta.bus.events.ShowUpdateSystem;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.UpdateRequired;
import br.gov.rn.tce.siai.dp.coleta.business.UpdateBC;
import br.gov.rn.tce.siai.dp.coleta.domain.Release;
import br.gov.rn.tce.siai.dp.coleta.exception.SIAIException;
import br.gov.rn.tce.siai.dp.coleta.util.MessagesUtil;
import br.gov.rn.tce.siai.dp.coleta.view.window.UpdateFom;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ResourceBundle;

import javax.enterprise.event.Observes;
import javax.inject.Inject;
import javax.inject.Singleton;

import org.simpleframework.xml.core.Persister;

@ViewController
@Singleton
public class UpdatePresenter {

	@Inject
	@Name("system-core")
	private ResourceBundle bundleCore;

	private File getBuildDefault(){
		return new File(bundleCore.getString("default.update.build.path"));
	}

	public Release getReleaseAtual() {
		try {
			Release result = null;

			// The Ant target must run first so the XML file read below exists; a missing file or
			// any exception yields null.
			UpdateBC.executeBuildAnt(this.getBuildDefault(), "getCurrentRelease");

			File xml = new File(bundleCore.getString("default.currentRelease.path"));

			if (xml != null && xml.exists()) {
				result = new Persister().read(Release.class,xml);
			}

			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public void verificarUpdate() throws URISyntaxException {
		Release releaseInstalada = new Release();
		releaseInstalada.setVersao(bundleCore.getString("system.version"));

		try {
			Release release = getReleaseAtual();

			if (release != null) {
				// The form opens only when the fetched release compares greater than the installed
				// version read from the bundle; equal or older releases show nothing.
				if (release.compareTo(releaseInstalada) > 0) {
					UpdateFom form = new UpdateFom(release.getNotas());
					form.pack();
					form.setVisible(true);
				}
			}
		} catch (Exception e) {
			// Failures inside getReleaseAtual are caught there and never reach this handler.
			throw new SIAIException("Erro ao atualizar sistema.");
		}
	}

	public void update(@Observes @UpdateRequired UpdateFom updateForm) throws IOException, URISyntaxException {
		if (updateForm != null) {
			UpdateBC.executeBuildAnt(getBuildDefault(), "updateDatabase");
			// After the database target finishes, a fixed address opens in the default desktop
			// browser.
			Desktop.getDesktop().browse(new URI("http://www.updates.example"));
		}
	}

	public void showUpdateForm(@Observes ShowUpdateSystem event)throws IOException, URISyntaxException {
		// The notes are shown without comparing versions; without a release, only an error.
		Release release = getReleaseAtual();
		if (release == null) {
			MessagesUtil.error("Erro ao atualizar sistema.");
			return;
		}
		UpdateFom form = new UpdateFom(release.getNotas());
		form.pack();
		form.setVisible(true);
	}
}
