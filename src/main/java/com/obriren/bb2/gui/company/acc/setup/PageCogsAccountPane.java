package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

/**
 * Cost of goods sold account: type prefix "EG", debit balance, and it must be set.
 */
public class PageCogsAccountPane extends AccountStepPane{
	
	
	public PageCogsAccountPane(SetupUI setupUI){
		super(setupUI, CompanySettingsUtil.getString("PageCogsAccountPane.COGS"), "EG", "D", false);
	}
	
	/**
	 * Get the value from the AccountingSettingsVO. 
	 * @return
	 */
	public String getAccount(AccountingSettingsVO vo){
		return vo.getGaCogs();
	}
	/**
	 * Set the value to the AccountingSettingsVO.
	 * @param vo
	 * @param newValue
	 */
	public void setAccount(AccountingSettingsVO vo, String newValue){
		vo.setGaCogs(newValue);
	}
	
}
