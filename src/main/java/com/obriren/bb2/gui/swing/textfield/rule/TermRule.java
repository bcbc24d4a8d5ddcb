/*
 * Singleton rule whose verdict is exactly RegexUtil.isTerm on the component's text; unlike the
 * other rules it has no separate empty check.
 */
package com.obriren.bb2.gui.swing.textfield.rule;

import com.obriren.bb2.gui.swing.RegexUtil;

import javax.swing.text.JTextComponent;

public class TermRule implements InputRule {
	private static TermRule instance;

	private TermRule() {

	}

	public static TermRule getInstance() {
		if (instance == null) {
			instance = new TermRule();
		}
		return instance;
	}

	public boolean isLegal(JTextComponent aText) {
		if (RegexUtil.isTerm(aText.getText())) {
			return true;
		}
		return false;
	}
}
