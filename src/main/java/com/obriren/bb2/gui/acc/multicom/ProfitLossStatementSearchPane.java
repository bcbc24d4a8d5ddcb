/*
 * Opens the multi-company profit and loss report through MulticomUtil when its search runs, and
 * returns null rather than a ClientUI of its own.
 */
package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class ProfitLossStatementSearchPane extends HomePageBaseSearchPane {
	
	public ProfitLossStatementSearchPane() {
		super(AccountingUtil.getString("ProfitLossStatementSearchPane.Title"));
	}
	
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		MulticomUtil.showProfitLossStatementReportUI();
		return null;
	}
}
