/*
 * Enforces its rules with a DocumentFilter on the field's own document, so typing, pasting and
 * setText all pass through the same check. A change that breaks a rule is dropped silently,
 * leaving the text as it was.
 */
package br.gov.rn.tce.siai.dp.coleta.view.component;

import java.text.DecimalFormat;

import javax.swing.JTextField;
import javax.swing.text.*;

/**
 * Campo só de dígitos, até o limite dado; com formato, setText mostra o número formatado.
 */
public class JNumberField extends JTextField {

	/**
	 * No practical limit until setLimit is called.
	 */
	private int limit = Integer.MAX_VALUE;
	private DecimalFormat numberFormat;

	public JNumberField() {
		((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
			@Override
			public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
					throws BadLocationException {
				// An insertion is treated as a replacement of zero characters, so one rule covers
				// both.
				replace(fb, offset, 0, text, attr);
			}

			@Override
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
					throws BadLocationException {
				// A null text only removes characters and always passes. Example: with limit 5 and
				// 4 characters, replacing 1 with "12" gives 4-1+2=5 and is accepted; with "123" it
				// gives 6 and is ignored.
				if (text == null || text.matches("\\d*")
						&& fb.getDocument().getLength() - length + text.length() <= limit) {
					fb.replace(offset, length, text, attrs);
				}
			}
		});
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setNumberFormat(DecimalFormat numberFormat) {
		this.numberFormat = numberFormat;
	}

	@Override
	public void setText(String text) {
		// Only 1 to 18 digits are formatted, which keeps Long.parseLong within the long range.
		// Other text, or any text without a format, goes through unchanged.
		if (numberFormat != null && text != null && text.matches("\\d{1,18}")) {
			text = numberFormat.format(Long.parseLong(text));
		}
		super.setText(text);
	}
}
