package com.obriren.bb2.gui.swing;

/**
 * Work to do once a screen has been refreshed (see WindowUtil.invokeRefresh).
 */
public interface RefreshAction {

	/**
	 * This is called with no arguments once the refresh has ended.
	 */
	void actionPerformed();
}
