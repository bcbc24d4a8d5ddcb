/*
 * Button cell editor that opens a PickerUI with an MFRTarget over the table's window and uses the
 * picked String as the cell value.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.MFRTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.Component;

import javax.swing.JTable;

import twaver.table.editor.ButtonEditor;

public class ManufacturerEditor extends ButtonEditor {

	private String text = "";

	public void editPerformed() {
		PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(table),new MFRTarget(), false);
		ui.setVisible(true);

		String vendorId = (String) ui.getSelectedObject();
		if (vendorId != null)
			value = vendorId;
		else
			value = text;
		if(value != null)
			button.setText(value.toString());

	}

	public void okPerformed() {

	}

	public void cancelPerformed() {

	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// The old text is remembered so that a picker closed without a choice restores it; a null
		// value becomes empty.
		text = value == null ? "" : value.toString();
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}

}
