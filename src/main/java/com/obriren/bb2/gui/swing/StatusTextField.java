/*
 * Text field that stores the raw status code but displays its translation. getText returns the raw
 * code, so callers compare codes. getShowingText falls back to the raw text when the translator
 * has no entry for the key built from it.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;

public class StatusTextField extends DisplayTextField {
	private String value = "";

	public StatusTextField() {
		super();
	}

	public void setText(String text) {
		this.value = text;
		super.setText(getShowingText(text));
	}

	public String getText() {
		return value;
	}

	public static String getShowingText(String text) {
		if (!ClientUtil.isNullObject(text)) {
			String t = "GeneralStatusComboBox."
					+ text.replaceAll(" ", "").replaceAll("/", "");
			String str = BB2Translator.getString(t);
			if (str.equals(t)) {
				return text;
			} else {
				return str;
			}
		} else {
			return "";
		}
	}
}
