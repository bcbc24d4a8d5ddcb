package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

/**
 * Business income account: type prefix "RN", credit balance, and it must be set.
 */
public class PageBusinessIncomeAccountPane extends AccountStepPane{
	
	
	public PageBusinessIncomeAccountPane(SetupUI setupUI){
		super(setupUI, CompanySettingsUtil.getString("PageBusinessIncomeAccountPane.BusinessIncome"), "RN", "C", false);
	}
	
	/**
	 * Get the value from the AccountingSettingsVO. 
	 * @return
	 */
	public String getAccount(AccountingSettingsVO vo){
		return vo.getGaBusinessIncome();
	}
	
	/**
	 * Set the value to the AccountingSettingsVO.
	 * @param vo
	 * @param newValue
	 */
	public void setAccount(AccountingSettingsVO vo, String newValue){
		vo.setGaBusinessIncome(newValue);
	}
	
	
	
	
}
