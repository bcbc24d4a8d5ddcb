/*
 * Home-page entry with no input that lists all due RMA items. getSearchResultUI returns an
 * RmaItemListUI that asks the server for each page by first index and maximum length, and for the
 * total count in a separate call.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class RmaHomePageDueSearchPane extends HomePageBaseSearchPane
{
	public RmaHomePageDueSearchPane()
	{
		super(SalesUtil.getString("RmaHomePageDueSearchPane.Super"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException
	{
		final RmaItemListUI ui = new RmaItemListUI()
		{
			@Override
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
			{
				return SalesServerActionManager.getInstance().findAllDueRma(firstIndex, maxLength);
			}

			@Override
			public int getTotalCount() throws ServerActionException
			{
				return SalesServerActionManager.getInstance().getAllDueRmaCount();
			}
		};

		// Title and header come from separate resource keys, unlike the check list pane, where
		// both share one key.
		ui.setTitle(SalesUtil.getString("RmaHomePageDueSearchPane.Title"));
		ui.setHeaderTitle(SalesUtil.getString("RmaHomePageDueSearchPane.HeaderTitle"));
		return ui;
	}
}
