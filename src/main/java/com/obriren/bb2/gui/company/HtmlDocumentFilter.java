package com.obriren.bb2.gui.company;

import java.io.IOException;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * HtmlDocumentFilter class.
 */
public class HtmlDocumentFilter extends DocumentFilter {
	private JTextPane pane;

	/**
	 * Constructor for HtmlDocumentFilter.
	 *
	 * @param pane
	 *            a {@link javax.swing.JTextPane} object.
	 */
	public HtmlDocumentFilter(JTextPane pane) {
		this.pane = pane;
	}

	/**
	 * Inserts the given text, writing a lone newline as "&lt;br&gt;".
	 *
	 * @param fb
	 *            an object which can extend the <code>FilterBypass</code> class
	 * @param offset
	 *            the starting position in the document to add the given text at. It is the position before which the given text will appear.
	 * @param text
	 *            the string to insert
	 * @param attr
	 *            the attributes refer to a set of character attributes or a paragraph attributes
	 * @throws javax.swing.text.BadLocationException
	 */
	public void insertString(DocumentFilter.FilterBypass fb, int offset, String text,
		AttributeSet attr) throws BadLocationException {
	    // Only a newline on its own becomes "<br>"; pasted text with newlines inside is inserted
	    // as it is.
	    if (text.equals("\n"))
		    fb.insertString(offset, "<br>", attr);
		else
			fb.insertString(offset, text, attr);
	}

	/**
	 * 输入回车时，换行并添加<br>
	 *
	 * @param fb
	 *            a {@link javax.swing.text.DocumentFilter.FilterBypass} object.
	 * @param offset
	 *            a int.
	 * @param length
	 *            a int.
	 * @param text
	 *            a {@link java.lang.String} object.
	 * @param attr
	 *            a {@link javax.swing.text.AttributeSet} object.
	 * @throws javax.swing.text.BadLocationException
	 */
	public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text,
		AttributeSet attr) throws BadLocationException {
		if (text.equals("\n")) {
			// The newline goes in first, then a BR tag is added at the same offset through the
			// editor kit, so the document gets a line break and the HTML keeps a break tag.
			fb.replace(offset, length, "\n", attr);
			// The cast only works if the pane uses an HTMLEditorKit with an HTMLDocument; anything
			// else throws ClassCastException.
			HTMLEditorKit kit = (HTMLEditorKit) pane.getEditorKit();
			try {
				kit.insertHTML((HTMLDocument) pane.getDocument(), offset, "<br>", 0, 0, HTML.Tag.BR);
			} catch (IOException ex) {
			    // Any IOException from the HTML insert is printed and not rethrown, so the newline
			    // is already in and the edit still goes ahead.
			    ex.printStackTrace();
			}
		} else {
			fb.replace(offset, length, text, attr);
	    }
	}

}
