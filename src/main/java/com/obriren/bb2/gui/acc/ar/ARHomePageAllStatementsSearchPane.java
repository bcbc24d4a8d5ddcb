/*
 * Search pane that fetches all customer statements in one call, with no paging. It shows them in
 * an AllCustomerStatementsUI, or reports no data when the server returns null.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.ArrayList;
import java.util.Collection;

public class ARHomePageAllStatementsSearchPane extends HomePageBaseSearchPane {

	public ARHomePageAllStatementsSearchPane() {
		super(AccountingUtil.getString("ARHomepageAllStatementsSearchPane.AllStatements"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The whole result arrives at once. A non-null result must be an ArrayList, because setVO
		// receives it through that cast.
		Collection result = AccountingServerActionManager.getInstance().findAllStatements();
		if (result != null) {
			AllCustomerStatementsUI ui = new AllCustomerStatementsUI();
			ui.setVO((ArrayList)result);
			return ui;
		} else {
			// On a null result the user is told there is no data, and null is returned, so no
			// result UI opens.
			CommonUI.showNoData(this);
			return null;
		}
	}


}
