/*
 * Account step page for the purchase order debit account, read from and written to one field of
 * the accounting settings, with a localized label and an extra description.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

public class PagePurchaseReceiveDebitAccountPane extends AccountStepPane {

	public PagePurchaseReceiveDebitAccountPane(SetupUI ui) {
		// The fixed arguments match the manufacturer purchase order page; only the label and the
		// settings field differ.
		super(ui, CompanySettingsUtil.getString("PagePurchaseReceiveDebitAccountPane.PurchaseOrderDebitAccount"), "AC", "D", false); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public String getAccount(AccountingSettingsVO vo) {
		return vo.getPoDebitAccount();
	}
	
	
	public void setAccount(AccountingSettingsVO vo, String newValue) {
		vo.setPoDebitAccount(newValue);
	}
	
	public String getExtraDescription() {
		return CompanySettingsUtil.getString("PagePurchaseReceiveDebitAccountPane.Itwilldebitthisaccountforwhatisbought"); //$NON-NLS-1$
	}
}
