/*
 * Defines a NumberFormatException that carries the Swing component whose input failed, so a
 * handler can get it back through getSource. The one-argument constructor leaves the message null.
 */
package com.obriren.bb2.gui.swing;

import javax.swing.JComponent;

public class BB2NumberFormatException extends NumberFormatException {
	private JComponent source = null;
	public BB2NumberFormatException(JComponent source){
		this(source,null);
	}
	
	public BB2NumberFormatException(JComponent source, String message) {
		super(message);
		this.source = source;
	}
	
	public JComponent getSource() {
		return source;
	}
}
