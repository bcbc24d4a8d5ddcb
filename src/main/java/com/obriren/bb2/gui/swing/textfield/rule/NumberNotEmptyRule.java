/*
 * Singleton rule accepting text only when it is non-empty per ClientUtil and passes
 * RegexUtil.isNumber.
 */
package com.obriren.bb2.gui.swing.textfield.rule;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.RegexUtil;

import javax.swing.text.JTextComponent;

public final class NumberNotEmptyRule implements InputRule {
	private static NumberNotEmptyRule instance;

	private NumberNotEmptyRule() {

	}

	public static NumberNotEmptyRule getInstance() {
		if (instance == null) {
			instance = new NumberNotEmptyRule();
		}
		return instance;
	}

	public boolean isLegal(JTextComponent aText) {
		// The empty check runs first, so RegexUtil.isNumber never sees empty text.
		if (ClientUtil.stringIsEmpty(aText.getText())) {
			return false;
		}

		if (!RegexUtil.isNumber(aText.getText())) {
			return false;
		}

		return true;
	}

}
