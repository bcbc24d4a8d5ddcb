/*
 * Home-page search for the RMAs tied to one sales order number. getSearchResultUI returns an
 * RmaListUI whose page query and total count go to the server with the entered number. Its quick
 * search runs the same two server calls with newly typed text instead, so both paths share one
 * lookup and differ only in the number used.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class RmaHomePageBySoSearchPane extends HomePageSingleTextFieldSearchPane
{
	public RmaHomePageBySoSearchPane()
	{
		super(SalesUtil.getString("RmaHomePage.2SearchbySO"), true);
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException
	{
		final RmaListUI ui = new RmaListUI()
		{
			@Override
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
			{
				return SalesServerActionManager.getInstance().findRMAsBySoNumber(input, firstIndex, maxLength);
			}

			@Override
			public int getTotalCount() throws ServerActionException
			{
				return SalesServerActionManager.getInstance().getRMAsCountBySoNumber(input);
			}

            @Override
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException
            {
                // Unlike queryFromServer, this uses searchText rather than the captured input, so
                // the list can re-query without a new pane.
                return SalesServerActionManager.getInstance().findRMAsBySoNumber(searchText, firstIndex, length);
            }

            @Override
            public int getCountOnQuickSearch(String searchText) throws ServerActionException
            {
                return SalesServerActionManager.getInstance().getRMAsCountBySoNumber(searchText);
            }

            @Override
            public String getQuickSearchTitle(String searchText)
            {
	            return SalesUtil.getString("RmaHomePage.SearchRMAsbySO") + searchText + "'.";
            }
	    };

		ui.setTitle(SalesUtil.getString("RmaHomePage.SearchRMAsbySO"));
		// The header text is the localized prefix, then the order number, then a closing "'.".
		ui.setHeaderTitle(SalesUtil.getString("RmaHomePage.RMAsforSO") + input + "'.");
		return ui;
	}
}
