package com.obriren.bb2.gui.swing;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

/**
 * Puts text on the system clipboard.
 */
public class TextTransfer implements ClipboardOwner {

	/**
	 * Replaces the clipboard contents with the text; this object stays the owner until another
	 * application copies something.
	 */
	public void setClipboardContents(String text) {
		// A null text is put as an empty string, so the clipboard is always replaced.
		StringSelection selection = new StringSelection(text == null ? "" : text);
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		clipboard.setContents(selection, this);
	}

	/**
	 * Nothing is held for the clipboard, so there is nothing to release when another application
	 * takes it.
	 */
	public void lostOwnership(Clipboard clipboard, Transferable contents) {
	}
}
