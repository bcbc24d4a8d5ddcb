/*
 * Account step page for the outbound freight account in the accounting settings, with a localized
 * label, fixed arguments to the superclass and an extra description line.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

public class PageSalesOutboundFreightAccountPane extends AccountStepPane {

	public PageSalesOutboundFreightAccountPane(SetupUI ui) {
		super(ui,CompanySettingsUtil.getString("PageSalesOutboundFreightAccountPane.SalesOutboundFreight"), "R", "C", true); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public String getAccount(AccountingSettingsVO vo) {
		return vo.getGaOutboundFreight();
	}
	
	
	public void setAccount(AccountingSettingsVO vo, String newValue) {
		vo.setGaOutboundFreight(newValue);
	}

	/**
	 * The extra description is looked up from the localized strings, like the label.
	 */
	public String getExtraDescription() {
		return CompanySettingsUtil.getString("PageSalesOutboundFreightAccountPane.AccountforSalesOutboundFreight"); //$NON-NLS-1$
	}
}
