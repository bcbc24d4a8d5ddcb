/*
 * Variance account page for the direct material price variance. It supplies its own title and
 * account label, and maps the account number to the AccountingSettingsVO's
 * DirectMaterialPriceVarianceAccount field. The owning inventory cost method pane is passed to
 * AbstractMaterialVariancePagePane.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

public class PageMaterialPriceVariancePane extends AbstractMaterialVariancePagePane {

	public PageMaterialPriceVariancePane(PageInventoryCostMethodPane inventoryCostMethodPane) {
		super(inventoryCostMethodPane);
	}
	
	public String getTitle() {
		return CompanySettingsUtil.getString("PageMaterialPriceVariancePane.Title");
	}

	public String getAccountLabelString() {
		return CompanySettingsUtil.getString("PageMaterialPriceVariancePane.Account");
	}

	@Override
	public String getAccountNumber(AccountingSettingsVO vo) {
		return vo.getDirectMaterialPriceVarianceAccount();
	}
	
	@Override
	public void setAccountNumber(AccountingSettingsVO vo,String newStr) {
		vo.setDirectMaterialPriceVarianceAccount(newStr);
	}
}
