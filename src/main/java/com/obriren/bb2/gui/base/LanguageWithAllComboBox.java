/*
 * Combo box of language codes: an empty entry shown as the "all" label, "en", and "cn" outside the
 * free edition. Codes are plain strings. getSelectedLocale and the two setSelectedLocal methods
 * convert between them and the client's English and Chinese locales, and "zh" is accepted as
 * another name for "cn".
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.VersionManager;

import java.awt.Component;
import java.util.Locale;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JList;

public class LanguageWithAllComboBox extends JComboBox {

	public void setSelectedItem(Object o) {
		// The argument must be non-null, since toString is called on it.
		if (o.toString().equalsIgnoreCase("zh"))
			super.setSelectedItem("cn");
		else
			super.setSelectedItem(o);
	}
	
	/**
	 * Every instance shares this list, which is built once when the class loads, so index 2 exists
	 * only outside the free edition.
	 */
	static Vector<String> languages = new Vector<String>();
		
	static {
		languages.add("");
		languages.add("en");
		if(!VersionManager.isFreeVersion())
			languages.add("cn");
	}

	public LanguageWithAllComboBox() {
		super(languages);
		init();
		// Starts on the client's locale. Any other locale leaves the first entry, the empty "all"
		// one, selected.
		setSelectedLocal(ClientContext.getLocale());
	}

	public LanguageWithAllComboBox(int index) {
		super(languages);
		init();
		setSelectedIndex(index);
	}
	public String getLanguageCode(){
		if(getSelectedItem()!=null)
			return getSelectedItem().toString().toLowerCase();
		return null;
	}
	/**
	 * The empty "all" entry yields null here, the same as having no selection.
	 */
	public Locale getSelectedLocale() {
		if (getSelectedItem() == null)
			return null;
		if (getSelectedItem().toString().equalsIgnoreCase("en"))
			return ClientConst.ENGLISH;
		else if (getSelectedItem().toString().equalsIgnoreCase("zh")
				|| getSelectedItem().toString().equalsIgnoreCase("cn"))
			return ClientConst.CHINESE;
		return null;
	} 

	public void setSelectedLocal(Locale locale) {
		if (ClientConst.ENGLISH.equals(locale))
			setSelectedItem("en");
		else if (ClientConst.CHINESE.equals(locale))
			setSelectedItem("cn");
	}

	/**
	 * Any value other than "en", null included, selects "cn".
	 */
	public void setSelectedLocal(String sLanguage) {
		if ("en".equalsIgnoreCase(sLanguage)) {
			setSelectedItem("en");
		} else {
			setSelectedItem("cn");
		}
	}

	public void init() {
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list,
					Object value, int i, boolean isSelected, boolean cellHasFucus) {
				super.getListCellRendererComponent(list, value, i, isSelected,
						cellHasFucus);
				if(value == null || "".equalsIgnoreCase(value.toString())){
					this.setText(GeneralUtil.getALL());
				}else{
					Icon icon = IconStore.ENGLISH_ICON;
					String language = value != null ? value.toString()
							.toLowerCase() : "en";
					// The label comes from the key "LanguageComboBox." plus the lowercase code, so
					// "cn" reads "LanguageComboBox.cn". Every language gets the English icon.
					this.setText(GeneralUtil.getString("LanguageComboBox."
							+ language));
					this.setIcon(icon);
				}
				return this;
			}
		});
	}
}
