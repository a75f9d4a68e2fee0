/*
 * GenericTable of FolhaPagamento rows. Its two columns, codigo and tipo, are both read from the
 * row's TipoFolha, and the code column is capped at 150 px wide.
 */
package br.gov.rn.tce.siai.dp.coleta.view.table;

import br.gov.rn.tce.siai.dp.coleta.domain.FolhaPagamento;

import java.util.List;

public class FolhaPagamentoTable extends GenericTable<FolhaPagamento> {

	public FolhaPagamentoTable() {
		super("table.header.folha.", "codigo", "tipo");
		table.getColumnModel().getColumn(0).setMaxWidth(150);
	}

	@Override
	protected Object getValue(FolhaPagamento folha, int column) {
		// A sheet without TipoFolha shows empty text in both columns instead of failing.
		if (folha.getTipoFolha() == null) {
			return "";
		}
		return column == 0 ? folha.getTipoFolha().getCodigo() : folha.getTipoFolha().getDescricao();
	}

	public void setFolhas(List<FolhaPagamento> folhas) {
		setRows(folhas);
	}
}
