/*
 * Global AWT listener for logout and close hotkeys: on a key press of Ctrl+Alt+Shift+Enter, or
 * Ctrl+Enter in the free version, it runs a logout action created for the event's component. In
 * the free version without native window borders, Alt+F4 sends a window-closing event to the main
 * window. Nothing is handled while HotKeySetupTextField is being edited or while a logout is
 * already running.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.company.HotKeySetupTextField;
import com.obriren.bb2.gui.main.MainUIActionManager;

import free.FreeUtil;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class LogoutKeyListener implements AWTEventListener {

	/**
	 * Set around the logout action so key events dispatched while it runs are ignored.
	 */
	private boolean isAsking = false;

	public void eventDispatched(AWTEvent event) {

		if (HotKeySetupTextField.onEdit) {
			return;
		}
		
		if (isAsking) {
			return;
		}
		if (event instanceof KeyEvent) {
			KeyEvent e = (KeyEvent) event;
			if (e.getID() == KeyEvent.KEY_PRESSED) {
				// The masks are distinct bits, so their sum equals their bitwise OR.
				int onmask = KeyEvent.CTRL_DOWN_MASK + KeyEvent.ALT_DOWN_MASK
						+ KeyEvent.SHIFT_DOWN_MASK;
				int freeOnmask = KeyEvent.CTRL_DOWN_MASK;
				// && binds tighter than ||, so the free-version Ctrl test is one alternative;
				// extra held modifiers still match.
				if (((e.getModifiersEx() & onmask) == onmask)
						|| VersionManager.isFreeVersion()
						&& ((e.getModifiersEx() & freeOnmask) == freeOnmask)) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						Object source = event.getSource();
						if (source instanceof Component) {
							Component component = (Component) source;
							if (MainUI.isInstanced()
									&& MainUI.getInstance() != null
									&& MainUI.getInstance().isShowing()) {
								isAsking = true;
								ActionListener action = MainUIActionManager.createLogoutActionListener(component);
								action.actionPerformed(null);
								isAsking = false;
							}
						}
						// Enter is consumed even when the main window is not showing.
						e.consume();
					}
				}
				if (VersionManager.isFreeVersion()) {
					if (FreeUtil.isUseNativeWindowBorder()) {
						return;
					}
					if (e.getID() == KeyEvent.KEY_PRESSED) {
						onmask = KeyEvent.ALT_DOWN_MASK;
						if (((e.getModifiersEx() & onmask) == onmask)) {
							if (e.getKeyCode() == KeyEvent.VK_F4) {
								Window window = MainUI.getInstance();
								if (window instanceof JFrame) {
									JFrame jframe = (JFrame) window;
									WindowEvent we = new WindowEvent(jframe,
											WindowEvent.WINDOW_CLOSING);
									jframe.dispatchEvent(we);
								}
							}
						}
					}
				}
			}
		}
	}
}
