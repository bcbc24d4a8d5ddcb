package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.i18n.BB2Translator;

/**
 * Edit (update) button of a pane; what it edits is up to the listeners of the owner.
 */
@SuppressWarnings("serial")
public class EditButton extends BB2UIButton {

	public EditButton() {
		// The same translated word serves as both the label and the tool tip.
		setText(BB2Translator.getString("EditButton.Update"));
		setToolTipText(BB2Translator.getString("EditButton.Update"));
		setIcon(IconStore.EDIT_ICON);
	}
}
