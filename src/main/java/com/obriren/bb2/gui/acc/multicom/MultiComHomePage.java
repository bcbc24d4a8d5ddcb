/*
 * Home page whose first tab's first group offers the structure management, balance sheet and
 * profit-and-loss search panes, under a localised title.
 */
package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

public class MultiComHomePage extends BaseHomePage{

	public MultiComHomePage(){
		super(1);
		HomePageGroupPane group = getTabPane(0).getGroupPane(0);
		
		group.addSearchPane(new StructureManagementSearchPane());
		group.addSearchPane(new BalanceSheetSearchPane());
		group.addSearchPane(new ProfitLossStatementSearchPane());
		
		setTitle(AccountingUtil.getString("MultiComHomePage.Title"));
	}
}
