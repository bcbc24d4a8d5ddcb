/*
 * Account step page for the work-in-process account, the GaWip field of the accounting settings,
 * with a localized label and a localized extra description.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

public class PageWoIssueWipDebitAccountPane extends AccountStepPane  {

	public PageWoIssueWipDebitAccountPane(SetupUI ui) {
		// Passes the same fixed arguments as the purchase prepay page.
		super(ui, CompanySettingsUtil.getString("PageWoIssueWipDebitAccountPane.WorkInProcessAccount"), "AC", "D", true); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
	
	public String getAccount(AccountingSettingsVO vo) {
		return vo.getGaWip();
	}
	
	public void setAccount(AccountingSettingsVO vo, String newValue) {
		vo.setGaWip(newValue);
	}
	
	public String getExtraDescription() {
		return CompanySettingsUtil.getString("PageWoIssueWipDebitAccountPane.ExtraDescription"); //$NON-NLS-1$
	}

}
