package com.obriren.bb2.gui.ware.warehouse.brwhs;

import com.obriren.bb2.common.WarehouseVO;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a warehouse cell as "prefix name", as the warehouse combo box lists it; a cell holding
 * only the prefix text shows that text.
 */
@SuppressWarnings("serial")
public class WarehouseVORenderer extends DefaultTableCellRenderer {

	protected void setValue(Object value) {
		if (value instanceof WarehouseVO) {
			WarehouseVO vo = (WarehouseVO) value;
			String prefix = vo.getWarehousePrefix() == null ? "" : vo.getWarehousePrefix();
			String name = vo.getName() == null ? "" : vo.getName();
			// Trimming drops the separating space when one part is empty. For example, prefix "A1"
			// with no name shows "A1".
			setText((prefix + " " + name).trim());
		} else {
			setText(value == null ? "" : value.toString());
		}
	}
}
