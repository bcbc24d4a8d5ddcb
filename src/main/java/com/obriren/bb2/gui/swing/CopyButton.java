package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.i18n.BB2Translator;

/**
 * Copy button; what is copied is up to the listeners of the owner.
 */
@SuppressWarnings("serial")
public class CopyButton extends BB2UIButton {

	public CopyButton() {
		// One translated string serves as both label and tooltip.
		setText(BB2Translator.getString("CopyButton.Copy"));
		setToolTipText(BB2Translator.getString("CopyButton.Copy"));
		setIcon(IconStore.COPY_ICON);
	}
}
