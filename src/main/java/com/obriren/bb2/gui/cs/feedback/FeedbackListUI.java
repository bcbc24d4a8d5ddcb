/*
 * Base for feedback list windows. Subclasses supply the paged query and the total count. This
 * class fixes the row type and wires actions to FeedbackActionManager. It makes the first column a
 * link that opens that feedback, and it routes quick search to a lookup by feedback number. The
 * table it returns groups columns 2 and 3 under one customer heading.
 */
package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.common.CustomerFeedbackVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;

import twaver.table.TTable;

public abstract class FeedbackListUI extends AbstractListUI
{

	public FeedbackListUI()
	{
		super();
	}

	public FeedbackListUI(boolean needQuickSearch)
	{
		super(needQuickSearch);
	}

	@Override
	protected AbstractActionManager createActionManager()
	{
		return new FeedbackActionManager(this);
	}

	public String getHeaderTitle()
	{
		return "";
	}

	protected Class getVOClass()
	{
		return CustomerFeedbackVO.class;
	}

	public TTable createTable()
	{
		BaseListTable table = (BaseListTable) super.createTable();
		// -----------------------No---------------------------------------
		table.setHyperAction(0, new HyperLinkAction() {
			public void hyperLinkClicked(int row, int col, Object value)
			{
				String cfbNumber = value.toString();
				FeedbackActionManager.showFeedback(FeedbackListUI.this, cfbNumber);
			}
		});

		ClientUtil.setGroupColumnForTable(table, new int[]{2, 3}, CustomerServiceUtil.getString("FeedbackListUI.Customer"));

		return table;
	}

	@Override
	public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException
	{
		// Quick search matches on feedback number and pages with the same start index and length
		// as the normal list. The count method below must use the same match so paging stays
		// consistent.
		return CSServerActionManager.getInstance().findCustomerFeedbacksByFeedBackNumber(searchText, firstIndex, length);
	}

	@Override
	public int getCountOnQuickSearch(String searchText) throws ServerActionException
	{
		return CSServerActionManager.getInstance().getCustomerFeedbacksCountByFeedBackNumber(searchText);
	}

	@Override
	public String getQuickSearchTitle(String searchText)
	{
		return new StringBuilder(String.valueOf(CustomerServiceUtil.getString("FeedbackListUI.CustomerFeedBacksofcfbNumberstart"))).append(" ").append(searchText).append(".")
				.toString();
	}

}
