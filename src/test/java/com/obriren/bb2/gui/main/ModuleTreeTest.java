package com.obriren.bb2.gui.main;

import static org.junit.Assert.assertEquals;

import com.obriren.bb2.TestServer;
import com.obriren.bb2.gui.MainUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import twaver.Element;
import twaver.TDataBox;

/**
 * Each page of the main window's module tree opens in a tab as a click on its node opens it
 * (MainUITreePane's home page loader), against the running server, with no error shown. Needs a
 * display (xvfb-run).
 */
public class ModuleTreeTest {

	@BeforeClass
	public static void openMainWindow() throws Exception {
		Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
		File home = Files.createTempDirectory("bb2-client").toFile();
		System.setProperty("user.home", home.getPath());
		TestServer.start();
		// what the login window does once the server has let the user in
		ClientInitializer.initBB2(true);
		// The main window is shown on the event thread, as Swing needs.
		SwingUtilities.invokeAndWait(() -> MainUI.getInstance().setVisible(true));
	}

	private static String text(Container container) {
		StringBuilder sb = new StringBuilder();
		// Only labels and text components give text. Any other container, a button included, is
		// searched for its children, so a button's own text is not taken.
		for (Component c : container.getComponents()) {
			if (c instanceof JLabel) {
				sb.append(((JLabel) c).getText()).append(' ');
			} else if (c instanceof JTextComponent) {
				sb.append(((JTextComponent) c).getText()).append(' ');
			} else if (c instanceof Container) {
				sb.append(text((Container) c));
			}
		}
		return sb.toString();
	}

	/**
	 * The messages of the dialogs open now, which are closed.
	 */
	static String closeDialogs() throws Exception {
		StringBuilder shown = new StringBuilder();
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				// Each dialog's text is taken before it is disposed. A dialog with no text still
				// adds a newline, so an empty result means no dialog was showing.
				if (w instanceof JDialog && w.isShowing()) {
					shown.append(text((Container) w).trim()).append('\n');
					w.dispose();
				}
			}
		});
		return shown.toString();
	}

	@Test
	public void everyPageOpensWithoutAnError() throws Exception {
		TDataBox box = MainUI.getInstance().getMainTreePane().getMainTree().getDataBox();
		StringBuilder errors = new StringBuilder();
		for (Object o : box.getAllElements()) {
			final Element node = (Element) o;
			// Each node's homeClass names the page class that its tab must hold.
			String page = node.getClientProperty("homeClass").toString();
			SwingUtilities.invokeAndWait(() -> box.getSelectionModel().setSelection(node));
			boolean open = false;
			String shown = "";
			// Polls every 100 ms for up to 60 seconds, stopping once the tab opens or a dialog
			// appears.
			for (int i = 0; i < 600 && !open && shown.isEmpty(); i++) {
				Thread.sleep(100);
				Component tab = MainUI.getInstance().getTabbedPane().getSelectedComponent();
				open = tab != null && tab.getClass().getName().equals(page);
				shown = closeDialogs();
			}
			// A short extra wait catches a dialog that shows just after the tab opens.
			Thread.sleep(300);
			shown += closeDialogs();
			if (!open || !shown.isEmpty()) {
				errors.append(page).append(open ? "" : " did not open").append(": ").append(shown).append('\n');
			}
		}
		assertEquals("", errors.toString());
	}
}
