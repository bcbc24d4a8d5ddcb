/*
 * Restricts a text field to the digits 0-9 by installing a document filter that drops any insert
 * or replacement containing another character.
 */
package com.obriren.bb2.gui.swing;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Text field that takes digits only; typed or pasted text with any other character is refused
 * whole.
 */
@SuppressWarnings("serial")
public class DigitalTextField extends BB2TextField {

	public DigitalTextField() {
		super();
		((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
			public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
				if (isDigits(text)) {
					super.insertString(fb, offset, text, attr);
				}
			}

			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
				// A null replacement is a pure deletion and is let through; pasting "12a" over a
				// selection does nothing and leaves the selection in place.
				if (text == null || isDigits(text)) {
					super.replace(fb, offset, length, text, attrs);
				}
			}
		});
	}

	private static boolean isDigits(String text) {
		// The empty string matches, so an empty insert passes; signs, decimal points, spaces and
		// non-ASCII digits are refused.
		return text != null && text.matches("[0-9]*");
	}
}
