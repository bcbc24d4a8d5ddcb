package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.i18n.BB2Translator;

/**
 * "Next" button of the step UIs; what it does is left to its action listeners.
 */
@SuppressWarnings("serial")
public class NextButton extends BB2UIButton {

	public NextButton() {
		super(BB2Translator.getString("NextButton.Next"), IconStore.NEXT_ICON);
		// The mnemonic N lets the keyboard press this button.
		setMnemonic('N');
	}
}
