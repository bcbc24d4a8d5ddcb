/*
 * Field whose border reflects TermRule, the RegexUtil.isTerm check.
 */
package com.obriren.bb2.gui.swing.textfield.textfield;

import com.obriren.bb2.gui.swing.textfield.rule.InputRule;
import com.obriren.bb2.gui.swing.textfield.rule.TermRule;

public class InPutTermTextField extends BaseInPutTextField {
	
	public InPutTermTextField() {
		addRules(new InputRule[] { TermRule.getInstance() });
	}
	
}
