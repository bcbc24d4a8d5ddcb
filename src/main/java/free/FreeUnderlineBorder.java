/*
 * Draws one light line along the bottom pixel row and keeps the same 2 and 3 pixel insets as
 * FreeTextFieldBorder, so text sits at the same offset under either border.
 */
package free;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * Border of the free version's read-only fields and labels: a light line under the text.
 */
public class FreeUnderlineBorder extends AbstractBorder {
	/**
	 * The border holds no per-component state, so one shared instance can serve every component.
	 */
	public static final FreeUnderlineBorder INSTANCE = new FreeUnderlineBorder();

	private static final Color LINE_COLOR = new Color(190, 205, 220);

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Color old = g.getColor();
		g.setColor(LINE_COLOR);
		// height - 1 is the last row inside the component; drawing at height would fall outside
		// it.
		g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		g.setColor(old);
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return new Insets(2, 3, 2, 3);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.set(2, 3, 2, 3);
		return insets;
	}
}
