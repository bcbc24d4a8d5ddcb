/*
 * A display field that shows a translated language name while getText returns the raw code it was
 * given.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.base.GeneralUtil;

@SuppressWarnings("serial")
public class LanguageTextField extends DisplayTextField {

	private String value = "";

	public void setText(String text) {
		value = text;
		if (value == null || value.trim().isEmpty()) {
			super.setText(value);

		} else {
			getI18nString(value.toLowerCase());
			super.setText(getI18nString(value.toLowerCase()));
		}

	}

	public String getText() {
		return value;
	}

	public static String getI18nString(String language) {
		// A null code maps to "en" and "zh" to "cn", so "ZH" looks up "LanguageComboBox.cn".
		String key = language == null ? "en" : language.toLowerCase();
		key = key.equalsIgnoreCase("zh") ? "cn" : key;
		return GeneralUtil.getString("LanguageComboBox." + key);
	}

}
