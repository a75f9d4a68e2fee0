/*
 * Static helpers that show Swing message dialogs. info and error wrap the text in html tags so
 * JOptionPane renders markup. They schedule the dialog with invokeLater, so they return at once
 * and can be called from any thread. showAllErros and showErro build an error body from framework
 * messages, and messagesToString gives a plain-text version of the same list.
 */
package br.gov.rn.tce.siai.dp.coleta.util;

import br.gov.frameworkdemoiselle.message.Message;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXErrorPane;
import org.jdesktop.swingx.error.ErrorInfo;
import org.jdesktop.swingx.error.ErrorLevel;
import org.jdesktop.swingx.error.ErrorReporter;

/**
 * 
 * Classe helper para adicionar mensagens
 * 
 */
public class MessagesUtil {

	public static void info(final String message) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ResourceBundle bundle = ResourceBundleFactory.getMessagesBundle();
				StringBuilder msg = new StringBuilder();
				msg.append("<html>");
				msg.append(message);
				msg.append("<br/>");
				msg.append("</html>");
				JOptionPane.showMessageDialog(null, msg, bundle.getString("generic.information.title"), JOptionPane.INFORMATION_MESSAGE);
			}
		});
	}

	public static void error(final String message) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ResourceBundle bundle = ResourceBundleFactory.getMessagesBundle();
				StringBuilder msg = new StringBuilder();
				msg.append("<html>");
				msg.append(message);
				msg.append("<br/>");
				msg.append("</html>");
				JOptionPane.showMessageDialog(null, msg, bundle.getString("generic.information.title"), JOptionPane.ERROR_MESSAGE);
			}
		});
	}

	/** Exibir Tela de Erro Fatal */
	public static void fatalReporter(String message, Exception exception, Class<?> clazz, ErrorReporter reporter) {
		// Unlike info and error, this runs on the calling thread and shows the pane directly.
		ResourceBundle bundle = ResourceBundleFactory.getMessagesBundle();
		// The caller's message becomes the detailed message and the class name the category; that
		// detailed text is what a reporter reads through getDetailedErrorMessage.
		final ErrorInfo info = new ErrorInfo(bundle.getString("generic.fatal.title"), bundle.getString("generic.fatal.detailed.description"), message,
		        clazz.getCanonicalName(), exception, ErrorLevel.FATAL, null);
		final JXErrorPane pane = new JXErrorPane();
		pane.setErrorInfo(info);
		// With a reporter set, the SwingX pane lets the user send the report from the dialog.
		pane.setErrorReporter(reporter);
		JXErrorPane.showDialog(null, pane);
	}

	/** Exibir todas as mensagens em uma caixa de diálogo de erro. */
	public static void showAllErros(List<Message> list, String titulo) {
		// The title goes in its own bold paragraph and each message text is followed by a line
		// break, then the whole body is shown as an error dialog.
		StringBuilder message = new StringBuilder();
		message.append("<p><strong>" + titulo + ":</strong><p/>");
		for (Message m : list) {
			message.append(m.getText());
			message.append("<br/>");
		}
		error(message.toString());
	}

	/** Exibir apenas uma mensagem em uma caixa de diálogo de erro. */
	public static void showErro(Message msg) {
		ArrayList<Message> list = new ArrayList<Message>();
		list.add(msg);
		// The severity name serves as the dialog title.
		showAllErros(list, msg.getSeverity().name());
	}

	public static String messagesToString(List<Message> list) {
		StringBuilder result = new StringBuilder();
		for (Message m : list) {
			result.append(m.getText());
			result.append("\n");
		}
		return result.toString();
	}

}
