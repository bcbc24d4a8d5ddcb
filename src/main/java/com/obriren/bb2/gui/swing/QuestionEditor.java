/*
 * Table cell editor that keeps a question identifier in the cell while editing through a
 * QuestionComboBox. The cell's String is resolved to its item when editing starts, and the
 * selected item's identifier, or "" when none is selected, is handed back.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.ClientListItem;

import java.awt.Component;
import java.util.Collection;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;

public class QuestionEditor extends DefaultCellEditor {

	public QuestionEditor() {
		super(new QuestionComboBox());
	}

	public QuestionEditor(Collection myQuestions) {
		super(new QuestionComboBox(myQuestions));
	}

	public Object getCellEditorValue() {
		ClientListItem item = (ClientListItem) ((QuestionComboBox) this.getComponent()).getSelectedItem();
		if (item != null) {
			return item.getIdentifier();
		}
		return "";
	}
	
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		 ((QuestionComboBox)this.getComponent()).setSelectedItem((String)value);
		 return this.getComponent();
	}

}
