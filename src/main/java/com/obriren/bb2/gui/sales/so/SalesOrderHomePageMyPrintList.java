/*
 * Shows the sales order print list returned by findMySoPrintList, fetched once each time the
 * result UI is requested.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.ArrayList;

public class SalesOrderHomePageMyPrintList extends HomePageBaseSearchPane {
	public SalesOrderHomePageMyPrintList() {
		super(SalesUtil.getString("SalesOrderHomePageMyPrintList.2SearchMySOPrintList"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		MySOPrintListUI ui = new MySOPrintListUI();
		// The server collection is cast to ArrayList, so the call has to return a list.
		ui.setVO((ArrayList) SalesServerActionManager.getInstance().findMySoPrintList());
		return ui;
	}
}
