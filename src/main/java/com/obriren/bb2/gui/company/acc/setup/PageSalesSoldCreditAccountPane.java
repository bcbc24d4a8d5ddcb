/*
 * Account step page for the sales order credit account, reading and writing one
 * accounting-settings field, with a localized label and extra description.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

public class PageSalesSoldCreditAccountPane extends AccountStepPane {

	public PageSalesSoldCreditAccountPane(SetupUI ui) {
		// The fixed arguments match the purchase order debit page, so only the label, field and
		// description set this page apart.
		super(ui,CompanySettingsUtil.getString("PageSalesSoldCreditAccountPane.SalesOrderCreditAccount"), "AC", "D", false); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public String getAccount(AccountingSettingsVO vo) {
		return vo.getSoCreditAccount();
	}
	
	
	public void setAccount(AccountingSettingsVO vo, String newValue) {
		vo.setSoCreditAccount(newValue);
	}
	
	public String getExtraDescription() {
		return CompanySettingsUtil.getString("PageSalesSoldCreditAccountPane.accountforwhatissold"); //$NON-NLS-1$
	}
}
