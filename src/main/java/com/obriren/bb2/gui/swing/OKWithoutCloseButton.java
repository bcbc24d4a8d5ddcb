/*
 * OK button with a translated label, OK icon and Alt+O mnemonic; onClick does nothing, so callers
 * attach their own listeners, as the send dialog does.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.i18n.BB2Translator;

/**
 * 描述：确定按钮<br>
 */
public class OKWithoutCloseButton extends BB2UIButton {

	public OKWithoutCloseButton() {
		setText(BB2Translator.getString("OKButton.OK"));
		setIcon(IconStore.OK_ICON);
		setMnemonic('O');
	}

	public void onClick() {
	}
}
