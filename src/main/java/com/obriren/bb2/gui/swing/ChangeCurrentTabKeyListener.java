package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.company.HotKeySetupTextField;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;

import javax.swing.JTabbedPane;

/**
 * Global key listener: Alt+Left and Alt+Right select the previous and the next tab of the main
 * window, going round at the ends.
 */
public class ChangeCurrentTabKeyListener implements AWTEventListener {

	public void eventDispatched(AWTEvent event) {
		// Ignored while a shortcut is being recorded, so Alt+arrows can be set as a shortcut.
		if (HotKeySetupTextField.onEdit || !(event instanceof KeyEvent)) {
			return;
		}
		KeyEvent e = (KeyEvent) event;
		// Exact match: Alt alone. Alt+Shift+Left or Ctrl+Alt+Right does nothing here.
		if (e.getID() != KeyEvent.KEY_PRESSED || e.getModifiersEx() != KeyEvent.ALT_DOWN_MASK) {
			return;
		}
		int step;
		if (e.getKeyCode() == KeyEvent.VK_LEFT) {
			step = -1;
		} else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
			step = 1;
		} else {
			return;
		}
		if (!MainUI.isInstanced() || !MainUI.getInstance().isActive()) {
			return;
		}
		JTabbedPane tab = MainUI.getInstance().getTabbedPane();
		int count = tab.getTabCount();
		// With one tab or none, nothing changes and the event is left unconsumed.
		if (count > 1) {
			// Adding count keeps the sum non-negative before the modulo. For example, selected 0,
			// step -1, count 5 gives (0 - 1 + 5) % 5 = 4, the last tab.
			tab.setSelectedIndex((tab.getSelectedIndex() + step + count) % count);
			e.consume();
		}
	}
}
