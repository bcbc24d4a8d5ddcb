package com.obriren.bb2.gui.swing;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseListener;

import javax.swing.JTextField;

/**
 * Read-only field whose text reads as a link: blue and underlined, with a hand cursor; the mouse
 * listener set with setMouseListener does what a click means.
 */
@SuppressWarnings("serial")
public class HtmlStyleTextField extends JTextField {

	private MouseListener mouseListener = null;

	/** Whether the text is struck through, as for a cancelled document. */
	private boolean strikethrough = false;

	public HtmlStyleTextField() {
		setEditable(false);
		setForeground(Color.blue);
		setBorder(UnderlineBorder.INSTANCE);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	/** The background colour of the field. */
	public void setColor(Color color) {
		setBackground(color);
	}

	/** Replaces the listener set before, so one click runs one action. */
	public void setMouseListener(MouseListener listener) {
		// The old listener is removed first. A null listener only removes it.
		if (mouseListener != null) {
			removeMouseListener(mouseListener);
		}
		mouseListener = listener;
		if (listener != null) {
			addMouseListener(listener);
		}
	}

	public void setText(String text) {
		super.setText(text);
		// Every text change refreshes the tool tip. Null or empty text shows none.
		setToolTipText(text == null || text.equals("") ? null : text);
	}

	/** The text, struck through when it stands for something cancelled. */
	public void setText(String text, boolean strikethrough) {
		this.strikethrough = strikethrough;
		// The flag is stored first, and repaint draws the line even when the text itself did not
		// change.
		setText(text);
		repaint();
	}

	/** The underline under the text, drawn in the text colour. */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		String text = getText();
		if (text == null || text.equals("")) {
			return;
		}
		FontMetrics fm = g.getFontMetrics(getFont());
		Insets insets = getInsets();
		// The underline is as long as the text but never longer than the room inside the insets.
		int width = Math.min(fm.stringWidth(text), getWidth() - insets.left - insets.right);
		int x = insets.left;
		if (getHorizontalAlignment() == RIGHT || getHorizontalAlignment() == TRAILING) {
			x = getWidth() - insets.right - width;
		} else if (getHorizontalAlignment() == CENTER) {
			// Centring uses the whole width, without counting the insets.
			x = (getWidth() - width) / 2;
		}
		// This is the baseline of vertically centred text plus one pixel. A height of 20, ascent
		// 12 and descent 3 give y 15.
		int y = (getHeight() + fm.getAscent() - fm.getDescent()) / 2 + 1;
		g.setColor(getForeground());
		g.drawLine(x, y, x + width, y);
		if (strikethrough) {
			// The strike line sits about a third of the ascent above the underline. y 15 and
			// ascent 12 give 10.
			int middle = y - 1 - fm.getAscent() / 3;
			g.drawLine(x, middle, x + width, middle);
		}
	}
}
