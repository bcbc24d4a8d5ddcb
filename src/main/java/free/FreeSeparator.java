package free;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPopupMenu;

/**
 * Separator of the free version's popup menus: one light line.
 */
public class FreeSeparator extends JPopupMenu.Separator {
	private static final Color LINE_COLOR = new Color(200, 212, 226);

	@Override
	public Dimension getPreferredSize() {
		// Fixed at 3 pixels high; width 0 lets the menu decide the width.
		return new Dimension(0, 3);
	}

	@Override
	public void paint(Graphics g) {
		g.setColor(LINE_COLOR);
		g.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2);
	}
}
