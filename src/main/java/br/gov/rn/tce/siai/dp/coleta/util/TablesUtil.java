package br.gov.rn.tce.siai.dp.coleta.util;

import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;

import java.util.ResourceBundle;

public class TablesUtil {

	/**
	 * Helper para retornar o cabeçalho da tabela de resultados da busca de Remessas.
	 * @param column índice da coluna
	 * @return o título da coluna ou vazio para índices desconhecidos
	 */
	public static String getColumnRemessaTable(int column) {
		// Headers are defined for indexes 0 to 6 only. Any other index gives an empty header
		// instead of an exception. The bundle is fetched again on every call.
		ResourceBundle bundleMessages = ResourceBundleFactory.getMessagesBundle();
		switch (column) {
		case 0:
			return bundleMessages.getString("table.header.remessa.tipo");
		case 1:
			return bundleMessages.getString("table.header.remessa.retificacao");
		case 2:
			return bundleMessages.getString("table.header.remessa.ug");
		case 3:
			return bundleMessages.getString("table.header.tipo.descricao");
		case 4:
			return bundleMessages.getString("table.header.remessa.mes");
		case 5:
			return bundleMessages.getString("table.header.remessa.ano");
		case 6:
			return bundleMessages.getString("table.header.remessa.situacao");
		default:
			return "";
		}		
	}
	
}
