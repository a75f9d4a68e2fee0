/*
 * Base for the list tables. A subclass passes a header key prefix and column keys and supplies
 * getValue, and the shared anonymous model reads the rows and columns fields on each call. setRows
 * therefore only swaps the field and fires a data change for the JTable to redraw.
 */
package br.gov.rn.tce.siai.dp.coleta.view.table;

import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;

import java.util.*;

import javax.swing.*;
import javax.swing.table.AbstractTableModel;

/**
 * Tabela de uma lista, uma linha selecionável; cabeçalhos do bundle (prefixo + coluna).
 */
public abstract class GenericTable<T> extends JScrollPane {

	private final ResourceBundle bundleMessages = ResourceBundleFactory.getMessagesBundle();
	private final String headerPrefix;
	private final String[] columns;
	/**
	 * Starts empty so the model answers zero rows before the first setRows.
	 */
	private List<T> rows = new ArrayList<T>();
	/**
	 * The model reads columns only when called, so it can exist before the constructor assigns
	 * columns.
	 */
	private final AbstractTableModel model = new AbstractTableModel() {

		@Override
		public int getRowCount() {
			return rows.size();
		}

		@Override
		public int getColumnCount() {
			return columns.length;
		}

		@Override
		public String getColumnName(int column) {
			return getHeader(column);
		}

		@Override
		public Object getValueAt(int row, int column) {
			return getValue(rows.get(row), column);
		}
	};
	protected final JTable table;

	protected GenericTable(String headerPrefix, String... columns) {
		this.headerPrefix = headerPrefix;
		this.columns = columns;
		// Created after columns is assigned, because the JTable asks the model for its columns
		// when it is built.
		table = new JTable(model);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setRowHeight(25);
		setViewportView(table);
	}

	protected abstract Object getValue(T row, int column);

	protected String getHeader(int column) {
		// Example: prefix "table.header.folha." and column "codigo" give the key
		// table.header.folha.codigo.
		return bundleMessages.getString(headerPrefix + columns[column]);
	}

	public void setRows(List<T> rows) {
		// null becomes an empty list; any other list is kept as given and shown directly.
		this.rows = rows == null ? new ArrayList<T>() : rows;
		model.fireTableDataChanged();
	}

	/** A linha selecionada ou null. */
	public T getSelected() {
		int row = table.getSelectedRow();
		// The view row index is used directly as the index into rows; -1 means no selection.
		return row < 0 ? null : rows.get(row);
	}
}
