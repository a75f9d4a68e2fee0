/*
 * Static builders for Swing input fields used by the forms: month and year combos, checkbox,
 * numeric field, hinted text field, wrapping text area and a date picker. The combos hold raw
 * objects (String, Mes, Integer), hence the suppressed warnings.
 */
package br.gov.rn.tce.siai.dp.coleta.factory;

import br.gov.rn.tce.siai.dp.coleta.domain.Mes;
import br.gov.rn.tce.siai.dp.coleta.util.CalendarUtil;
import br.gov.rn.tce.siai.dp.coleta.view.component.JNumberField;

import javax.swing.*;

import org.jdesktop.swingx.JXDatePicker;

@SuppressWarnings({"rawtypes", "unchecked"})
public class FieldFactory {

	/** Item em branco e os meses. */
	public static JComboBox comboMeses() {
		JComboBox combo = new JComboBox();
		// A blank item at index 0 puts each month at the index equal to its number; index 3 holds
		// MARCO, whose getValue is 3.
		combo.addItem("");
		for (Mes mes : Mes.values()) {
			combo.addItem(mes);
		}
		return combo;
	}

	/** O ano atual e os dez anteriores, do mais novo. */
	public static JComboBox comboAnos() {
		JComboBox combo = new JComboBox();
		int ano = CalendarUtil.getAnoAtual();
		// Runs for i = 0 through 10, so 11 years starting with the current one.
		for (int i = 0; i <= 10; i++) {
			combo.addItem(Integer.valueOf(ano - i));
		}
		return combo;
	}

	public static JCheckBox checkbox() {
		return new JCheckBox();
	}

	public static JNumberField number() {
		return new JNumberField();
	}

	public static JTextField richtext(String hint) {
		JTextField field = new JTextField();
		field.setToolTipText(hint);
		return field;
	}

	public static JTextArea textarea() {
		JTextArea area = new JTextArea(4, 20);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		return area;
	}

	public static JXDatePicker date() {
		JXDatePicker picker = new JXDatePicker();
		// Day/month/year pattern for display and typing.
		picker.setFormats("dd/MM/yyyy");
		return picker;
	}
}
