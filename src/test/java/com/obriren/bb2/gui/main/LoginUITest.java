/*
 * Drives the login window from the test thread, with every Swing access going through onEdt. onEdt
 * runs a callable on the event thread with invokeAndWait and rethrows its exception here. login
 * writes the window's private fields by reflection and clicks Login. waitFor polls a condition on
 * the event thread until it holds, and waitForOptionPane uses it to catch the error pane.
 * closeDialogs clears whatever dialogs are open between steps.
 */
package com.obriren.bb2.gui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obriren.bb2.TestServer;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.server.FacadeWrapper;
import com.obriren.bb2.gui.server.ServerUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the server (TestServer: MariaDB on 127.0.0.1 must run) and logs in through the login
 * window's own fields and Login button: a wrong password shows the server's message, the right one
 * opens the main window with its modules, and logout brings the login window back. Needs a display
 * (xvfb-run).
 */
public class LoginUITest {

	private static String host;

	@BeforeClass
	public static void startServer() throws Exception {
		// Skips the whole class, rather than failing it, when there is no display.
		Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
		// the login window saves its settings under the user's home
		File home = Files.createTempDirectory("bb2-client").toFile();
		System.setProperty("user.home", home.getPath());
		host = TestServer.start();
		// the login window logs in afresh
		FacadeWrapper.getInstance().logout();
	}

	@Test
	public void loginWrongPasswordAndLogout() throws Exception {
		final LoginUI ui = onEdt(new Callable<LoginUI>() {
			public LoginUI call() {
				LoginUI ui = LoginUI.getInstance();
				ui.setVisible(true);
				return ui;
			}
		});

		login(ui, "wrong");
		JOptionPane error = waitForOptionPane();
		// getMessage returns an Object, so it is turned into a String before comparing it with the
		// server's text.
		assertEquals(ServerUtil.getString("WRONG_PASSWORD"), String.valueOf(error.getMessage()));
		closeDialogs();
		assertFalse(MainUI.isInstanced() && MainUI.getInstance().isShowing());
		assertTrue(ui.isShowing());

		login(ui, "admin");
		// Polls for up to 120 seconds until the main window exists and is showing.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return MainUI.isInstanced() && MainUI.getInstance().isShowing();
			}
		});
		MainUI main = MainUI.getInstance();
		assertFalse(ui.isShowing());
		assertNotNull(main.getJMenuBar());
		assertTrue(main.getToolbar().isShowing());
		assertTrue(main.getTabbedPane().isShowing());
		assertTrue(main.getMainTreePane().getMainTree().isShowing());
		assertFalse(main.getMainTreePane().getMainTree().getDataBox().getRootElements().isEmpty());
		// the first-start checks (company address, fiscal year) ask on the main window
		closeDialogs();

		// Logout goes through the event thread like every other Swing call here.
		onEdt(new Callable<Object>() {
			public Object call() {
				MainUIActionManager.logout();
				return null;
			}
		});
		assertFalse(main.isShowing());
		assertTrue(ui.isShowing());
	}

	/**
	 * Fills the login window's fields and presses its Login button.
	 */
	private static void login(final LoginUI ui, final String password) throws Exception {
		onEdt(new Callable<Object>() {
			public Object call() throws Exception {
				((JComboBox) field(ui, "txtServer")).setSelectedItem(host);
				((JComboBox) field(ui, "txtCompany")).setSelectedItem("demo");
				((JTextField) field(ui, "txtUser")).setText("admin");
				((JTextField) field(ui, "txtPassword")).setText(password);
				((AbstractButton) field(ui, "btnLogin")).doClick();
				return null;
			}
		});
	}

	private static Object field(LoginUI ui, String name) throws Exception {
		// The fields are looked up on pos.PosLoginUI, so get only works when ui is an instance of
		// that class; setAccessible lets the private fields be read.
		Field field = pos.PosLoginUI.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(ui);
	}

	private static JOptionPane waitForOptionPane() throws Exception {
		final AtomicReference<JOptionPane> pane = new AtomicReference<JOptionPane>();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing()) {
						// find searches depth-first, so the first JOptionPane inside the first
						// showing dialog wins.
						pane.set(find((JDialog) window, JOptionPane.class));
						if (pane.get() != null)
							return true;
					}
				}
				return false;
			}
		});
		return pane.get();
	}

	/**
	 * Disposes every showing dialog, whatever it holds.
	 */
	private static void closeDialogs() throws Exception {
		onEdt(new Callable<Object>() {
			public Object call() {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing())
						window.dispose();
				}
				return null;
			}
		});
	}

	private static <T> T find(Container container, Class<T> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type);
				if (found != null)
					return found;
			}
		}
		// null when no component anywhere in the tree matches.
		return null;
	}

	/**
	 * The condition runs on the event thread every 200 ms; once 120000 ms have passed, the
	 * assertion fails with "timed out".
	 */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 120000;
		while (!onEdt(condition)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(200);
		}
	}

	/**
	 * Must be called off the event thread, since invokeAndWait throws an Error there; an Exception
	 * from call is caught inside the Runnable and rethrown on the caller's thread instead of being
	 * wrapped.
	 */
	private static <T> T onEdt(final Callable<T> call) throws Exception {
		final AtomicReference<T> result = new AtomicReference<T>();
		final AtomicReference<Exception> error = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					result.set(call.call());
				} catch (Exception e) {
					error.set(e);
				}
			}
		});
		if (error.get() != null)
			throw error.get();
		return result.get();
	}
}
