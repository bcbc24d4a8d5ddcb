/*
 * Account step page that reads and writes the inbound freight account of the accounting settings.
 * It passes a localized label and fixed arguments to the superclass and supplies an extra
 * description line.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

public class PagePurchaseInboundFreightAccountPane extends AccountStepPane {

	public PagePurchaseInboundFreightAccountPane(SetupUI ui) {
		super(ui,CompanySettingsUtil.getString("PagePurchaseInboundFreightAccountPane.PurchaseInboundFreight"), "E", "D", true); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public String getAccount(AccountingSettingsVO vo) {
		return vo.getGaInboundFreight();
	}
	
	
	public void setAccount(AccountingSettingsVO vo, String newValue) {
		vo.setGaInboundFreight(newValue);
	}
	
	/**
	 * The extra description is looked up from the localized string table, like the label.
	 */
	public String getExtraDescription() {
		return CompanySettingsUtil.getString("PagePurchaseInboundFreightAccountPane.AccountforPurchaseInboundFreight"); //$NON-NLS-1$
	}
}
