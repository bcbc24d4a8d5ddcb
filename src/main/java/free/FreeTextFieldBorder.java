/*
 * Paints a one-pixel box around the field, redraws its top edge in a darker colour, and reserves 2
 * pixels above and below and 3 at each side for the text.
 */
package free;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * Border of the free version's editable text fields: a light box, a darker line at the top.
 */
public class FreeTextFieldBorder extends AbstractBorder {
	private static final Color LINE_COLOR = new Color(170, 190, 210);
	private static final Color TOP_LINE_COLOR = new Color(130, 150, 175);

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Color old = g.getColor();
		g.setColor(LINE_COLOR);
		// Using width - 1 and height - 1 keeps the right and bottom lines inside the component;
		// the caller's colour is restored afterwards.
		g.drawRect(x, y, width - 1, height - 1);
		g.setColor(TOP_LINE_COLOR);
		g.drawLine(x, y, x + width - 1, y);
		g.setColor(old);
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return new Insets(2, 3, 2, 3);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		// Fills the given Insets instead of creating new ones, with the same values as the method
		// above.
		insets.set(2, 3, 2, 3);
		return insets;
	}
}
