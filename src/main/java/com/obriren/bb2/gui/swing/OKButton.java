package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.i18n.BB2Translator;

/**
 * OK button: the listeners added by the owner run first, then the button closes the client UI or
 * window it sits in.
 */
@SuppressWarnings("serial")
public class OKButton extends BB2UIButton {

	public OKButton() {
		setText(BB2Translator.getString("OKButton.OK"));
		setIcon(IconStore.OK_ICON);
		setMnemonic('O');
	}

	public void onClick() {
		// Closing is shared with CancelButton, so both buttons close the same UI or window.
		CancelButton.closeWindowOf(this);
	}
}
