/*
 * Account step page that maps the sales discount account to the ArDiscountAccount field of the
 * accounting settings.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;

public class PageSalesDiscountAccountPane extends AccountStepPane {

	public PageSalesDiscountAccountPane(SetupUI setupUI) {
		// The label is a fixed English string rather than a localized lookup.
		super(setupUI, "Sales Discount", "E", "D", true); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public String getAccount(AccountingSettingsVO vo) {
		return vo.getArDiscountAccount();
	}
	
	
	public void setAccount(AccountingSettingsVO vo, String newValue) {
		vo.setArDiscountAccount(newValue);
	}

}
