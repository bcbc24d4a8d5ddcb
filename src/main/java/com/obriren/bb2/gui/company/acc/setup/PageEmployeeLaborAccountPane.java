package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

/**
 * Employee labor account: any type starting with "E", debit balance, and it may be left empty.
 */
public class PageEmployeeLaborAccountPane extends AccountStepPane{
	
	
	public PageEmployeeLaborAccountPane(SetupUI setupUI){
		super(setupUI, CompanySettingsUtil.getString("PageEmployeeLaborAccountPane.EmployeeLabor"), "E", "D", true);
	}
	
	/**
	 * Get the value from the AccountingSettingsVO. 
	 * @return
	 */
	public String getAccount(AccountingSettingsVO vo){
		return vo.getGaEmployeeLabor();
	}
	
	
	/**
	 * Set the value of the AccountingSettingsVO
	 * @param vo
	 * @param newValue
	 */
	public void setAccount(AccountingSettingsVO vo, String newValue){
		vo.setGaEmployeeLabor(newValue);
		
	}
	
	/**
	 * Returns a description text for that Step
	 * @return
	 */
	public String getDescription(){
		return CompanySettingsUtil.getString("PagePurchaseManufacturerAccountPane.EmployeeLaborAccountPaneDescription");
	}
	
	
}
