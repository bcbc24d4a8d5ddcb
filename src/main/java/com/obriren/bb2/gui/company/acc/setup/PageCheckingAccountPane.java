package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

/**
 * Current checking account: type prefix "AC", debit balance, and it must be set.
 */
public class PageCheckingAccountPane extends AccountStepPane{
	
	
	public PageCheckingAccountPane(SetupUI setupUI){
		super(setupUI, CompanySettingsUtil.getString("PageArBankTransferFeeAccountPane.CurrentCheckingAccount"), "AC", "D", false);
	}
	
	/**
	 * Get the value from the AccountingSettingsVO. 
	 * @return
	 */
	public String getAccount(AccountingSettingsVO vo){
		return vo.getGaChecking();
	}
	
	/**
	 * Set the value to the AccountingSettingsVO.
	 * @param vo
	 * @param newValue
	 */
	public void setAccount(AccountingSettingsVO vo, String newValue){
		vo.setGaChecking(newValue);
	}
	
	
	
	
}
