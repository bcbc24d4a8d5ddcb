/*
 * Turns a salesman-ID search from the home page into a paged salesman list. The entered text goes
 * to the server as a string and is kept for the list's first query and its total count. The
 * quick-search hooks query by whatever text is typed later.
 */
package com.obriren.bb2.gui.sales.salesman;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class SalesmanHomePageBySalesmanIDSearchPane extends HomePageSingleTextFieldSearchPane{
	public SalesmanHomePageBySalesmanIDSearchPane(){
		super(SalesUtil.getString("SalesmanHomePageBySalesmanIDSearchPane.Super"),true);
	}
	/**
	 * Both paging methods reuse the captured input, so the row count from getSalesmanCountById and
	 * each page from findSalesmanById describe the same search.
	 */
	protected ClientUI getSearchResultUI(final String input)throws ServerActionException{
		SalesmanListUI ui = new SalesmanListUI(){
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return SalesServerActionManager.getInstance().findSalesmanById(input, firstIndex, maxLength);
			} 
			public int getTotalCount()throws ServerActionException{
				return SalesServerActionManager.getInstance().getSalesmanCountById(input);
			}
			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int length) throws ServerActionException {
				return SalesServerActionManager.getInstance().findSalesmanById(searchText, firstIndex, length);
			}
			public int getCountOnQuickSearch(String searchText)  throws ServerActionException{
				return SalesServerActionManager.getInstance().getSalesmanCountById(searchText);
			}
			public String getQuickSearchTitle(String searchText) {
				return SalesUtil.getString("SalesmanHomePageBySalesmanIDSearchPane.HeaderTitle", searchText);
			}
		};
		ui.setTitle(SalesUtil.getString("SalesmanHomePageBySalesmanIDSearchPane.Title"));
		// The header carries the searched id; later quick searches take theirs from
		// getQuickSearchTitle.
		ui.setHeaderTitle(SalesUtil.getString("SalesmanHomePageBySalesmanIDSearchPane.HeaderTitle", input));
		return ui;
	}
}
