package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

/**
 * Contra account for cost of goods sold: type prefix "EG", debit balance, and it must be set.
 */
public class PageCogsContraAccountPane extends AccountStepPane{
	
	
	public PageCogsContraAccountPane(SetupUI setupUI){
		super(setupUI, CompanySettingsUtil.getString("PageCogsContraAccountPane.COGSContra"), "EG", "D", false);
	}
	
	/**
	 * Get the value from the AccountingSettingsVO. 
	 * @return
	 */
	public String getAccount(AccountingSettingsVO vo){
		return vo.getGaCogsContra();
	}
	
	/**
	 * Set the value to the AccountingSettingsVO.
	 * @param vo
	 * @param newValue
	 */
	public void setAccount(AccountingSettingsVO vo, String newValue){
		vo.setGaCogsContra(newValue);
	}
	
	
	
	
}
