/*
 * Read-only two-column table model over a list of Tipo objects, with codigo and descricao headers
 * from the messages bundle. setLista swaps the list and tells the table to redraw all rows.
 */
package br.gov.rn.tce.siai.dp.coleta.view.model;

import br.gov.rn.tce.siai.dp.coleta.domain.Tipo;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

public class TiposTableModel extends AbstractTableModel {

	private ResourceBundle bundleMessages = ResourceBundleFactory.getMessagesBundle();
	private List<?> lista;

	public TiposTableModel(List<?> lista) {
		this.lista = lista;
	}

	public void setLista(List<?> lista) {
		this.lista = lista;
		fireTableDataChanged();
	}

	@Override
	public int getRowCount() {
		return lista.size();
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int column) {
		return bundleMessages.getString(column == 0 ? "table.header.tipo.codigo" : "table.header.tipo.descricao");
	}

	@Override
	public Object getValueAt(int row, int column) {
		// Each element is cast to Tipo, so the list may hold only Tipo objects. Column 0 gives
		// codigo and any other column gives descricao.
		Tipo tipo = (Tipo) lista.get(row);
		return column == 0 ? tipo.getCodigo() : tipo.getDescricao();
	}
}
