/*
 * Text field that records a keyboard shortcut instead of typed text. Each key press is turned into
 * a modifier-plus-key string such as "Ctrl+Shift+S", reserved combinations are rejected with a
 * message, and Backspace clears the field. The press and release handlers share the finished flag,
 * so releasing keys does not overwrite a completed combination. A lone modifier left in the field
 * when focus is lost is cleared. The static onEdit flag is true while any of these fields has
 * focus.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * ClassName:HotKeySetupTextField
 *
 */
public class HotKeySetupTextField extends JTextField {
	private static String CTRL = "Ctrl";

	private static String SHIFT = "Shift";

	private static String ALT = "Alt";

	/**
	 * Reset on every key press; set once a non-modifier key is released while the field shows a
	 * complete combination, after which further releases are ignored.
	 */
	private boolean finished = false;

	public static boolean onEdit = false;

	/**
	 * Shared by all instances, and each constructor appends the same eight entries again, so
	 * duplicates build up without changing any contains() result.
	 */
	private static ArrayList<String> reserveHotKeys = new ArrayList<String>();

	public HotKeySetupTextField() {
		this.loadReserveHotKeys();
		this.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
				onEdit = true;
			}

			@Override
			public void focusLost(FocusEvent e) {
				onEdit = false;
				String t = HotKeySetupTextField.this.getText();
				// Text ending in a modifier name means only modifiers were held, for example
				// "Ctrl", which is not a usable shortcut.
				if (t.endsWith(CTRL) || t.endsWith(SHIFT) || t.endsWith(ALT)) {
					HotKeySetupTextField.this.setText("");
				}
			}

		});

		this.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				// Consuming keyTyped stops the typed character from reaching the field, so only
				// setText changes its content.
				e.consume();
			}

			@Override
			public void keyPressed(KeyEvent e) {
				finished = false;
				if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
					HotKeySetupTextField.this.setText("");
					return;
				}

				// Example: pressing S while holding Ctrl and Shift gives modifier text
				// "Ctrl+Shift" and code "S", so the field becomes "Ctrl+Shift+S". Pressing Ctrl
				// alone gives "Ctrl" for both; the code is already one of the parts, so text stays
				// "Ctrl".
				String text = KeyEvent.getModifiersExText(e.getModifiersEx());
				String code = KeyEvent.getKeyText(e.getKeyCode());

				if (!Arrays.asList(text.split("\\+")).contains(code)) {
					if ("".equals(text)) {
						text = code;
					} else {
						text += "+" + code;
					}
				}
				// The check is an exact string match, so a reserved entry only matches when its
				// modifiers appear in the same order that getModifiersExText produces.
				if (HotKeySetupTextField.reserveHotKeys.contains(text)) {

					CommonUI.showMessage(HotKeySetupTextField.this, CompanySettingsUtil.getString("HotKeySetupTextField.ReserveShortcut"));
					HotKeySetupTextField.this.setText("");
					return;
				}
				HotKeySetupTextField.this.setText(text);

				e.consume();
			}

			@Override
			public void keyReleased(KeyEvent e) {
				if (finished) {
					return;
				}

				if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
					return;
				}
				String text = KeyEvent.getModifiersExText(e.getModifiersEx());
				String code = KeyEvent.getKeyText(e.getKeyCode());

				if (code.equals(CTRL) || code.equals(SHIFT) || code.equals(ALT)) {
					text.replaceFirst(code, "");
				} else {
					// When a non-modifier key is released and the field already shows a complete
					// combination, that combination is locked by setting finished. If the field
					// still ends in a modifier, it is replaced below with the modifiers reported
					// for the release event.
					String t = HotKeySetupTextField.this.getText();
					if (t.endsWith(CTRL) || t.endsWith(SHIFT) || t.endsWith(ALT)) {

					} else {
						finished = true;
						return;
					}
				}
				HotKeySetupTextField.this.setText(text);
			}
		});
	}

	private void loadReserveHotKeys() {
		// These strings are compared exactly against the text built in keyPressed.
		reserveHotKeys.add("Ctrl+Alt+Shift+Enter");
		reserveHotKeys.add("Alt+Left");
		reserveHotKeys.add("Alt+Right");
		reserveHotKeys.add("Ctrl+P");
		reserveHotKeys.add("F12");
		reserveHotKeys.add("F4");
		reserveHotKeys.add("F6");
		reserveHotKeys.add("Escape");
	}

	// +====== test ======+
	public static void main(String[] args) {
		// Standalone launcher that shows one field in a window for trying it out.
		JFrame f = new JFrame("test");
		f.add(new HotKeySetupTextField());
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		ClientUtil.setupWindow(f);
		f.pack();
		f.setVisible(true);
	}
}
