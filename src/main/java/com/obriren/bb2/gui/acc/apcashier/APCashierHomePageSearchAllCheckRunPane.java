/*
 * Offers a home-page search entry that lists accounts-payable check runs. getSearchResultUI builds
 * an APCheckRunListUI whose two paging hooks call AccountingServerActionManager, one for the total
 * count and one for each page of runs, so rows come from the server a page at a time.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class APCashierHomePageSearchAllCheckRunPane extends HomePageBaseSearchPane{

	public APCashierHomePageSearchAllCheckRunPane() {
		super(AccountingUtil.getString("APCashierHomePageSearchAllCheckRunPane.AllCheckRun"));	
	}

	public ClientUI getSearchResultUI() throws ServerActionException{
		APCheckRunListUI ui = new APCheckRunListUI(){

			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAllAccountPayableCheckRunsCount();
			}

			public Collection queryFromServer(int start, int num)throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAllAccountPayableCheckRuns(start, num);
			}
			
		};
		
		// Title and header reuse the pane's own label, with a period appended.
		ui.setTitle(AccountingUtil.getString("APCashierHomePageSearchAllCheckRunPane.AllCheckRun") + ".");
		ui.setHeaderTitle(AccountingUtil.getString("APCashierHomePageSearchAllCheckRunPane.AllCheckRun") + ".");
		return ui;
	}
}
