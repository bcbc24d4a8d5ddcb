/*
 * Account step page for the current retained earnings account. It passes a localized label and
 * fixed arguments to the superclass and maps the chosen account to one accounting-settings field.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

public class PageRetainedEarningPane extends AccountStepPane {

	public PageRetainedEarningPane(SetupUI ui) {
		super(ui, CompanySettingsUtil.getString("PageRetainedEarningPane.RetainedEarnings"), "QR", "C", false); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getAccount(AccountingSettingsVO vo) {
		return vo.getCurrentRetainedEarning();
	}
	
	
	public void setAccount(AccountingSettingsVO vo, String newValue) {
		vo.setCurrentRetainedEarning(newValue);
	}

}
