/*
 * Right-aligned coloured text field that reads its text as a BigDecimal and writes numbers with
 * two decimal places.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.math.BigDecimal;

import org.apache.commons.lang.NumberUtils;

/**
 * 描述：颜色TextField数字输入<br>
 */
public class NumberwithTwo_ColorTextField extends ColorTextField {
	private String txt;

	public NumberwithTwo_ColorTextField(int i) {
		super(i);
		this.setHorizontalAlignment(NumberwithTwo_ColorTextField.RIGHT);
	}

	/**
	 * 得到当前的文本框中的Number，转化成BigDecimal，如果没有数字，则返回0
	 * 
	 * @return 返回一个BigDecimal
	 */
	public BigDecimal getTextNumberZero() {
		// No catch here, so text that is not a number throws NumberFormatException to the caller
		// without focusing the field.
		txt = super.getText();
		if (txt == null || "".equalsIgnoreCase(txt)) {
			return BigDecimal.ZERO;
		}
		txt = ClientUtil.getStringNumber(txt);

		return NumberUtils.createBigDecimal(txt);

	}

	/**
	 * 得到当前的文本框中的Number，转化成BigDecimal，如果没有数字，则返回null
	 * 
	 * @return 返回一个BigDecimal
	 */
	public BigDecimal getTextNumberNull() {
		// Empty text gives null instead of zero; invalid text throws NumberFormatException as
		// above.
		txt = super.getText();
		if (txt == null || "".equals(txt)) {
			return null;
		}
		return new BigDecimal(ClientUtil.getStringNumber(txt));

	}

	public void setText(BigDecimal n) {
		txt = ClientUtil.getNumberStringWithTwoDigits(n);
		super.setText(txt);
	}
}
