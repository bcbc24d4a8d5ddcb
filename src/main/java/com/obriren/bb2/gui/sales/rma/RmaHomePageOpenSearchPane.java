/*
 * Home-page entry with no input that lists every open RMA item. getSearchResultUI returns an
 * RmaItemListUI whose page query passes firstIndex and maxLength straight to the server and whose
 * total count comes from a separate server call.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class RmaHomePageOpenSearchPane extends HomePageBaseSearchPane
{
	public RmaHomePageOpenSearchPane()
	{
		super(SalesUtil.getString("RmaHomePageOpenSearchPane.Super"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException
	{
		RmaItemListUI ui = new RmaItemListUI()
		{
			@Override
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
			{
				return SalesServerActionManager.getInstance().findAllOpenRma(firstIndex, maxLength);
			}

			@Override
			public int getTotalCount() throws ServerActionException
			{
				return SalesServerActionManager.getInstance().getAllOpenRmaCount();
			}
		};

        // Only the title and header differ between this pane and the due-RMA pane; the list type
        // and paging are the same.
        ui.setTitle(SalesUtil.getString("RmaHomePageOpenSearchPane.Title"));
        ui.setHeaderTitle(SalesUtil.getString("RmaHomePageOpenSearchPane.HeaderTitle"));
		return ui;
	}
}
