// Stand-in for the gr.zeus JSplash library (not served by any registry): the members Startup calls.
package gr.zeus.ui;

import java.awt.*;
import java.net.URL;

import javax.swing.*;

/**
 * Undecorated window showing the image with the text drawn at its lower right corner.
 * The three flags (all false at the caller) are not used.
 */
public class JSplash extends JWindow {

	public JSplash(URL image, boolean flag1, boolean flag2, boolean flag3, final String text, final Font font,
			final Color color) {
		final Image img = image == null ? null : new ImageIcon(image).getImage();
		JPanel panel = new JPanel() {
			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				if (img != null) {
					g.drawImage(img, 0, 0, this);
				}
				g.setFont(font);
				g.setColor(color);
				int width = g.getFontMetrics().stringWidth(text);
				g.drawString(text, getWidth() - width - 10, getHeight() - 10);
			}
		};
		panel.setBackground(Color.WHITE);
		panel.setPreferredSize(img == null ? new Dimension(400, 250)
				: new Dimension(img.getWidth(null), img.getHeight(null)));
		setContentPane(panel);
		pack();
		setLocationRelativeTo(null);
	}

	public void splashOn() {
		setVisible(true);
		toFront();
	}

	public void splashOff() {
		setVisible(false);
		dispose();
	}
}
