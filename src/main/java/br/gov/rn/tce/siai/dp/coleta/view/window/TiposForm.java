/*
 * Shows a titled list of any item type T in a modal, single-selection, sortable table whose
 * columns come from TiposTableModel. The constructor stores the title and list, then loads the
 * image bundle, then builds the heading and the table. setLista later replaces the list in both
 * this dialog and the table model.
 */
package br.gov.rn.tce.siai.dp.coleta.view.window;

import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;
import br.gov.rn.tce.siai.dp.coleta.util.IconUtil;
import br.gov.rn.tce.siai.dp.coleta.view.model.TiposTableModel;
import br.gov.rn.tce.siai.dp.coleta.view.table.cellrenderer.DefaultCellRenderer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public class TiposForm<T> extends JDialog {

	protected ResourceBundle bundleImages;
	private JTable table;
	private List<T> lista = new ArrayList<T>();
	private JLabel titulo = new JLabel();

	/**
	 * Cria um novo formulário para mostrar Tipos e Descrições.
	 * @param titulo String com o nome da tabela.
	 * @param lista Lista de Tipos que serão colocados na tabela
	 */
	public TiposForm(String titulo, List<T> lista) {
		this.titulo.setText(titulo);
		this.lista = lista;
		// Must load before initialize, which reads the application icon from this bundle.
		bundleImages = ResourceBundleFactory.getImagesBundle();
		initialize();
	}

	private void initialize() {
		setLayout(new BorderLayout());
		setModal(true);
		// The same text serves as the window title and the bold heading.
		setTitle(titulo.getText());
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		titulo.setFont(Font.decode("Arial-BOLD-13"));
		setIconImage(IconUtil.getImage(bundleImages.getString("icon.application")));

		JPanel panel = new JPanel(new MigLayout("fillx", "[align right][grow]"));

		panel.add(titulo, "split, span, gaptop 10");
		panel.add(new JSeparator(), "growx, wrap, gaptop 10");

		add(panel, BorderLayout.NORTH);

		initializeJTable();
		// A preferred size only takes effect when the dialog is packed.
		setPreferredSize(new Dimension(500, 380));
	}

	private void initializeJTable() {
		table = new JTable(new TiposTableModel(lista));
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		table.setDoubleBuffered(true);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setAutoCreateRowSorter(true);
		table.setRowHeight(35);
		table.setShowVerticalLines(true);
		// The model must expose at least two columns, or getColumn throws. Column 0 is kept narrow
		// (preferred 100, max 200), and column 1 is rendered left-aligned.
		table.getColumnModel().getColumn(0).setCellRenderer(new DefaultCellRenderer());
		table.getColumnModel().getColumn(0).setPreferredWidth(100);
		table.getColumnModel().getColumn(0).setMaxWidth(200);
		table.getColumnModel().getColumn(1).setCellRenderer(new DefaultCellRenderer(SwingConstants.LEFT));

		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	/**
	 * Substitui a lista atual de Tipos por uma nova lista.
	 * @param lista
	 */
	public void setLista(List<T> lista) {
		// The cast assumes the table still uses the TiposTableModel created in initializeJTable.
		this.lista = lista;
		((TiposTableModel) table.getModel()).setLista(lista);
	}
}
