/*
 * Paints millimetre ticks with centimetre numbers over the clip area, scaling them by the zoom of
 * the network reached through the shared setter, and draws a red line at the setter's mouse
 * position; its length along its axis follows the canvas preferred size, while its thickness stays
 * fixed. Nothing in this class repaints itself when zoom or mouse change.
 */
package com.obriren.bb2.gui.print.template;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * The centimetre ruler beside a label template canvas, following its zoom and scroll position and
 * marking the mouse position.
 */
public class Ruler extends JComponent {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;
	private static final int SIZE = 20;

	private NetworkRulerSetter setter;
	private int orientation;
	private int textGap = 0;

	public Ruler(NetworkRulerSetter setter, int orientation) {
		this.setter = setter;
		this.orientation = orientation;
		setFont(new Font("Dialog", Font.PLAIN, 9));
	}

	/**
	 * Moves the numbers away from (or, when negative, towards) their tick.
	 */
	public void setTextGap(int textGap) {
		this.textGap = textGap;
	}

	public Dimension getPreferredSize() {
		Dimension canvas = setter.getNetwork().getCanvas().getPreferredSize();
		return orientation == HORIZONTAL ? new Dimension(canvas.width, SIZE) : new Dimension(SIZE, canvas.height);
	}

	protected void paintComponent(Graphics g) {
		Rectangle clip = g.getClipBounds();
		g.setColor(new Color(240, 240, 240));
		g.fillRect(clip.x, clip.y, clip.width, clip.height);
		g.setColor(Color.BLACK);
		// Pixels per millimetre; for example, if scale times zoom is 40, unit is 4, so millimetre
		// 10 sits at 40 px and is labelled 1.
		double unit = PDFPrintElement.scale * setter.getNetwork().getZoom() / 10;
		int start = orientation == HORIZONTAL ? clip.x : clip.y;
		int end = start + (orientation == HORIZONTAL ? clip.width : clip.height);
		// Truncation starts at the last millimetre at or before the clip start, so only ticks in
		// the visible strip are drawn.
		for (int mm = (int) (start / unit); mm * unit <= end; mm++) {
			int pos = (int) Math.round(mm * unit);
			// Ticks are 16 px at each centimetre, 10 px at each half centimetre and 5 px
			// otherwise.
			int length = mm % 10 == 0 ? SIZE - 4 : (mm % 5 == 0 ? SIZE / 2 : SIZE / 4);
			if (orientation == HORIZONTAL) {
				g.drawLine(pos, SIZE - 1, pos, SIZE - 1 - length);
				if (mm % 10 == 0) {
					g.drawString(String.valueOf(mm / 10), pos + 2 + textGap, 10);
				}
			} else {
				g.drawLine(SIZE - 1, pos, SIZE - 1 - length, pos);
				if (mm % 10 == 0) {
					g.drawString(String.valueOf(mm / 10), 2, pos + 10 + textGap);
				}
			}
		}
		g.setColor(Color.RED);
		int mouse = (int) (orientation == HORIZONTAL ? setter.getMouseX() : setter.getMouseY());
		// A mouse position of zero or less draws no marker.
		if (mouse > 0) {
			if (orientation == HORIZONTAL) {
				g.drawLine(mouse, 0, mouse, SIZE);
			} else {
				g.drawLine(0, mouse, SIZE, mouse);
			}
		}
	}
}
