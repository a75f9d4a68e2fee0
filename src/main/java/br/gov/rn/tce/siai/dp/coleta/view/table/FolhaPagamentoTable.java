package br.gov.rn.tce.siai.dp.coleta.view.table;

import br.gov.rn.tce.siai.dp.coleta.domain.FolhaPagamento;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;

import java.util.*;

import javax.swing.*;
import javax.swing.table.AbstractTableModel;

/**
 * Tabela das folhas de uma remessa: código e descrição do tipo de folha.
 */
public class FolhaPagamentoTable extends JScrollPane {

	private List<FolhaPagamento> folhas = new ArrayList<FolhaPagamento>();
	private final JTable table;
	private final AbstractTableModel model = new AbstractTableModel() {

		private final ResourceBundle bundle = ResourceBundleFactory.getMessagesBundle();

		@Override
		public int getRowCount() {
			return folhas.size();
		}

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public String getColumnName(int column) {
			return bundle.getString(column == 0 ? "table.header.folha.codigo" : "table.header.folha.tipo");
		}

		@Override
		public Object getValueAt(int row, int column) {
			FolhaPagamento folha = folhas.get(row);
			if (folha.getTipoFolha() == null) {
				return "";
			}
			return column == 0 ? folha.getTipoFolha().getCodigo() : folha.getTipoFolha().getDescricao();
		}
	};

	public FolhaPagamentoTable() {
		table = new JTable(model);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setRowHeight(25);
		table.getColumnModel().getColumn(0).setMaxWidth(150);
		setViewportView(table);
	}

	public void setFolhas(List<FolhaPagamento> folhas) {
		this.folhas = folhas == null ? new ArrayList<FolhaPagamento>() : folhas;
		model.fireTableDataChanged();
	}

	/** A folha selecionada ou null. */
	public FolhaPagamento getSelected() {
		int row = table.getSelectedRow();
		return row < 0 ? null : folhas.get(row);
	}
}
