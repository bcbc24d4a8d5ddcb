package com.obriren.bb2.gui.ware.warehouse.brwhs;

import com.obriren.bb2.common.WarehouseTransferVO;
import com.obriren.bb2.common.WarehouseVO;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;

/**
 * The warehouse editor in <code>WarehouseTransferTable</code>.
 *
 */
public class WarehouseTransferEditor extends DefaultCellEditor {
	/**
	 * Creates the editor for the warehouse transfer.
	 */
	public WarehouseTransferEditor() {
		super(new WarehouseComboBox(false));
	}

	/** {@inheritDoc} */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// The combo box is shared by all cells, so items removed for one row stay removed for
		// later edits.
		WarehouseComboBox component = (WarehouseComboBox)super.getTableCellEditorComponent(table, value, isSelected, row, column);

		if (value instanceof WarehouseVO) {
			WarehouseVO vo = (WarehouseVO)value;
			// Only for an existing warehouse: keep itself and the warehouses it already transfers
			// to, and drop every other entry.
			if (!vo.getWarehousePrefix().isEmpty()) { // If value's warehousePrefix is empty, it means creating a new warehouse. Do not remove any items from combobox.
				// Walks backwards so removing an item does not shift the indexes still to be
				// visited.
				for (int i = component.getItemCount() - 1; i >= 0; i--) {
					WarehouseVO temp = (WarehouseVO) component.getItemAt(i);
					if (!temp.equals(vo)) { // Do not delete itself.
						boolean delete = true;
						for (WarehouseTransferVO item : vo.getItems()) {
							// Prefixes are compared ignoring case, matching
							// WarehouseTransferTable.
							if (item.getPk().getWarehousePrefixTransferTo().equalsIgnoreCase(temp.getWarehousePrefix())) {
								delete = false;
								break;
							}
						}
						if (delete)
							component.removeItem(temp);
					}
				}
			}
		}
		
		return component;
	}
}
