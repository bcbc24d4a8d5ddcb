/*
 * Static factory methods that build text fields with input checks attached. Two return plain
 * BaseInPutTextField instances configured here, one with a not-empty rule and one with a
 * right-aligned numeric-not-empty rule. The other two just construct subclasses that attach their
 * own rules in their constructors.
 */
package com.obriren.bb2.gui.swing.textfield;

import com.obriren.bb2.gui.swing.textfield.rule.InputRule;
import com.obriren.bb2.gui.swing.textfield.rule.NotEmptyRule;
import com.obriren.bb2.gui.swing.textfield.rule.NumberNotEmptyRule;
import com.obriren.bb2.gui.swing.textfield.textfield.BaseInPutTextField;
import com.obriren.bb2.gui.swing.textfield.textfield.InPutNotEmptyAndNumberTextField;
import com.obriren.bb2.gui.swing.textfield.textfield.InPutTermTextField;

import javax.swing.JTextField;

public class BB2InPutTextFactory {
	public final static JTextField getInPutMustTextField() {
		BaseInPutTextField textfield = new BaseInPutTextField();
		textfield.addRules(new InputRule[] { NotEmptyRule.getInstance() });
		return textfield;
	}

	public final static JTextField getInPutMustNumberTextField() {
		BaseInPutTextField textfield = new BaseInPutTextField();
		// Same alignment and rule as InPutNotEmptyAndNumberTextField, but the caller gets a plain
		// JTextField without its number helpers.
		textfield.setHorizontalAlignment(JTextField.RIGHT);
		textfield.addRules(new InputRule[] { NumberNotEmptyRule.getInstance() });
		return textfield;
	}

	/**
	 * Returns the concrete type so callers can reach getTextNumberZero and getTextNumberNull.
	 */
	public final static InPutNotEmptyAndNumberTextField getInPutNotEmptyAndNumberTextField() {
		InPutNotEmptyAndNumberTextField textfield = new InPutNotEmptyAndNumberTextField();
		return textfield;
	}

	public final static InPutTermTextField getInPutTermTextField() {
		InPutTermTextField textfield = new InPutTermTextField();
		return textfield;
	}
}
