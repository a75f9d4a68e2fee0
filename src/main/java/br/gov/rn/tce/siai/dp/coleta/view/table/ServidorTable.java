package br.gov.rn.tce.siai.dp.coleta.view.table;

import br.gov.rn.tce.siai.dp.coleta.domain.Servidor;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;

import java.util.*;

import javax.swing.*;
import javax.swing.table.AbstractTableModel;

/**
 * Tabela dos servidores de um quadro funcional: matrícula, CPF, nome e cargo.
 */
public class ServidorTable extends JScrollPane {

	private static final String[] COLUNAS = {"matricula", "cpf", "nome", "cargo"};

	private final ResourceBundle bundleMessages = ResourceBundleFactory.getMessagesBundle();
	private List<Servidor> servidores = new ArrayList<Servidor>();
	private final JTable table;

	private final AbstractTableModel model = new AbstractTableModel() {
		@Override
		public int getRowCount() {
			return servidores.size();
		}

		@Override
		public int getColumnCount() {
			return COLUNAS.length;
		}

		@Override
		public String getColumnName(int column) {
			return bundleMessages.getString("table.header.servidor." + COLUNAS[column]);
		}

		@Override
		public Object getValueAt(int row, int column) {
			Servidor s = servidores.get(row);
			switch (column) {
			case 0:
				return s.getMatricula();
			case 1:
				return s.getDadosPessoais() == null ? null : s.getDadosPessoais().getCpf();
			case 2:
				return s.getDadosPessoais() == null ? null : s.getDadosPessoais().getNome();
			default:
				return s.getCargo();
			}
		}
	};

	public ServidorTable() {
		table = new JTable(model);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setViewportView(table);
	}

	public void setServidores(List<Servidor> servidores) {
		this.servidores = servidores == null ? new ArrayList<Servidor>() : servidores;
		model.fireTableDataChanged();
	}

	/** O servidor da linha selecionada, ou null. */
	public Servidor getSelected() {
		int row = table.getSelectedRow();
		return row < 0 ? null : servidores.get(row);
	}
}
