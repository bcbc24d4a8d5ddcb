package com.obriren.bb2.gui.swing;

import java.awt.Component;
import java.lang.reflect.Constructor;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Text cell editor that gives back a value of the class the cell held (a number stays a number):
 * the text is passed to that class's String constructor. Empty text gives null; text the class
 * refuses keeps the editor open with a red border.
 */
@SuppressWarnings("serial")
public class GenericEditor extends DefaultCellEditor {

	private Class<?> valueClass = null;
	private Object value = null;

	public GenericEditor() {
		super(new JTextField());
		getComponent().setName("Table.editor");
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// The value and the border are reset on every edit, so a red border from a refused edit
		// does not carry over.
		this.value = null;
		((JTextField) getComponent()).setBorder(new LineBorder(java.awt.Color.black));
		// The class of the cell's value decides the result type. An empty cell is edited as text.
		valueClass = value == null ? null : value.getClass();
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}

	public boolean stopCellEditing() {
		// The superclass value is the raw text of the field.
		String s = (String) super.getCellEditorValue();
		if (s == null || "".equals(s.trim())) {
			value = null;
			return super.stopCellEditing();
		}
		if (valueClass == null || valueClass == String.class) {
			value = s;
			return super.stopCellEditing();
		}
		Constructor<?> constructor;
		try {
			constructor = valueClass.getConstructor(new Class[] { String.class });
		} catch (NoSuchMethodException e) {
			// a class that cannot be built from text keeps the text
			value = s;
			return super.stopCellEditing();
		}
		try {
			// The trimmed text goes to the constructor: " 12.5 " in a BigDecimal cell gives 12.5.
			// A refused text such as a number format error arrives wrapped by reflection and is
			// caught below.
			value = constructor.newInstance(new Object[] { s.trim() });
		} catch (Exception e) {
			((JTextField) getComponent()).setBorder(new LineBorder(java.awt.Color.red));
			// Returning false keeps the editor open so the text can be corrected.
			return false;
		}
		return super.stopCellEditing();
	}

	public Object getCellEditorValue() {
		return value;
	}
}
