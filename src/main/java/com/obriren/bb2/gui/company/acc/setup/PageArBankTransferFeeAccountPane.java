package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

/**
 * Receivable bank-transfer fee account: type prefix "EN", debit balance, and it may be left empty.
 */
public class PageArBankTransferFeeAccountPane extends AccountStepPane{
	
	
	public PageArBankTransferFeeAccountPane(SetupUI setupUI){
		super(setupUI, CompanySettingsUtil.getString("PageArBankTransferFeeAccountPane.AccountsReceivableBankTransferFee"), "EN", "D", true);
	}
	
	/**
	 * Get the value from the AccountingSettingsVO. 
	 * @return
	 */
	public String getAccount(AccountingSettingsVO vo){
		return vo.getArWireFeeAccount();
	}
	
	/**
	 * Set the value to the AccountingSettingsVO.
	 * @param vo
	 * @param newValue
	 */
	public void setAccount(AccountingSettingsVO vo, String newValue){
		vo.setArWireFeeAccount(newValue);
	}
	
	
	
	
}
