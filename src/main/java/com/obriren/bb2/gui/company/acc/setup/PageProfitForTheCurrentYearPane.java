/*
 * Account step page for the profit-for-the-current-year account. It gives the superclass a
 * localized label plus fixed arguments, and itself only maps the chosen account to and from one
 * field of the accounting settings.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

public class PageProfitForTheCurrentYearPane extends AccountStepPane {

	public PageProfitForTheCurrentYearPane(SetupUI ui) {
		super(ui, CompanySettingsUtil.getString("PageProfitForTheCurrentYearPane.ProfitForTheCurrentYear"), "QN", "C", false); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getAccount(AccountingSettingsVO vo) {
		return vo.getGaProfitForCurrentYear();
	}
	
	
	public void setAccount(AccountingSettingsVO vo, String newValue) {
		vo.setGaProfitForCurrentYear(newValue);
	}

}
