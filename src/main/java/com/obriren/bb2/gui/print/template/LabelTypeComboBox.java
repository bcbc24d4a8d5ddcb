package com.obriren.bb2.gui.print.template;

import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * The kinds of label templates; the items are the type keys stored with a template, shown by
 * their translated names.
 */
public class LabelTypeComboBox extends JComboBox {
	/**
	 * These keys are stored with templates and also form the translation keys
	 * "LabelTypeComboBox.<type>"; renaming one breaks both.
	 */
	public static final String[] LABEL_TYPES = { "Part", "Issuing", "Shipping", "Location", "Asset" };

	public LabelTypeComboBox() {
		super(LABEL_TYPES);
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value != null) {
					// Only the display text is translated; the selected item stays the raw key.
					setText(WareHouseUtil.getString("LabelTypeComboBox." + value));
				}
				return this;
			}
		});
	}
}
