/*
 * Table cell renderer that only sets the horizontal alignment: centred by default, or any
 * SwingConstants value passed in.
 */
package br.gov.rn.tce.siai.dp.coleta.view.table.cellrenderer;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class DefaultCellRenderer extends DefaultTableCellRenderer {

	public DefaultCellRenderer() {
		this(SwingConstants.CENTER);
	}

	public DefaultCellRenderer(int alignment) {
		setHorizontalAlignment(alignment);
	}
}
