package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

/**
 * Exchange gain and loss account: type prefix "EN", debit balance, and it must be set.
 */
public class PageExchangeGainLossAccountPane extends AccountStepPane{
	
	
	public PageExchangeGainLossAccountPane(SetupUI setupUI){
		super(setupUI, CompanySettingsUtil.getString("PageExchangeGainLossAccountPane.ExchangeGainLossAccount"), "EN", "D", false);
	}
	
	/**
	 * Get the value from the AccountingSettingsVO. 
	 * @return
	 */
	public String getAccount(AccountingSettingsVO vo){
		return vo.getGaExchangeGainsAndLoss();
	}
	
	/**
	 * Set the value to the AccountingSettingsVO.
	 * @param vo
	 * @param newValue
	 */
	public void setAccount(AccountingSettingsVO vo, String newValue){
		vo.setGaExchangeGainsAndLoss(newValue);
	}
	
	
	
	
}
