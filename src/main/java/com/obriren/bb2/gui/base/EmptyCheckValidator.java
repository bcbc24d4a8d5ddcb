package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.swing.JDatePicker;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Requires a value in the field: text that is not blank, a date in a date picker, or a selection
 * in a combo box. Shows the required-input message and returns focus to the field otherwise.
 */
public class EmptyCheckValidator implements DataValidator {

	private JComponent field = null;
	private String property = "";

	public EmptyCheckValidator(JComponent field, String property) {
		this.field = field;
		this.property = property;
	}

	public boolean isValidate() {
		if (isEmpty()) {
			CommonUI.showInputRequied(field, property);
			return false;
		}
		return true;
	}

	private boolean isEmpty() {
		// A date picker counts as empty only when it holds no date; its text is not looked at.
		if (field instanceof JDatePicker) {
			return ((JDatePicker) field).getDate() == null;
		}
		if (field instanceof JTextComponent) {
			String text = ((JTextComponent) field).getText();
			return text == null || text.trim().length() == 0;
		}
		if (field instanceof JComboBox) {
			Object item = ((JComboBox) field).getSelectedItem();
			// A selected item whose text is blank, such as an empty first entry, counts as empty.
			return item == null || item.toString().trim().length() == 0;
		}
		// Any other component type always passes.
		return false;
	}
}
