/*
 * Home-page box that looks up one project by the exact text typed and shows it in a ProjectUI,
 * with the server query run by a DetailThread.
 */
package com.obriren.bb2.gui.sales.project;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class SalesOrderHomePageLookupProjectPane extends HomePageSingleTextFieldSearchPane {

	public SalesOrderHomePageLookupProjectPane() {
		super(SalesUtil.getString("SalesOrderHomePageLookupProjectPane.2LookupProject"), false);
	}

	/**
	 * The ProjectUI is handed to the DetailThread together with the query, so nothing is returned
	 * to the caller.
	 */
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		new DetailThread(this, new ProjectUI()) {
			public Object queryFromServer() throws ServerActionException {
				// The input is used as typed; unlike ProjectAddPane it is not upper-cased, so the
				// lookup matches only if the stored letter case is typed.
				return SalesServerActionManager.getInstance().getProjectByID(input);
			}
		}.execute();
		return null;
	}

}
