package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.i18n.BB2Translator;

/**
 * Close button: closes the client UI or window it sits in, like the close button of the standard
 * button panes.
 */
@SuppressWarnings("serial")
public class CloseButton extends CancelButton {

	/**
	 * Closing comes from CancelButton. Only the text and icon differ here.
	 */
	public CloseButton() {
		setText(BB2Translator.getString("CloseButton.Close"));
		setIcon(IconStore.CLOSE_ICON);
	}
}
