package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Choice of the status of a fiscal year; the items stay the status codes and are shown translated.
 */
public class FiscalYearStatusComboBox extends JComboBox {

	public FiscalYearStatusComboBox() {
		// Callers read and set these codes; the renderer alone shows them translated.
		super(new Object[] {"OPEN", "CLOSED", "PERMANENT CLOSED"});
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
	 * The label of an item: the key is "FiscalYearStatusComboBox." with the item (spaces removed); an item without a translation is shown
	 * as it is.
	 */
	public static String getLabelString(String item) {
		// Null gives ""; blank text comes back unchanged.
		if (item == null || item.trim().equals("")) {
			return item == null ? "" : item;
		}
		// Spaces are dropped, not replaced: "PERMANENT CLOSED" looks up
		// "FiscalYearStatusComboBox.PERMANENTCLOSED".
		String key = "FiscalYearStatusComboBox." + item.replaceAll(" ", "");
		String text = BB2Translator.getString(key);
		// A null answer or the key itself falls back to the code.
		return text == null || text.equals(key) ? item : text;
	}
}
