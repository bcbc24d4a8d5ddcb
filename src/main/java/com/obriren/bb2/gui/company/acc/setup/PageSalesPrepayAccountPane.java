/*
 * Account step page for the account that holds sales order prepayments, mapped to one
 * accounting-settings field, with a localized extra description.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

public class PageSalesPrepayAccountPane extends AccountStepPane {

	public PageSalesPrepayAccountPane(SetupUI ui) {
		// The three arguments after the label match the purchase discount page; only the label key
		// and the settings field differ.
		super(ui,CompanySettingsUtil.getString("PageSalesPrepayAccountPane.SalesPrepayAccount"), "LC", "C", true); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
	
	public String getAccount(AccountingSettingsVO vo) {
		return vo.getSalesOrderPrepay();
	}
	
	
	public void setAccount(AccountingSettingsVO vo, String newValue) {
		vo.setSalesOrderPrepay(newValue);
	}

	public String getExtraDescription() {
		return CompanySettingsUtil.getString("PageSalesPrepayAccountPane.Accountsalesorderreceivedpaymentinadvance"); //$NON-NLS-1$
	}
}
