/*
 * Account step page for the purchase order prepayment account, mapped to one accounting-settings
 * field, with a localized label and extra description.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

public class PagePurchasePrepayAccountPane extends AccountStepPane {

	public PagePurchasePrepayAccountPane(SetupUI ui) {
		// Same fixed arguments as the work-in-process page, so only the label, the settings field
		// and the description differ.
		super(ui, CompanySettingsUtil.getString("PagePurchasePrepayAccountPane.PurchasePrepayAccount"), "AC", "D", true); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public String getAccount(AccountingSettingsVO vo) {
		return vo.getPurchaseOrderPrepay();
	}
	
	
	public void setAccount(AccountingSettingsVO vo, String newValue) {
		vo.setPurchaseOrderPrepay(newValue);
	}
	
	public String getExtraDescription() {
		return CompanySettingsUtil.getString("PagePurchasePrepayAccountPane.Accountpurchaseorderpaidinadvance"); //$NON-NLS-1$
	}
}
