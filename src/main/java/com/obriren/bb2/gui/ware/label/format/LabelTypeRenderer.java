package com.obriren.bb2.gui.ware.label.format;

import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a label type by its translated name, the same text the label type combo box shows.
 */
@SuppressWarnings("serial")
public class LabelTypeRenderer extends DefaultTableCellRenderer {

	protected void setValue(Object value) {
		if (value == null || value.toString().trim().equals("")) {
			setText("");
		} else {
			// The key uses the value as it is, e.g. "A" looks up "LabelTypeComboBox.A".
			setText(WareHouseUtil.getString("LabelTypeComboBox." + value));
		}
	}
}
