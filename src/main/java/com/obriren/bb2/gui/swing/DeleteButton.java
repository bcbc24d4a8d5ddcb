package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.i18n.BB2Translator;

/**
 * Delete button; what is deleted is up to the listeners of the owner.
 */
@SuppressWarnings("serial")
public class DeleteButton extends BB2UIButton {

	public DeleteButton() {
		setText(BB2Translator.getString("DeleteButton.Delete"));
		setToolTipText(BB2Translator.getString("DeleteButton.Delete"));
		setIcon(IconStore.DELETE_ICON);
		// Alt+D presses the button in most look and feels; if the translated label has no D, no
		// letter is underlined.
		setMnemonic('D');
	}
}
