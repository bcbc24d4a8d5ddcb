package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Choice of the tax rate types of a zip code tax; the items stay the type codes and are shown translated.
 */
public class TaxTypeComboBox extends JComboBox {

	public TaxTypeComboBox() {
		// Callers read and set these codes; the labels come from the renderer alone.
		super(new Object[] {"SALES_TAXRATE", "PURCHASE_TAXRATE"});
		translate();
	}

	/** Shows the items by their translated labels. */
	private void translate() {
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value != null) {
					setText(getLabelString(value.toString()));
				}
				return this;
			}
		});
	}

	/**
	 * The label of an item: the key is "TaxTypeComboBox." with the item; an item without a translation is shown
	 * as it is.
	 */
	public static String getLabelString(String item) {
		// Null gives ""; blank text comes back unchanged.
		if (item == null || item.trim().equals("")) {
			return item == null ? "" : item;
		}
		// Spaces are not replaced here: "SALES_TAXRATE" looks up "TaxTypeComboBox.SALES_TAXRATE".
		String key = "TaxTypeComboBox." + item;
		String text = BB2Translator.getString(key);
		// A null answer or the key itself falls back to the code.
		return text == null || text.equals(key) ? item : text;
	}
}
