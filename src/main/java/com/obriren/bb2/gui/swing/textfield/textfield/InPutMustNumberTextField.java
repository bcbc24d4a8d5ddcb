/*
 * Right-aligned field that is legal only when non-empty and numeric, checked by
 * NumberNotEmptyRule.
 */
package com.obriren.bb2.gui.swing.textfield.textfield;

import com.obriren.bb2.gui.swing.textfield.rule.NumberNotEmptyRule;

import javax.swing.JTextField;

public class InPutMustNumberTextField extends BaseInPutTextField {
	
	public InPutMustNumberTextField() {
		setHorizontalAlignment(JTextField.RIGHT);
		addRule(NumberNotEmptyRule.getInstance());
	}
	
}
