package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

/**
 * Scrap account, filed under cost of goods sold: type prefix "EG", debit balance, and it must be
 * set.
 */
public class PageCogsScrapAccountPane extends AccountStepPane{
	
	
	public PageCogsScrapAccountPane(SetupUI setupUI){
		super(setupUI, CompanySettingsUtil.getString("PageCogsScrapAccountPane.COGSScrap"), "EG", "D", false);
	}
	
	/**
	 * Get the value from the AccountingSettingsVO. 
	 * @return
	 */
	public String getAccount(AccountingSettingsVO vo){
		return vo.getGaScrap();
	}
	/**
	 * Set the value to the AccountingSettingsVO.
	 * @param vo
	 * @param newValue
	 */
	public void setAccount(AccountingSettingsVO vo, String newValue){
		vo.setGaScrap(newValue);
	}
	
	
}
