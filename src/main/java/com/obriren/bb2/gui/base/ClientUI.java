/*
 * Base panel for screens shown as tabs of the main window, holding a title, a tab-close listener
 * and a help key. setTitle stores the title and, once MainUI exists and its tabbed pane contains
 * this panel, writes it into the tab header, whose type depends on the free or full version.
 * dispose removes the tab and then closes a detached window holding the panel, either directly or
 * as the owner of a free dialog.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.main.MainTabCloseListener;
import com.obriren.bb2.gui.swing.DetachUI;
import com.obriren.bb2.gui.swing.MainTabHeader;

import free.FreeMainDialog;
import free.FreeTabComponent;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ClientUI extends JPanel implements HelpTarget {

	private MainTabCloseListener closeListener = null;
	private String title = null;

	public ClientUI() {
		// The cast selects the String constructor, so the title starts null and init still runs.
		this((String)null);
	}

	public ClientUI(String title) {
		setTitle(title);
		init();
	}

	private void init() {
		setLayout(new BorderLayout());
	}

	public void setTabCloseListener(MainTabCloseListener l) {
		closeListener = l;
	}

	public MainTabCloseListener getTabCloseListener() {
		return closeListener;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
		// Before MainUI exists, or while this panel is not in its tabbed pane, only the field
		// changes.
		if (MainUI.isInstanced()) {
			int index = MainUI.getInstance().getTabbedPane().indexOfComponent(this);
			if (index != -1) {
				// The free version's tab component is a FreeTabComponent; the full version uses a
				// MainTabHeader.
				if(VersionManager.isFreeVersion()){
					FreeTabComponent freeTabComponent = (FreeTabComponent)MainUI.getInstance().getTabbedPane().getTabComponentAt(index);
					freeTabComponent.setTitle(this.title);
				}else{
					MainTabHeader header = (MainTabHeader)MainUI.getInstance().getTabbedPane().getTabComponentAt(index);
					header.setLabelText(this.title);
				}
			}
		}
		// The full version also refreshes the main window title, even when this panel is not in
		// the pane.
		if(MainUI.isInstanced() && !VersionManager.isFreeVersion()){
			MainUI.getInstance().getTabbedPane().updateMainUITitle();
		}
	}

	/**
	 * Requires MainUI to exist; each DetachUI has its put-back flag cleared before it is disposed.
	 */
	public void dispose() {
		MainUI.getInstance().removeTab(this);

		Window window = ClientUtil.getWindowForComponent(this);
		if (window instanceof DetachUI) {
			((DetachUI)window).setNeedToPutBackToMainUI(false);
			((DetachUI)window).dispose();
		} else if (window instanceof FreeMainDialog) {
			// For a free dialog, the DetachUI that owns it is the window closed.
			Window owner = ((FreeMainDialog)window).getOwner();
			if (owner instanceof DetachUI) {
				((DetachUI)owner).setNeedToPutBackToMainUI(false);
				((DetachUI)owner).dispose();
			}
		}
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
	}
	
	/**
	 * Asks the main window to show this panel's tab; it takes no argument, unlike
	 * Component.setVisible(boolean).
	 */
	public void setVisible() {
		MainUI.getInstance().showTab(this);
	}

	/**
	 * The base version always returns true.
	 */
	public boolean checkLicense() {
		return true;
	}

	public JButton getDefaultButton() {
		return null;
	}

	/**
	 * The help key comes from the runtime class name without its package, so each subclass gets
	 * its own key.
	 */
	public String getHelpKey() {
		return ClientUtil.getClassNameWithoutPackage(this);
	}

	@Override
	protected void finalize() throws Throwable {
	}
}
