/*
 * Setup page for the direct material usage variance account. It reuses the material-variance page
 * logic of its superclass and adds a localized title, a localized label, and a getter and setter
 * for that one accounting-settings field.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

public class PageMaterialUsageVariancePane extends AbstractMaterialVariancePagePane {

	public PageMaterialUsageVariancePane(
			PageInventoryCostMethodPane inventoryCostMethodPane) {
		// The inventory cost method page is handed unchanged to the superclass constructor.
		super(inventoryCostMethodPane);
	}

	public String getTitle() {
		return CompanySettingsUtil.getString("PageMaterialUsageVariancePane.Title"); //$NON-NLS-1$
	}
	
	public String getAccountLabelString() {
		return CompanySettingsUtil.getString("PageMaterialUsageVariancePane.Account"); //$NON-NLS-1$
	}
	
	public String getAccountNumber(AccountingSettingsVO vo) {
		return vo.getDirectMaterialUsageVarianceAccount();
	}
	
	public void setAccountNumber(AccountingSettingsVO vo, String accountNumber) {
		vo.setDirectMaterialUsageVarianceAccount(accountNumber);
	}
}
