package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

/**
 * Cost of production account: type prefix "AC", debit balance, and it must be set. Its description
 * adds the title into the text.
 */
public class PageCostOfProductionAccountPane extends AccountStepPane{
	
	
	public PageCostOfProductionAccountPane(SetupUI setupUI){
		super(setupUI, CompanySettingsUtil.getString("PageCostOfProductionAccountPane.CostofProduction"), "AC", "D", false);
		
	}
	
	
	
	/**
	 * Get the value from the AccountingSettingsVO. 
	 * @return
	 */
	public String getAccount(AccountingSettingsVO vo){
		return vo.getGaWoic();
	}
	
	/**
	 * Set the value to the AccountingSettingsVO.
	 * @param vo
	 * @param newValue
	 */
	public void setAccount(AccountingSettingsVO vo, String newValue){
		vo.setGaWoic(newValue);
	}
	
	/**
	 * Returns a description text for that Step
	 * @return
	 */
	public String getDescription(){
		// The step's title fills the placeholder in the description text.
		return CompanySettingsUtil.getString("PageCostOfProductionAccountPane.SetupWCforCompany", this.getTitle());
	}
	
	
	
	
}
