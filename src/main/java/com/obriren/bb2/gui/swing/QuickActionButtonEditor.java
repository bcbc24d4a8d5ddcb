/*
 * Button cell editor whose click opens QuickActionCodeAssistUI to pick an operate code. The chosen
 * code, or the cell's value from when editing began if none is returned, becomes the editor value
 * and the button text.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.company.QuickActionCodeAssistUI;

import java.awt.Component;

import javax.swing.JTable;

import twaver.table.editor.ButtonEditor;

public class QuickActionButtonEditor extends ButtonEditor{
	
	private String operateCode = "";
	
	public void editPerformed() {
		// This local shadows the field, which holds the value the cell had when editing began.
		String operateCode = QuickActionCodeAssistUI.pickOperateCode(button);
		if (operateCode != null) {
			value = operateCode;
		}
		else {
			value = this.operateCode;
		}
		if (value != null) {
			button.setText(value.toString());
		}
	}
	
	public void okPerformed() {
		
	}
	
	public void cancelPerformed() {
			
	}
	
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		operateCode = value.toString();
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}

}
