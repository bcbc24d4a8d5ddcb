package com.obriren.bb2.gui.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * Border of the text fields: INSTANCE underlines a read-only field, INSTANCE_NORMAL draws the box
 * of an editable one. Both keep the same insets so a field does not move when it changes.
 */
@SuppressWarnings("serial")
public class UnderlineBorder extends AbstractBorder {

	public static final UnderlineBorder INSTANCE = new UnderlineBorder(false);

	public static final UnderlineBorder INSTANCE_NORMAL = new UnderlineBorder(true);

	private static final Color LINE_COLOR = Color.gray;

	private boolean box;

	/**
	 * Private: only the two shared instances exist.
	 */
	private UnderlineBorder(boolean box) {
		this.box = box;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Color old = g.getColor();
		g.setColor(LINE_COLOR);
		if (box) {
			// drawRect covers width + 1 pixels, hence width - 1 and height - 1.
			g.drawRect(x, y, width - 1, height - 1);
		} else {
			// The underline is on the last pixel row of the border's area.
			g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		}
		g.setColor(old);
	}

	public Insets getBorderInsets(Component c) {
		return new Insets(2, 3, 2, 3);
	}

	/**
	 * These values must match the other overload, or a field would shift when its border changes.
	 */
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.top = 2;
		insets.left = 3;
		insets.bottom = 2;
		insets.right = 3;
		return insets;
	}
}
