/*
 * Builds the context menu for one page of the main tabbed pane. It offers close this page, close
 * the others, close all, and detach into a DetachUI, followed by one go-to entry for each open
 * tab. Every entry is a listener that captures either the given page or a page read from the main
 * window's tabbed pane.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Popup menu that appears on the main tabbed pane.
 */
public class MainTabPopupMenuFactory {

	public static JPopupMenu createTabPopupMenu(final ClientUI ui) {

		// A null page yields null instead of a menu, so callers must check before showing it.
		if (ui != null) {
			JPopupMenu popup = new JPopupMenu();
			JMenuItem item = new JMenuItem(GeneralUtil.getString("MainTabPopupMenuFactory.Close"));
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ui.dispose();
				}
			});
			popup.add(item);

			item = new JMenuItem(GeneralUtil.getString("MainTabPopupMenuFactory.CloseOthers"));
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					MainUI.getInstance().getTabbedPane().removeAllExcept(ui);
				}
			});
			popup.add(item);

			item = new JMenuItem(GeneralUtil.getString("MainTabPopupMenuFactory.CloseAll"));
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// null is passed as the page to keep, for the Close All entry.
					MainUI.getInstance().getTabbedPane().removeAllExcept(null);
				}
			});
			popup.add(item);

			popup.addSeparator();

			item = new JMenuItem(GeneralUtil.getString("MainTabPopupMenuFactory.Detach"));
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					DetachUI detachUI = new DetachUI(ui);
					detachUI.setVisible(true);
				}
			});
			popup.add(item);

			popup.addSeparator();

			// The go-to entries are a snapshot of the tabs open when the menu is built; each item
			// holds its own page in a final local.
			for (int i = 0; i < MainUI.getInstance().getTabbedPane().getTabCount(); i++) {
				// The cast assumes every tab's component is a ClientUI; any other component would
				// throw ClassCastException.
				final ClientUI page = (ClientUI)MainUI.getInstance().getTabbedPane().getComponentAt(i);
				item = new JMenuItem(GeneralUtil.getString("MainTabPopupMenuFactory.Goto") + " - " + page.getTitle());
				item.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						MainUI.getInstance().showTab(page);
					}
				});
				popup.add(item);
			}

			return popup;
		}
		return null;
	}

}
