/*
 * Right-aligned numeric field checked by NumberNotEmptyRule, with helpers that read its text as a
 * BigDecimal. getTextNumberZero falls back to zero and writes "0" back into the field when the
 * text is empty or fails ClientUtil.isDoubleDigit. getTextNumberNull returns null for empty text
 * and otherwise parses without that check.
 */
package com.obriren.bb2.gui.swing.textfield.textfield;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.textfield.rule.InputRule;
import com.obriren.bb2.gui.swing.textfield.rule.NumberNotEmptyRule;

import java.math.BigDecimal;

import javax.swing.JTextField;

import org.apache.commons.lang.NumberUtils;

public class InPutNotEmptyAndNumberTextField extends BaseInPutTextField {
	
	public InPutNotEmptyAndNumberTextField() {
		setHorizontalAlignment(JTextField.RIGHT);
		addRules(new InputRule[] { NumberNotEmptyRule.getInstance() });
	}
	
	/**
	 * 取该TextField上的数值，输入为空或非法时置为零
	 * 
	 * @return TextField上的数值，BigDecimal型
	 */
	public BigDecimal getTextNumberZero() {
		String txt = super.getText();
		
		if (!ClientUtil.stringIsEmpty(txt)) {
			if (ClientUtil.isDoubleDigit("Qty", this, this, true)) {
				// The text goes through ClientUtil.getStringNumber before being parsed into a
				// BigDecimal.
				return NumberUtils.createBigDecimal(ClientUtil.getStringNumber(txt));
			}
		}
		
		// String.valueOf(BigDecimal.ZERO) is "0", so the field now shows the value being returned.
		this.setText(BigDecimal.ZERO);
		return BigDecimal.ZERO;
		
	}
	
	/**
	 * 取该TextField上的数值，输入为空时返回Null
	 * 
	 * @return TextField上的数值，BigDecimal型
	 */
	public BigDecimal getTextNumberNull() {
		String txt = super.getText();
		
		if (ClientUtil.stringIsEmpty(txt)) {
			return null;
		} else {
			return NumberUtils.createBigDecimal(ClientUtil.getStringNumber(txt));
		}
	}
	
	/**
	 * 设置Text
	 * 
	 * @param n
	 */
	public void setText(BigDecimal n) {
		super.setText(String.valueOf(n));
	}
	
}
