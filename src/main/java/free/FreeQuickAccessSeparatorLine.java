/*
 * Paints a 6-pixel-high rule: a grey line with a white line just beneath it, each leaving 5 pixels
 * free at both ends.
 */
package free;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Line between two items of a quick access group.
 */
public class FreeQuickAccessSeparatorLine extends JComponent {
	private static final Color LINE_COLOR = new Color(210, 210, 210);
	private static final Color SHADOW_COLOR = Color.white;

	public FreeQuickAccessSeparatorLine() {
		setPreferredSize(new Dimension(0, 6));
	}

	@Override
	protected void paintComponent(Graphics g) {
		// With the preferred height of 6, the grey line falls on row 3 and the white one on row 4.
		int y = getHeight() / 2;
		g.setColor(LINE_COLOR);
		g.drawLine(5, y, getWidth() - 6, y);
		g.setColor(SHADOW_COLOR);
		g.drawLine(5, y + 1, getWidth() - 6, y + 1);
	}
}
