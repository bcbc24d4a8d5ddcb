package com.obriren.bb2.gui.swing;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text document that takes digits only, at most the given number of them.
 */
public class NumberDocument extends PlainDocument {

	private int maxLength;

	public NumberDocument(int maxLength) {
		this.maxLength = maxLength;
	}

	public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
		if (str == null)
			return;
		for (int i = 0; i < str.length(); i++) {
			// One non-digit rejects the whole insert, so pasting "12a" adds nothing.
			if (!Character.isDigit(str.charAt(i)))
				return;
		}
		// An insert that would go past maxLength is dropped whole, not cut short.
		if (getLength() + str.length() > maxLength)
			return;
		super.insertString(offset, str, a);
	}
}
