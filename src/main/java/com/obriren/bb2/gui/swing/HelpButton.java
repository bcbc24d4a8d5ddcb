package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.help.HelpUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;

/**
 * Opens the help page of the screen the button sits in (F1 clicks it too).
 */
@SuppressWarnings("serial")
public class HelpButton extends BB2UIButton {

	public HelpButton() {
		setText(BB2Translator.getString("HelpButton.Help"));
		setToolTipText(BB2Translator.getString("HelpButton.Help"));
		setIcon(IconStore.HELP_ICON);
		// The mnemonic H also clicks the button from the keyboard.
		setMnemonic('H');
	}

	public void onClick() {
		HelpUtil.showHelpForComponent(this);
	}
}
