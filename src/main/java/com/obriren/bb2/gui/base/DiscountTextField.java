/*
 * Number field for a discount that starts at zero. When asked for its value, it checks the text
 * against the bounds 0 and 100, and on failure it tells the user and throws.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.BB2NumberFormatException;
import com.obriren.bb2.gui.swing.NumberTextField;

import java.awt.Component;
import java.math.BigDecimal;

/**
 * 用于输入折扣的文本框，提供了getDiscount方法对目前折扣作有效性验证
 * 
 *
 */
public class DiscountTextField extends NumberTextField {
	
	/**
	 * Passed to the validator for its prompts; it is null when the no-argument constructor is
	 * used.
	 */
	Component parent = null;
	
	public DiscountTextField() {
		this(null);		
	}
	
	/**
	 * 构造function
	 * @param parent 如果非空，会在折扣有误的情况下提供正确提示
	 */
	public DiscountTextField(Component parent) {
		super();
		this.setText(BigDecimal.ZERO);
		this.parent = parent;
	}	
	
	/**
	 * 调用{@link #getText()}函数获得用户输入的折扣，同时对折扣作了有效性验证
	 * @return 取得用户输入的折扣
	 * @throws BB2NumberFormatException 输入数字不满足要求
	 */
	public BigDecimal getDiscount() throws BB2NumberFormatException {
	    String value = super.getText();
	    if (!ClientUtil.isDoubleDigit(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.Discount"), value, parent, false, true,
	            BigDecimal.ZERO, new BigDecimal(100), false)) {
	        // On failure the field is focused and scrolled into view before the message appears,
	        // and the same message is then thrown so that callers stop.
	        this.requestFocus();
	        WindowUtil.setComponentVisableInScrollPane(this);
	        ClientUtil.showMessage(this, GeneralUtil.getString("DiscountTextField.Needtoinputdiscountnumber"));
	        throw new BB2NumberFormatException(this, GeneralUtil.getString("DiscountTextField.Needtoinputdiscountnumber"));
		} else {
			// Parsed from the same text that has just passed the check.
			return new BigDecimal(value);
		}
	}
}
