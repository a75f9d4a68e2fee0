/*
 * Runs one target of an Ant build file inside the current JVM, passes the update location and
 * database URL as user properties, and turns Ant build failures into SIAIException.
 */
package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.rn.tce.siai.dp.coleta.exception.SIAIException;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;

import java.io.File;
import java.util.ResourceBundle;

import org.apache.tools.ant.*;

public class UpdateBC {

	/** Roda o alvo no próprio processo; update.location e database.url cedem à propriedade de sistema de mesmo nome. */
	public static void executeBuildAnt(File buildFile, String target) {
		Project project = new Project();
		DefaultLogger logger = new DefaultLogger();
		// Build output at info level goes to this process's standard output and error streams.
		logger.setOutputPrintStream(System.out);
		logger.setErrorPrintStream(System.err);
		logger.setMessageOutputLevel(Project.MSG_INFO);
		project.addBuildListener(logger);
		// These are set as user properties before configureProject, so property tasks in the build
		// file cannot override them.
		project.setUserProperty("update.location", valor("update.location", ResourceBundleFactory.getSystemBundle()));
		project.setUserProperty("database.url", valor("database.url", ResourceBundleFactory.getSystemCoreBundle()));
		try {
			project.init();
			ProjectHelper.configureProject(project, buildFile);
			project.executeTarget(target);
		} catch (BuildException e) {
			throw new SIAIException(e.getMessage());
		}
	}

	private static String valor(String chave, ResourceBundle bundle) {
		// The bundle value is evaluated even when the system property is set, so each key must
		// exist in its bundle.
		return System.getProperty(chave, bundle.getString(chave));
	}
}
