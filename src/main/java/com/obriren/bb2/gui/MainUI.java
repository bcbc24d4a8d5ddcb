package com.obriren.bb2.gui;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.homepage.CompanyHomepageUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.main.ClientChecker;
import com.obriren.bb2.gui.main.EscapeKeyHelper;
import com.obriren.bb2.gui.main.F1HelpKeyHelper;
import com.obriren.bb2.gui.main.F5RefreshKeyHelper;
import com.obriren.bb2.gui.main.MainTabCloseListener;
import com.obriren.bb2.gui.main.MainTabbedPane;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.main.MainUIMenuBar;
import com.obriren.bb2.gui.main.MainUIStatusBar;
import com.obriren.bb2.gui.main.MainUIToolBar;
import com.obriren.bb2.gui.main.MainUITreePane;
import com.obriren.bb2.gui.message.notice.NoticeCenterUI;

import free.FreeMainUI;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import twaver.Element;

/**
 * The main UI
 *
 * @see DefaultMainUI
 * @see FreeMainUI
 */
public abstract class MainUI extends JFrame {

	/**
	 * Holds the one live frame; replaced when its type no longer matches the current free or
	 * default edition.
	 */
	private static MainUI instance = null;
	/**
	 * Cleared before dispose and again on close, so isInstanced reports false as soon as the user
	 * confirms closing.
	 */
	private static boolean instanced = false;

	/**
	 * Create a new instance of MainUI.
	 */
	public MainUI() {
		super();
		// Add the Escape key listener
		EscapeKeyHelper.installKeyListener(this);
		// Add the F5 key listener
		F5RefreshKeyHelper.installKeyListener(this);
		// Add the F1 key listener
		F1HelpKeyHelper.installKeyListener(this);
		// Closing is confirmed first; only a yes answer disposes the frame, and
		// disposing is what fires windowClosed.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				int answer = CommonUI.showWarningConfirm(MainUI.this, BB2Translator.getString("MainUI.CloseBizBox"), JOptionPane.YES_NO_OPTION);
				if (answer == JOptionPane.YES_OPTION) {
					instanced = false;
					MainUI.this.dispose();
				}
			}

			// Only the current global instance exits the client; any other frame that closes just
			// closes the main UI, and the instance is cleared so the next getInstance builds a new
			// one.
			public void windowClosed(WindowEvent e) {
				instanced = false;
				if (instance != null) {
					if (e.getSource() == instance) {
						MainUIActionManager.exitClient();
					} else {
						MainUIActionManager.closeMainUI();
					}
					instance = null;
				}
			}

			// Passes the global instance, which may not be this frame if another instance has been
			// created since.
			public void windowOpened(WindowEvent e) {
				ClientChecker.checkBB2(MainUI.instance);
			}
		});

	}

	/**
	 * Get the global MainUI instance.
	 *
	 * @return the instance of MainUI
	 */
	public static synchronized MainUI getInstance() {
		// When the edition flag changes, the existing frame is swapped for the matching subclass
		// on the next call.
		if (VersionManager.isFreeVersion()) {
			if (instance == null || (!(instance instanceof free.FreeMainUI))) {
				instance = new free.FreeMainUI();
				instanced = true;
			}
		} else {
			if (instance == null || (!(instance instanceof DefaultMainUI))) {
				instance = new DefaultMainUI();
				instanced = true;
				// Deferred so the new frame and its tree are fully built before the home page is
				// selected, and so it runs on the event thread.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						MainUI.showInitialHomepage();
					}
				});
			}
		}
		return instance;
	}

	/**
	 * Drops the main window without ending the client (logout), so the next login's getInstance
	 * builds a new one with its tree. Cleared before dispose, so windowClosed leaves it alone.
	 */
	public static synchronized void disposeInstance() {
		MainUI old = instance;
		instance = null;
		instanced = false;
		if (old != null) {
			old.dispose();
		}
	}

	/**
	 * @return true if the MainUI instance is created, otherwise false
	 */
	public static synchronized boolean isInstanced() {
		return instanced;
	}

	/**
	 * Select the company home page in the tree when no tab is open.
	 */
	private static void showInitialHomepage() {
		// Only when no tab is open; the cast assumes the instance is a DefaultMainUI, which holds
		// for the default edition that schedules this.
		if (instance.getTabbedPane().getTabCount() == 0) {
			Iterator it = ((DefaultMainUI) instance).treePane.getMainTree().getDataBox().iterator();
			Element element;
			String homeClass;
			while (it.hasNext()) {
				element = (Element) it.next();
				// Every tree element must carry a homeClass client property, or toString throws.
				homeClass = element.getClientProperty("homeClass").toString();

				//移动到第一个是CompanyHomepage的地方。
				if (homeClass.equalsIgnoreCase(
								CompanyHomepageUI.class.getName())) {
					((DefaultMainUI) instance).treePane.getMainTree().expand(element);
					element.setSelected(true);
					return;
				}
			}
		}
	}

	/**
	 * Show the given client UI.
	 *
	 * @param newUI the UI to show, mustn't be null
	 * @param oldUI the UI that is duplicated
	 */
	public void showTab(ClientUI newUI, ClientUI oldUI) {
	}

	/**
	 * Show the given client UI.
	 *
	 * @param newUI the UI to show, mustn't be null
	 */
	public abstract void showTab(ClientUI newUI);

	/**
	 * Remove the given client UI from tabbedPane.
	 *
	 * @param clientUI the target client UI, mustn't be null
	 * @return true if remove successfully
	 */
	public boolean removeTab(ClientUI clientUI) {
		MainTabbedPane tab = this.getTabbedPane();

		// A close listener may veto the close; tabClosed runs only after the tab has actually been
		// removed.
		MainTabCloseListener listener = clientUI.getTabCloseListener();
		if (listener != null) {
			boolean canClose = listener.tabClosing();
			if (canClose) {
				tab.remove(clientUI);
				listener.tabClosed();
			}
			return canClose;
		} else {
			// Closing a home page clears the tree selection so that reselecting the same node
			// reopens it.
			if(clientUI instanceof BaseHomePage&&getInstance().getMainTreePane()!=null){
				getInstance().getMainTreePane().getMainTree().getDataBox().getSelectionModel().clearSelection();
			}
			tab.remove(clientUI);
			return true;
		}
	}

	/**
	 * Adjust My Favourite node in tree.
	 */
	public void adjustMyTreeVisible() {
		this.getMainTreePane().adjustMyTreeVisible();
	}

	/**
	 * Defaults return null; subclasses that have these parts override them, so callers must handle
	 * null.
	 */
	public MainUIToolBar getToolbar() {
		return null;
	}

	public abstract MainUIStatusBar getStatusBar();

	/**
	 * @return MainUITreePane
	 */
	public MainUITreePane getMainTreePane() {
		return null;
	}

	public JSplitPane getSplitPane() {
		return null;
	}

	public MainTabbedPane getTabbedPane() {
		return null;
	}

	public void removeTreePane() {

	}

	public void addTreePane() {

	}

	public JInternalFrame getTreeFrame() {
		return null;
	}

	public Dimension getMainAreaSize() {
		return null;
	}

	public NoticeCenterUI getNoticeCenterUI() {
		return null;
	}

	public MainUIMenuBar getMainUIMenuBar() {
		return null;
	}
}
