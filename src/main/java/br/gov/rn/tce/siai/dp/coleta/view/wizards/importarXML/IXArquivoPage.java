/*
 * A wizard page of path fields, each a text field with a browse button, for picking an XML file or
 * a folder; every field is validated in turn. The no-arg constructor gives one XML file field
 * named filePath. Subclasses pass their own name and folder flag and may add more fields with
 * addCampo.
 */
package br.gov.rn.tce.siai.dp.coleta.view.wizards.importarXML;

import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;

import java.awt.Component;
import java.awt.event.*;
import java.io.File;
import java.util.*;

import javax.swing.*;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

import org.netbeans.spi.wizard.WizardPage;

/** Escolha do arquivo XML (filePath); subclasses acrescentam campos de pasta (dirPath). */
public class IXArquivoPage extends WizardPage {

	private final ResourceBundle bundle = ResourceBundleFactory.getMessagesBundle();

	/** true nos campos de pasta. */
	private final Map<JTextField, Boolean> campos = new LinkedHashMap<JTextField, Boolean>();

	public IXArquivoPage() {
		this("filePath", false);
	}

	protected IXArquivoPage(String nome, boolean pasta) {
		setLayout(new MigLayout("fillx", "[][grow][]"));
		addCampo(nome, pasta);
	}

	public static String getDescription() {
		return ResourceBundleFactory.getMessagesBundle().getString("wizard.arquivo.titulo");
	}

	protected void addCampo(String nome, final boolean pasta) {
		final JTextField campo = new JTextField();
		// The name is the key under which the wizard stores this field's text, for example
		// filePath or dirPath.
		campo.setName(nome);
		JButton procurar = new JButton(bundle.getString("wizard.botao.procurar"));
		procurar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				// Folder fields accept directories only; file fields show only .xml files in the
				// chooser.
				if (pasta) {
					chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				} else {
					chooser.setFileFilter(new FileNameExtensionFilter(bundle.getString("wizard.filtro.xml"), "xml"));
				}
				if (chooser.showOpenDialog(IXArquivoPage.this) == JFileChooser.APPROVE_OPTION) {
					campo.setText(chooser.getSelectedFile().getAbsolutePath());
				}
			}
		});
		// The label key is wizard.campo. followed by the name, for example wizard.campo.filePath.
		add(new JLabel(bundle.getString("wizard.campo." + nome)), "gaptop 10");
		add(campo, "growx, gaptop 10");
		add(procurar, "wrap, gaptop 10");
		// Insertion order is kept, so validation checks fields from top to bottom.
		campos.put(campo, pasta);
	}

	@Override
	protected String validateContents(Component component, Object value) {
		for (Map.Entry<JTextField, Boolean> e : campos.entrySet()) {
			String texto = e.getKey().getText().trim();
			File f = new File(texto);
			// The trimmed text must be non-empty and name an existing folder or file, as the
			// field's flag requires. For example, a folder field holding a regular file's path
			// fails isDirectory and returns wizard.pasta.invalida. The first failing field's
			// message is returned, and null means all fields pass.
			if (texto.isEmpty() || !(e.getValue() ? f.isDirectory() : f.isFile())) {
				return bundle.getString(e.getValue() ? "wizard.pasta.invalida" : "wizard.arquivo.invalido");
			}
		}
		return null;
	}
}
