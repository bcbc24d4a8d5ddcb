/*
 * Account step page for the manufacturer purchase order debit account, stored in one field of the
 * accounting settings. Unlike most pages here, it overrides getDescription rather than
 * getExtraDescription, supplying a localized manufacturer description.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

public class PagePurchaseManufacturerAccountPane extends AccountStepPane {

	public PagePurchaseManufacturerAccountPane(SetupUI ui) {
		// The fixed arguments match those of the purchase order debit page.
		super(ui, CompanySettingsUtil.getString("PagePurchaseManufacturerAccountPane.ManufacturerPurchaseOrderDebitAccount"), "AC", "D", false); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public String getAccount(AccountingSettingsVO vo) {
		return vo.getMpoDebitAccount();
	}
	
	
	public void setAccount(AccountingSettingsVO vo, String newValue) {
		vo.setMpoDebitAccount(newValue);
	}
	
	public String getDescription() {
		return CompanySettingsUtil.getString("PagePurchaseManufacturerAccountPane.ManufacturerDescription"); //$NON-NLS-1$
	}
}
