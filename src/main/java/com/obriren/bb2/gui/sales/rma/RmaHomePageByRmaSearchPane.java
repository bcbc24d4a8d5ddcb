/*
 * Home-page search by RMA number. The text field starts filled with the prefix from
 * ClientUtil.getSearchPrefixWithYear("RMA"). A search returns an RmaListUI whose pages and total
 * count both come from server queries for the entered number.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class RmaHomePageByRmaSearchPane extends HomePageSingleTextFieldSearchPane
{
	public RmaHomePageByRmaSearchPane()
	{
        super(SalesUtil.getString("RmaHomePageByRmaSearchPane.Super"), true);
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("RMA"));
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException
	{
		final RmaListUI ui = new RmaListUI()
		{
			@Override
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
			{
				// input is captured from the enclosing call, so paging always repeats the search
				// for the number entered when the list was built.
				return SalesServerActionManager.getInstance().findRMAsByRmaNumber(input, firstIndex, length);
			}

			@Override
			public int getTotalCount() throws ServerActionException
			{
				return SalesServerActionManager.getInstance().getRMAsCountByRmaNumber(input);
			}
	    };

		ui.setTitle(SalesUtil.getString("RmaHomePageByRmaSearchPane.Title"));
		ui.setHeaderTitle(SalesUtil.getString("RmaHomePageByRmaSearchPane.HeaderTitle", input));
		return ui;
	}
}
