/*
 * Supplies the home-page add button that opens an ARAddPaymentRunPane form, using the same
 * localized text for the button label and the dialog title.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class ARCashierHomePageAddARPaymentRunPane extends HomePageAddPane{

	@Override
	public AddActionPane getAddActionPane() {
		// A new form is returned on every call, so earlier input does not carry over.
		return new ARAddPaymentRunPane();
	}

	@Override
	public String getAddUiTitle() {
		return AccountingUtil.getString("ARCashierHomePage.2AddARPaymentRun");
	}

	@Override
	public String getButtonText() {
		return AccountingUtil.getString("ARCashierHomePage.2AddARPaymentRun");
	}

}
