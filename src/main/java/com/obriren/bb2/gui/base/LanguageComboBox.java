package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.VersionManager;

import java.awt.Component;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * The languages to print or describe in: "en", and "cn" outside the free version. Starts at the
 * client's language.
 */
public class LanguageComboBox extends JComboBox {

	public LanguageComboBox() {
		addItem("en");
		// With only "en" listed, the checks getItemCount() > 1 below keep "cn" from being
		// selected.
		if (!VersionManager.isFreeVersion()) {
			addItem("cn");
		}
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value != null) {
					setText(GeneralUtil.getString("LanguageComboBox." + value));
					// Every value other than "cn" shows the English icon.
					setIcon("cn".equals(value) ? IconStore.CHINESE_ICON : IconStore.ENGLISH_ICON);
				}
				return this;
			}
		});
		setSelectedLocal(ClientContext.getLocale());
	}

	/**
	 * The label text for this box.
	 */
	public static String getlbString() {
		return GeneralUtil.getString("LanguageComboBox.Language");
	}

	/**
	 * The translated name of a language code ("LanguageComboBox.<code>", the code lower-cased);
	 * "" for no code.
	 */
	public static String getI18nString(String language) {
		if (language == null || language.trim().length() == 0) {
			return "";
		}
		// The code is trimmed and lower-cased, so "CN " finds "LanguageComboBox.cn".
		return GeneralUtil.getString("LanguageComboBox." + language.trim().toLowerCase());
	}

	public String getLanguageCode() {
		// Null when nothing is selected.
		return getSelectedItem() == null ? null : getSelectedItem().toString();
	}

	public Locale getSelectedLocale() {
		// Anything other than "cn", including no selection, gives English.
		return "cn".equals(getSelectedItem()) ? ClientConst.CHINESE : ClientConst.ENGLISH;
	}

	public void setSelectedLocal(Locale locale) {
		// Chinese falls back to "en" when "cn" is not listed, as in the free version.
		setSelectedItem(ClientConst.CHINESE.equals(locale) && getItemCount() > 1 ? "cn" : "en");
	}

	/**
	 * A language code: "cn" and "zh" select Chinese, anything else English.
	 */
	public void setSelectedLocal(String language) {
		setSelectedItem(("cn".equalsIgnoreCase(language) || "zh".equalsIgnoreCase(language)) && getItemCount() > 1 ? "cn" : "en");
	}
}
