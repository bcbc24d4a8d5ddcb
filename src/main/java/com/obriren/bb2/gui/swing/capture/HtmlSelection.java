/*
 * Wraps an HTML string as clipboard content. It offers the string as HTML in two representations
 * (String and Reader) and as plain text. The flavor array is built once and shared by every
 * instance.
 */
package com.obriren.bb2.gui.swing.capture;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

/**
 * Clipboard content holding an HTML text: offered as HTML (so editors paste the image it points
 * to) and as plain text.
 */
public class HtmlSelection implements Transferable {

	private static DataFlavor[] flavors = null;

	private String html;

	public HtmlSelection(String html) {
		this.html = html;
	}

	private static synchronized DataFlavor[] getFlavors() {
		if (flavors == null) {
			try {
				// Building a DataFlavor from a MIME string can throw ClassNotFoundException; in
				// that case only plain text is offered.
				flavors = new DataFlavor[] { new DataFlavor("text/html;class=java.lang.String"),
						new DataFlavor("text/html;class=java.io.Reader"), DataFlavor.stringFlavor };
			} catch (ClassNotFoundException ex) {
				flavors = new DataFlavor[] { DataFlavor.stringFlavor };
			}
		}
		return flavors;
	}

	public DataFlavor[] getTransferDataFlavors() {
		// A copy is returned so that callers cannot change the shared array.
		return (DataFlavor[]) getFlavors().clone();
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		DataFlavor[] all = getFlavors();
		for (int i = 0; i < all.length; i++) {
			if (all[i].equals(flavor)) {
				return true;
			}
		}
		return false;
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		// The Reader flavor gets a new StringReader on each call; the HTML-as-String flavor and
		// the plain-text flavor both return the same html string.
		if (Reader.class.equals(flavor.getRepresentationClass())) {
			return new StringReader(html);
		}
		return html;
	}
}
