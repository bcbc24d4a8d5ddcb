/*
 * Supplies the home-page add button for the ARAddWireTransferPane form. Unlike the similar panes,
 * its button label and dialog title come from two different keys.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class ARCashierHomePageAddWireTransferPaymentPane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		// A fresh pane also means a fresh WireTransferAgent for each opening.
		return new ARAddWireTransferPane();

	}

	@Override
	public String getAddUiTitle() {
		return AccountingUtil.getString("ARCashierHomePage.2AddARWireTransfer");
	}

	@Override
	public String getButtonText() {
		return AccountingUtil.getString("ARCashierHomePage.2AddWireTransferPayment");
	}
	
}
