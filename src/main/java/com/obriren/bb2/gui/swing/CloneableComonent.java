package com.obriren.bb2.gui.swing;

import javax.swing.JComponent;

/**
 * A search input that can make a copy of itself (same kind, same value) for the search result
 * screen.
 */
public interface CloneableComonent {

	/**
	 * Returns a new component of the same kind and value. It may throw when the copy cannot be
	 * made.
	 */
	JComponent cloneComponent() throws Exception;
}
