/*
 * Singleton rule that rejects text ClientUtil.stringIsEmpty reports as empty.
 */
package com.obriren.bb2.gui.swing.textfield.rule;

import com.obriren.bb2.gui.ClientUtil;

import javax.swing.text.JTextComponent;

public class NotEmptyRule implements InputRule {
	private static NotEmptyRule instance;

	private NotEmptyRule() {

	}

	/**
	 * The instance is created on the first call; there is no synchronisation around the null
	 * check.
	 */
	public static NotEmptyRule getInstance() {
		if (instance == null) {
			instance = new NotEmptyRule();
		}
		return instance;
	}

	public boolean isLegal(JTextComponent aText) {
		if (ClientUtil.stringIsEmpty(aText.getText())) {
			return false;
		}
		return true;
	}
}
