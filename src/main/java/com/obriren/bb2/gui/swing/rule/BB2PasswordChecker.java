/*
 * Password field check that accepts between 0 and 30 characters, so an empty entry passes.
 */
package com.obriren.bb2.gui.swing.rule;

import javax.swing.text.JTextComponent;

public class BB2PasswordChecker
	extends TextChecker {
	public BB2PasswordChecker(String name, JTextComponent component) {
		super(name, component, 0, 30);
	}
}
