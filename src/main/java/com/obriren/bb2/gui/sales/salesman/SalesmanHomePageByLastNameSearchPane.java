/*
 * Turns a last-name search from the home page into a paged salesman list. The returned list
 * subclass keeps the entered text for its first query and its total count. Its quick-search hooks
 * instead query with whatever text is typed later, so the list can be searched again without
 * leaving it.
 */
package com.obriren.bb2.gui.sales.salesman;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class SalesmanHomePageByLastNameSearchPane extends HomePageSingleTextFieldSearchPane{
	public SalesmanHomePageByLastNameSearchPane(){
		super(SalesUtil.getString("SalesmanHomePageByLastNameSearchPane.Super"),true);
	}
	/**
	 * input is captured by the anonymous class, so every page the list loads, e.g. firstIndex 20
	 * with maxLength 20, repeats the same last-name query, and the count matches those pages.
	 */
	protected ClientUI getSearchResultUI(final String input)throws ServerActionException{
		SalesmanListUI ui = new SalesmanListUI(){
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return SalesServerActionManager.getInstance().findSalesmanByLastName(input, firstIndex, maxLength);
			}
			public int getTotalCount()throws ServerActionException{
				return SalesServerActionManager.getInstance().getSalesmanCountByLastName(input);
			}
			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int length) throws ServerActionException {
				return SalesServerActionManager.getInstance().findSalesmanByLastName(searchText, firstIndex, length);
			}
			public int getCountOnQuickSearch(String searchText)  throws ServerActionException{
				return SalesServerActionManager.getInstance().getSalesmanCountByLastName(searchText);
			}
			public String getQuickSearchTitle(String searchText) {
				return SalesUtil.getString("SalesmanHomePageByLastNameSearchPane.HeaderTitle", searchText);
			}
		};
		ui.setTitle(SalesUtil.getString("SalesmanHomePageByLastNameSearchPane.Title"));
		// The header shows the searched text; later quick searches build a matching header through
		// getQuickSearchTitle.
		ui.setHeaderTitle(SalesUtil.getString("SalesmanHomePageByLastNameSearchPane.HeaderTitle", input));
		return ui;
	}
}
