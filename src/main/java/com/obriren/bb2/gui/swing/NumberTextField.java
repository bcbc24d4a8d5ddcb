/*
 * Right-aligned text field that reads its text as a BigDecimal and writes numbers back as
 * formatted text. Both readers first normalise the text with ClientUtil.getStringNumber. On a
 * parse failure they focus and select the field and throw BB2NumberFormatException naming this
 * field.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.GeneralUtil;

import java.math.BigDecimal;

import javax.swing.JTextField;

import org.apache.commons.lang.NumberUtils;

public class NumberTextField extends JTextField {
	/**
	 * Holds the last text read or written by the methods below.
	 */
	private String txt;

	public NumberTextField() {
		// Defaults to five columns and editable.
		this(5, true);
	}

	public NumberTextField(int col) {
		this(col, true);
	}

	public NumberTextField(boolean isEdit) {
		this(5, isEdit);
	}

	public NumberTextField(int col, boolean isEdit) {
		super(col);
		this.setEditable(isEdit);
		this.setHorizontalAlignment(NumberTextField.RIGHT);
	}

	/**
	 * 得到当前的文本框中的Number，转化成BigDecimal，如果没有数字，则返回0
	 * 
	 * @return 返回一个BigDecimal
	 * @throws BB2NumberFormatException
	 */
	public BigDecimal getTextNumberZero() throws BB2NumberFormatException {
		// Only a truly empty field gives zero; whitespace goes on to parsing and fails. The
		// failure message is localised, unlike the English one in getTextNumberNull.
		txt = super.getText();
		if (txt == null || "".equalsIgnoreCase(txt)) {
			return BigDecimal.ZERO;
		}
		txt = ClientUtil.getStringNumber(txt);
		try {
			return NumberUtils.createBigDecimal(txt);
		} catch (NumberFormatException ex) {
			this.requestFocus();
			this.selectAll();
			if ((txt == null) || (txt.equals(""))) {
				throw new BB2NumberFormatException(this, GeneralUtil.getString("NumberTextField.Needtoinputanumber"));
			} else {
				throw new BB2NumberFormatException(this, GeneralUtil.getString("NumberTextField.Invalidnumberformat")
						+ " '" + txt + "'");
			}
		}
	}

	/**
	 * 得到当前的文本框中的Number，转化成BigDecimal，如果没有数字，则返回null
	 * 
	 * @return 返回一个BigDecimal
	 * @throws BB2NumberFormatException
	 */
	public BigDecimal getTextNumberNull() throws BB2NumberFormatException {
		// Same parse as getTextNumberZero, except that empty text gives null so callers can tell
		// "no value" from zero.
		txt = super.getText();
		if (txt == null || "".equalsIgnoreCase(txt)) {
			return null;
		}
		try {
			return new BigDecimal(ClientUtil.getStringNumber(txt));
		} catch (NumberFormatException ex) {
			this.requestFocus();
			this.selectAll();
			if ((txt == null) || (txt.equals(""))) {
				throw new BB2NumberFormatException(this, "Need to input a number");
			} else {
				throw new BB2NumberFormatException(this, "Invalid number format: '" + txt + "'");
			}
		}
	}

	public void setText(BigDecimal n) {
		// Always formats with two decimal places; the overload below takes the digit count.
		txt = ClientUtil.getNumberStringWithTwoDigits(n);
		super.setText(txt);
	}

	public void setText(BigDecimal n, int digit) {
		txt = ClientUtil.getNumberString(n, digit);
		super.setText(txt);
	}
}
