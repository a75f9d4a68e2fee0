package br.gov.rn.tce.siai.dp.coleta.view.table;

import br.gov.rn.tce.siai.dp.coleta.domain.Vinculo;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;

import java.util.*;

import javax.swing.*;
import javax.swing.table.AbstractTableModel;

/**
 * Tabela dos vínculos de um servidor: matrícula e tipo de vínculo.
 */
public class VinculoTable extends JScrollPane {

	private final ResourceBundle bundleMessages = ResourceBundleFactory.getMessagesBundle();
	private List<Vinculo> vinculos = new ArrayList<Vinculo>();
	private final JTable table;

	private final AbstractTableModel model = new AbstractTableModel() {
		@Override
		public int getRowCount() {
			return vinculos.size();
		}

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public String getColumnName(int column) {
			return bundleMessages.getString(column == 0 ? "table.header.vinculo.matricula" : "table.header.vinculo.tipo");
		}

		@Override
		public Object getValueAt(int row, int column) {
			Vinculo v = vinculos.get(row);
			return column == 0 ? v.getMatricula() : v.getTipoVinculo();
		}
	};

	public VinculoTable() {
		table = new JTable(model);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setViewportView(table);
	}

	public void setVinculos(List<Vinculo> vinculos) {
		this.vinculos = vinculos == null ? new ArrayList<Vinculo>() : vinculos;
		model.fireTableDataChanged();
	}

	/** O vínculo da linha selecionada, ou null. */
	public Vinculo getSelected() {
		int row = table.getSelectedRow();
		return row < 0 ? null : vinculos.get(row);
	}
}
