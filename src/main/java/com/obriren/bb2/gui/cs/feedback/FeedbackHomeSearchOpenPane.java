/*
 * Adds a home-page search entry that, when chosen, opens a paged list of customer feedback backed
 * by the server's open-feedback queries. The same localized label names the search pane, the list
 * window title and the list header.
 */
package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class FeedbackHomeSearchOpenPane extends HomePageBaseSearchPane
{

	public FeedbackHomeSearchOpenPane()
	{
		super(CustomerServiceUtil.getString("FeedbackHomeSearchOpenPane.AllOpenFeedback"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException
	{
		// Each page is fetched by start index and length, and the total comes from a separate
		// server call, so both queries must agree on what counts as open.
		FeedbackListUI ui = new FeedbackListUI() {
			@Override
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
			{
				return CSServerActionManager.getInstance().findOpenCustomerFeedback(firstIndex, length);
			}

			@Override
			public int getTotalCount() throws ServerActionException
			{
				return CSServerActionManager.getInstance().getOpenCustomerFeedbackCount();
			}

		};
		ui.setTitle(CustomerServiceUtil.getString("FeedbackHomeSearchOpenPane.AllOpenFeedback"));
		ui.setHeaderTitle(CustomerServiceUtil.getString("FeedbackHomeSearchOpenPane.AllOpenFeedback"));
		return ui;
	}

}
