/*
 * Table cell editor that edits values with a WarehouseComboBox, including its blank entry.
 */
package com.obriren.bb2.gui.ware.warehouse.brwhs;

import javax.swing.DefaultCellEditor;

public class WarehouseEditor extends DefaultCellEditor {
	public WarehouseEditor() {
		super(new WarehouseComboBox());
	}
}
