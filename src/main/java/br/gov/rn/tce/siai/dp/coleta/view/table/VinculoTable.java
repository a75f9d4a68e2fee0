/*
 * Two columns: the matricula and the TipoVinculo object itself. The table's default rendering
 * shows that object's text.
 */
package br.gov.rn.tce.siai.dp.coleta.view.table;

import br.gov.rn.tce.siai.dp.coleta.domain.Vinculo;

public class VinculoTable extends GenericTable<Vinculo> {

	public VinculoTable() {
		super("table.header.vinculo.", "matricula", "tipo");
	}

	@Override
	protected Object getValue(Vinculo v, int column) {
		return column == 0 ? v.getMatricula() : v.getTipoVinculo();
	}
}
