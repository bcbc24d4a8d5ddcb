/*
 * Swing border drawing one gray line along the bottom edge, with a one-pixel bottom inset; the
 * private constructor leaves INSTANCE as the only instance.
 */
package com.obriren.bb2.gui.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A solid one-pixel line along the bottom edge, e.g. under the menu bar.
 */
@SuppressWarnings("serial")
public class SolidBorder extends AbstractBorder {

	public static final SolidBorder INSTANCE = new SolidBorder();

	private SolidBorder() {
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		// The old colour is put back for later painting with this Graphics.
		Color old = g.getColor();
		g.setColor(Color.gray);
		g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		g.setColor(old);
	}

	public Insets getBorderInsets(Component c) {
		return new Insets(0, 0, 1, 0);
	}
}
