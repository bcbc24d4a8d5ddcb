package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.i18n.BB2Translator;

/**
 * Delete-all button; what is deleted is up to the listeners of the owner.
 */
@SuppressWarnings("serial")
public class DeleteAllButton extends BB2UIButton {

	public DeleteAllButton() {
		// One translated string is both label and tooltip. There is no mnemonic, unlike
		// DeleteButton.
		setText(BB2Translator.getString("DeleteAllButton.DeleteAll"));
		setToolTipText(BB2Translator.getString("DeleteAllButton.DeleteAll"));
		setIcon(IconStore.DELETEALL_ICON);
	}
}
