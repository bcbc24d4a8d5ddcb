/*
 * Searches incidents by customer id, taking the id from a customer-type address picker. The picked
 * text is captured once and used for the first result list, its paging, its count and its titles.
 * Quick searches typed later in the list use their own text with the same two server queries.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.Collection;

/**
 * <p>Title: IncidentHomePageByCustomerIDSearchPane</p>
 *
 * <p>Description: This is a customized search pane "Search by Customer ID"
 * 		for incidents</p>
 */
public class IncidentHomePageByCustomerIDSearchPane extends HomePageSingleRowSearchPane {

    public IncidentHomePageByCustomerIDSearchPane() {
        // The label is empty because the picker restricted to CUSTOMER addresses is the only input
        // component beside the search button.
        super("",new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER),
        		CustomerServiceUtil.getString(
                "IncidentHomePageByCustomerIDSearchPane.SearchButton"));
    }
   
    
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // The picker text is read once per press and not trimmed, so every query and title in this
        // list uses exactly that value.
        final String input = ((AddressBrowserPickPane) getComponent()).getText();
        IncidentListUI ui = new IncidentListUI() {
			{
                super.getOperationPane().setSearchText(input);
          } 
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return CSServerActionManager.getInstance().findIncidentsByCustomerId(input, firstIndex ,length);
            }
			@Override
			public int getTotalCount() throws ServerActionException {
				return CSServerActionManager.getInstance().getIncidentCountByCustomerId(input);
			}
			// Quick searches in the list reuse the customer-id queries with the new search text,
			// so typing there replaces the original filter instead of narrowing it.
			@Override
			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int length) throws ServerActionException {
					return CSServerActionManager.getInstance().findIncidentsByCustomerId(
							searchText, firstIndex, length);
			}
			@Override
			public int getCountOnQuickSearch(String searchText)
			throws ServerActionException {
				return CSServerActionManager.getInstance()
				.getIncidentCountByCustomerId(searchText);
			}

        	
			@Override
			public String getQuickSearchTitle(String searchText) {
				// The quick-search title is the localized prefix with the search text appended
				// directly, unlike the main titles, which pass the input as a message argument.
				return CustomerServiceUtil.getString(
				"IncidentHomePageByCustomerIDSearchPane.IncidentsofCustomerstartby") + searchText;
			}
        	
        };
        ui.setTitle(CustomerServiceUtil.getString(
                                                  "IncidentHomePageByCustomerIDSearchPane.Title", input));
        ui.setHeaderTitle(CustomerServiceUtil.getString(
                                                        "IncidentHomePageByCustomerIDSearchPane.HeaderTitle", input));
        return ui;
    }
}
