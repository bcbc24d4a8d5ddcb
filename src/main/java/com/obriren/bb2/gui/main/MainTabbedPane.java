package com.obriren.bb2.gui.main;

import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.MainTabHeader;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * The tabs of the main window, one per open window (ClientUI).
 */
public abstract class MainTabbedPane extends JTabbedPane {

	/**
	 * Puts the selected window's title in the main window's title.
	 */
	public abstract void updateMainUITitle();

	/**
	 * Adds the component as a new tab shown with the given header.
	 */
	public abstract void addTab(MainTabHeader tabHeader, JComponent component);

	/**
	 * Closes every tab but the window's (all when null).
	 */
	public abstract void removeAllExcept(ClientUI ui);

	/**
	 * The back and forward history of the selected tabs.
	 */
	public abstract MainTabNavigator getNavigator();
}
