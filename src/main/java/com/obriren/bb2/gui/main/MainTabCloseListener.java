package com.obriren.bb2.gui.main;

/**
 * Told when the user closes a window's tab in the main window. tabClosing may keep the tab
 * open; tabClosed follows its removal. Both do nothing unless overridden.
 */
public interface MainTabCloseListener {

	/**
	 * Whether the tab may close.
	 */
	default boolean tabClosing() {
		// Tabs close unless a listener returns false.
		return true;
	}

	default void tabClosed() {
	}
}
