package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.company.HotKeySetupTextField;
import com.obriren.bb2.gui.company.QuickActionCodeAssistUI;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.util.Arrays;

/**
 * Global key listener for the shortcuts the user gave to operate codes: a shortcut pressed in the
 * main window runs its code as if typed in the quick action box ("/" and the code). The shortcut
 * text is made as in the shortcut setup field, e.g. "Ctrl+Shift+S".
 */
public class CodeKeyListener implements AWTEventListener {

	public void eventDispatched(AWTEvent event) {
		// While the shortcut setup field is editing, keys pass through here untouched, so no code
		// runs.
		if (HotKeySetupTextField.onEdit || !(event instanceof KeyEvent)) {
			return;
		}
		KeyEvent e = (KeyEvent) event;
		if (e.getID() != KeyEvent.KEY_PRESSED) {
			return;
		}
		String text = KeyEvent.getModifiersExText(e.getModifiersEx());
		String key = KeyEvent.getKeyText(e.getKeyCode());
		if (Arrays.asList(text.split("\\+")).contains(key)) {
			// a modifier alone is no shortcut
			return;
		}
		// The text matches the map keys: "F5" with no modifier, "Ctrl+Shift+S" with Ctrl and Shift
		// held.
		text = "".equals(text) ? key : text + "+" + key;
		String code = QuickActionCodeAssistUI.hotKeyCodeMap.get(text);
		if (code == null || !MainUI.isInstanced() || !MainUI.getInstance().isActive()
				|| MainUI.getInstance().getMainTreePane() == null) {
			return;
		}
		// Consuming it first keeps the focused component from also acting on the key.
		e.consume();
		try {
			MainUI.getInstance().getMainTreePane().getQuickSearchBox().getTextField().doAction("/" + code);
		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}
	}
}
