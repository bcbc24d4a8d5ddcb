/*
 * Supplies the home-page add button for an ARPrepaymentAddWireTransferPane form. One localized key
 * serves as both the button label and the dialog title.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class ARCashierHomePageAddWireTransferPrepaymentPane extends
		HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		// Each call builds a new form instance.
		return new ARPrepaymentAddWireTransferPane();

	}

	@Override
	public String getAddUiTitle() {
		return AccountingUtil.getString("ARCashierHomePage.AddWireTransferPrepayment");
	}

	@Override
	public String getButtonText() {
		return AccountingUtil.getString("ARCashierHomePage.AddWireTransferPrepayment");
	}

}
