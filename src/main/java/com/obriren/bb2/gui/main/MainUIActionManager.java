package com.obriren.bb2.gui.main;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.message.MessageCenterUI;
import com.obriren.bb2.gui.message.MessageManager;
import com.obriren.bb2.gui.server.FacadeWrapper;

import free.FreeLoginUI;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Session actions of the main window: logout, exit and the message center. Caches of the session
 * (static "clearCache" style methods) are registered here and cleared at logout; finalizers are
 * run when the main window closes.
 */
public class MainUIActionManager {
	private static final Logger logger = Logger.getLogger(MainUIActionManager.class);

	private static final ArrayList<SystemFinalizer> finalizers = new ArrayList<SystemFinalizer>();
	/**
	 * A LinkedHashMap clears caches in registration order. There is one method per class:
	 * registering a class again replaces its method.
	 */
	private static final Map<Class, String> caches = new LinkedHashMap<Class, String>();

	/**
	 * A finalizer runs once, at the next closeMainUI, and is then dropped; a new session must
	 * register it again.
	 */
	public static synchronized void addSysteFinalizer(SystemFinalizer finalizer) {
		finalizers.add(finalizer);
	}

	/**
	 * Registers a static method without arguments of the class that empties its cache.
	 */
	public static synchronized void registerCache(Class clazz, String methodName) {
		caches.put(clazz, methodName);
	}

	private static synchronized void clearCaches() {
		for (Map.Entry<Class, String> cache : caches.entrySet()) {
			try {
				// getMethod finds only public methods, and invoke(null) needs a static one. A
				// failure is logged and the remaining caches are still cleared.
				cache.getKey().getMethod(cache.getValue()).invoke(null);
			} catch (Exception ex) {
				logger.warn("Cannot clear the cache of " + cache.getKey().getName(), ex);
			}
		}
	}

	private static synchronized void runFinalizers() {
		// The loop iterates a copy, so a finalizer may register another without a
		// ConcurrentModificationException. One registered during the run is cleared below without
		// running.
		for (SystemFinalizer finalizer : new ArrayList<SystemFinalizer>(finalizers)) {
			try {
				finalizer.cleanup();
			} catch (Exception ex) {
				logger.warn("Cleanup failed", ex);
			}
		}
		finalizers.clear();
	}

	/**
	 * Ends the session: the main window's work is cleaned up, the server and the messaging are
	 * left and the caches emptied.
	 */
	public static void closeMainUI() {
		// Finalizers run while the session is still logged in. Each later step is guarded so one
		// failure does not stop the rest.
		runFinalizers();
		try {
			MessageManager.disconnect();
		} catch (Exception ex) {
			logger.warn("Cannot disconnect the messaging", ex);
		}
		try {
			FacadeWrapper.getInstance().logout();
		} catch (Exception ex) {
			logger.warn("Logout failed", ex);
		}
		clearCaches();
		// Server time is cleared last, after the server logout.
		BB2TimeFactory.clearServerTime();
	}

	/**
	 * Ends the session and shows the login window again; the next login opens a new main window.
	 */
	public static void logout() {
		// The check lets logout work when no main window exists.
		if (MainUI.isInstanced()) {
			MainUI.getInstance().setVisible(false);
			MainUI.getInstance().getTabbedPane().removeAll();
		}
		closeMainUI();
		// The main window is dropped so the next login builds a new one.
		MainUI.disposeInstance();
		// The free version has its own login window.
		if (VersionManager.isFreeVersion()) {
			FreeLoginUI.getInstance().setVisible(true);
		} else {
			LoginUI.getInstance().setVisible(true);
		}
	}

	/**
	 * Ends the session and the program.
	 */
	public static void exitClient() {
		closeMainUI();
		// The session is closed first so the server logout happens before the program ends.
		System.exit(0);
	}

	/**
	 * Asks whether to log out, and does.
	 */
	public static ActionListener createLogoutActionListener(final Component parent) {
		return new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (CommonUI.showYesNoConfirm(parent, GeneralUtil.getString("MainUIActionManager.ConfirmLogout"))) {
					logout();
				}
			}
		};
	}

	public static void showMessageCenter() {
		try {
			MessageCenterUI.getInstance().setVisible(true);
		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}
	}
}
