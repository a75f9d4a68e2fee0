// Stand-in for gr.zeus JSplash (no registry serves it).
package gr.zeus.ui;

import java.awt.*;
import java.net.URL;

import javax.swing.*;

/** The image with the text below it; the flags are not used. */
public class JSplash extends JWindow {

	public JSplash(URL image, boolean flag1, boolean flag2, boolean flag3, String text, Font font, Color color) {
		JLabel label = new JLabel(text, image == null ? null : new ImageIcon(image), SwingConstants.CENTER);
		label.setVerticalTextPosition(SwingConstants.BOTTOM);
		label.setHorizontalTextPosition(SwingConstants.CENTER);
		label.setFont(font);
		label.setForeground(color);
		add(label);
		pack();
		setLocationRelativeTo(null);
	}

	public void splashOn() {
		setVisible(true);
		toFront();
	}

	public void splashOff() {
		dispose();
	}
}
