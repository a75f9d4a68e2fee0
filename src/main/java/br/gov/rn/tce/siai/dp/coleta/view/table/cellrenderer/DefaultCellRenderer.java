package br.gov.rn.tce.siai.dp.coleta.view.table.cellrenderer;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Célula com o alinhamento horizontal dado (centralizado por padrão).
 */
public class DefaultCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	public DefaultCellRenderer() {
		this(SwingConstants.CENTER);
	}

	public DefaultCellRenderer(int alignment) {
		setHorizontalAlignment(alignment);
	}
}
