/*
 * Search pane whose result action opens the multi-company balance-sheet report through
 * MulticomUtil and returns null instead of a result screen.
 */
package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class BalanceSheetSearchPane extends HomePageBaseSearchPane {

	public BalanceSheetSearchPane() {
		super(AccountingUtil.getString("BalanceSheetSearchPane.Title"));
	}
	
	public ClientUI getSearchResultUI() throws ServerActionException {
		MulticomUtil.showBalanceSheetReportUI();
		return null;
	}


}
