/*
 * Text field that displays a user group's label but returns the raw value from getText.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.swing.DisplayTextField;

public class SystemUserGroupTextField extends DisplayTextField {

	String value = "";
	@Override
	public void setText(String text) {
		value = text;
		super.setText(SystemUserGroupComboBox.getLabelString(text));
	}
	
	@Override
	public String getText() {
		return value;
	}
}
