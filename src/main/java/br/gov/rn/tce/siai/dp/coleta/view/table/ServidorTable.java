/*
 * Servidor table with matricula, cpf, nome and cargo columns. cpf and nome come from dadosPessoais
 * and are null when it is missing.
 */
package br.gov.rn.tce.siai.dp.coleta.view.table;

import br.gov.rn.tce.siai.dp.coleta.domain.Servidor;

public class ServidorTable extends GenericTable<Servidor> {

	public ServidorTable() {
		super("table.header.servidor.", "matricula", "cpf", "nome", "cargo");
	}

	@Override
	protected Object getValue(Servidor s, int column) {
		switch (column) {
		case 0:
			return s.getMatricula();
		case 1:
			return s.getDadosPessoais() == null ? null : s.getDadosPessoais().getCpf();
		case 2:
			return s.getDadosPessoais() == null ? null : s.getDadosPessoais().getNome();
		// Any index past 2 falls through to cargo.
		default:
			return s.getCargo();
		}
	}
}
