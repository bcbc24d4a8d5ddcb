package com.obriren.bb2.gui.swing;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Table cell editor that edits a date with a JDatePicker; the value is a Date, or null when the
 * field is emptied. Editing starts on a double click.
 */
@SuppressWarnings("serial")
public class DateEditor extends AbstractCellEditor implements TableCellEditor {

	/**
	 * One picker serves every cell, and each edit reloads its date from the cell value.
	 */
	private JDatePicker picker = new JDatePicker(null);

	public DateEditor() {
		picker.setBorder(null);
		picker.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// a date picked in the calendar or typed and confirmed ends the edit
				if (picker.isShowing() && !picker.isPopupVisible()) {
					// Events fired while the picker is off screen, or while its calendar popup is
					// still open, leave the edit running.
					stopCellEditing();
				}
			}
		});
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Any value that is not a Date, such as a String, opens the picker empty.
		picker.setSelectedDate(value instanceof Date ? (Date) value : null);
		return picker;
	}

	public Object getCellEditorValue() {
		return picker.getSelectedDate();
	}

	public boolean isCellEditable(EventObject e) {
		if (e instanceof MouseEvent) {
			// A single click only selects the cell. Keys and a null event start editing at once.
			return ((MouseEvent) e).getClickCount() >= 2;
		}
		return true;
	}
}
