/*
 * Home-page entry with no input field that opens the RMA check list. getSearchResultUI returns an
 * RmaCheckListUI whose pages and total count are both fetched from the server with no filter, so
 * firstIndex and length are the only arguments sent.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class RmaHomePageCheckListPane extends HomePageBaseSearchPane
{
	public RmaHomePageCheckListPane()
	{
		super(SalesUtil.getString("RmaHomePageCheckListPane.RMACheckList"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException
	{
		RmaCheckListUI ui = new RmaCheckListUI()
		{
			@Override
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
			{
				return SalesServerActionManager.getInstance().findRmaCheckList(firstIndex, length);
			}

			@Override
			public int getTotalCount() throws ServerActionException
			{
				return SalesServerActionManager.getInstance().getRmaCheckListCount();
			}
		};

        // The title and header both use the HeaderTitle resource, so they show identical text.
        ui.setTitle(SalesUtil.getString("RmaHomePageCheckListPane.HeaderTitle"));
        ui.setHeaderTitle(SalesUtil.getString("RmaHomePageCheckListPane.HeaderTitle"));
		return ui;
	}
}
