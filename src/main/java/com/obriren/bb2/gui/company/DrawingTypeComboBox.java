package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Choice of the drawing types, which are where the parts come from (INVENTORY, TOOL ROOM), as the
 * drawing transfers (doc/FTPDwf*Executer) look their settings up; shown translated.
 */
public class DrawingTypeComboBox extends JComboBox {

	public DrawingTypeComboBox() {
		// The items are the codes themselves; only the renderer translates them, so callers read
		// and set the codes.
		super(new String[] { "INVENTORY", "TOOL ROOM" });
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
	 * The label of an item: the key is "DrawingTypeComboBox." with the item (spaces as "_"); an item without a translation is shown
	 * as it is.
	 */
	public static String getLabelString(String item) {
		if (item == null || item.trim().equals("")) {
			return item == null ? "" : item;
		}
		// For example, "TOOL ROOM" looks up "DrawingTypeComboBox.TOOL_ROOM".
		String key = "DrawingTypeComboBox." + item.replaceAll(" ", "_");
		String text = BB2Translator.getString(key);
		// A null answer or the key itself means no translation.
		return text == null || text.equals(key) ? item : text;
	}
}
