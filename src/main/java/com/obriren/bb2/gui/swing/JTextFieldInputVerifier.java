/*
 * Checks a JTextField's trimmed text against a whole-string regular expression, with canEmpty
 * deciding whether blank text passes.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.server.ServerUtil;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class JTextFieldInputVerifier extends InputVerifier {

	private String regex = ".*";

	private boolean canEmpty = true;

	private boolean showMessage = false;

	public JTextFieldInputVerifier(String regex) {
		// An empty pattern becomes ".*", which accepts any text.
		this.regex = regex.equals("") ? ".*" : regex;
		canEmpty = true;
	}

	public JTextFieldInputVerifier(String regex, boolean canEmpty) {
		this.regex = regex.equals("") ? ".*" : regex;
		this.canEmpty = canEmpty;
	}

	public JTextFieldInputVerifier(String regex, boolean canEmpty,
			boolean showMessage) {
		this.regex = regex.equals("") ? ".*" : regex;
		this.canEmpty = canEmpty;
		this.showMessage = showMessage;
	}

	public boolean verify(JComponent input) {
		JTextField field = (JTextField) input;
		String text = field.getText().trim();
		if (canEmpty) {
			// When blank is allowed, only a non-blank mismatch fails, and only this branch can
			// show a message.
			if (text.equals("") || text.matches(regex)) {
				return true;
			} else {
				if (showMessage) {
					ClientUtil.showMessage(field, ServerUtil
							.getString("ILLEGAL_CODE"));
				}
				return false;
			}
		} else {
			// When blank is not allowed, blank text fails like a mismatch, with no message; for
			// example "  " trims to "" and is rejected.
			if (text.equals("") || !text.matches(regex)) {
				return false;
			} else {
				return true;
			}
		}
	}
}
