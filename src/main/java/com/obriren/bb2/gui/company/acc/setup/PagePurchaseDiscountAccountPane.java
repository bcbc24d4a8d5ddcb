/*
 * Account step page that maps the purchase discount account to one field of the accounting
 * settings.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;

public class PagePurchaseDiscountAccountPane extends AccountStepPane {

	public PagePurchaseDiscountAccountPane(SetupUI setupUI) {
		// The label is a fixed English string rather than a lookup through CompanySettingsUtil,
		// unlike most pages here.
		super(setupUI, "Purchase Discount", "LC", "C", true); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public String getAccount(AccountingSettingsVO vo) {
		return vo.getGaPurchaseDiscount();
	}
	
	
	public void setAccount(AccountingSettingsVO vo, String newValue) {
		vo.setGaPurchaseDiscount(newValue);
	}

}
