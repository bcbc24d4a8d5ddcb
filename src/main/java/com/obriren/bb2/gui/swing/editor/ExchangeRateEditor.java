/*
 * Edits an exchange rate held as a BigDecimal. When CompanySettingsUtil.isInDirectExchangeRate is
 * false, it shows and accepts the reciprocal of the rate. getDisplayValue records the stored rate
 * in originalValue before editing, and getCellEditorValue falls back to it. Example with that
 * setting false: a stored 0.5 displays as 2, and entering 4 commits 1/4 = 0.25, rounded half-up to
 * getDecimalLength places.
 */
package com.obriren.bb2.gui.swing.editor;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

import java.math.BigDecimal;

import twaver.table.editor.BigDecimalEditor;

/**
 * ExchangeRateEditor  only for exchange rate use
 * 
 */
public class ExchangeRateEditor extends BigDecimalEditor {
	
	//用来存放原始的值，以便当输入的值为 0 的时候，直接提交原始的值
	private BigDecimal originalValue = BigDecimal.ONE;

	@Override
	public Object getCellEditorValue() {
		Object obj = super.getCellEditorValue();
		// A null input is passed through as whatever the parent editor returns.
		if (obj == null){
			return super.getCellEditorValue();
		}
		
		//输入的值按控制的小数位数处理后为0时，提交原始的值
		BigDecimal checkValue = new BigDecimal(ClientUtil.getStringControlledDecimal(obj.toString()));
		// compareTo is used instead of equals, so input such as 0.00 counts as zero whatever its
		// scale.
		if(checkValue.compareTo(BigDecimal.ZERO) == 0){
			return originalValue;
		}
		
		//根据公司的汇率设置，提交输入值的倒数（ 1 / 输入值）
		if (!CompanySettingsUtil.isInDirectExchangeRate()){
			return BigDecimal.ONE.divide(new BigDecimal(ClientUtil.getStringControlledDecimal(obj.toString())),CompanySettingsUtil.getDecimalLength(),BigDecimal.ROUND_HALF_UP);
		}
	
		return super.getCellEditorValue();
	}
	
	@Override
	protected Object getDisplayValue(Object originalValue) {
		if (originalValue == null){
			return super.getDisplayValue(originalValue);
		}
		this.originalValue = (BigDecimal)originalValue;
		
		//根据公司的汇率设置，显示为倒数汇率
		if (!CompanySettingsUtil.isInDirectExchangeRate()){
			BigDecimal result = BigDecimal.ONE.divide(new BigDecimal(ClientUtil.getStringControlledDecimal(value.toString())),CompanySettingsUtil.getDecimalLength(),BigDecimal.ROUND_HALF_UP);
			return ClientUtil.getNumberStringControlledDecimal(result);
		}
		
		return ClientUtil.getNumberStringControlledDecimal((BigDecimal)value);
	  }

}
