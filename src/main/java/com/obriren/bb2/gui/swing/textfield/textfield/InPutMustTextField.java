/*
 * Field whose border is flagged while empty, checked by NotEmptyRule.
 */
package com.obriren.bb2.gui.swing.textfield.textfield;

import com.obriren.bb2.gui.swing.textfield.rule.NotEmptyRule;

public class InPutMustTextField extends BaseInPutTextField {
	
	public InPutMustTextField() {
		addRule(NotEmptyRule.getInstance());
	}
	
}
