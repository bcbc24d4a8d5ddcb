package com.obriren.bb2.gui.swing;

import java.awt.Color;

import javax.swing.JTextField;

/**
 * Text field for amounts whose text turns red when it is negative.
 */
@SuppressWarnings("serial")
public class ColorTextField extends JTextField {

	private Color positiveColor = null;

	public ColorTextField(int columns) {
		super(columns);
		// The initial foreground is kept to restore it when the text is not negative.
		positiveColor = getForeground();
	}

	public void setText(String text) {
		super.setText(text);
		// A leading "-" or a parenthesised amount such as "(12.50)" counts as negative. Only text
		// set through setText is checked. Typing does not recolour.
		boolean negative = text != null && (text.trim().startsWith("-") || text.trim().startsWith("("));
		setForeground(negative ? Color.red : positiveColor);
	}
}
