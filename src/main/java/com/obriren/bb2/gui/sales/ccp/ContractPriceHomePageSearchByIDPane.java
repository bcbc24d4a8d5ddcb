/*
 * Home-page search that lists contract prices by customer address ID, using the paged address-ID
 * server queries. The result list also supports its own quick search over the same queries.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class ContractPriceHomePageSearchByIDPane extends HomePageSingleTextFieldSearchPane {

	public ContractPriceHomePageSearchByIDPane()
	{
		super(SalesUtil.getString("ContractPriceHomePage.2SearchbyID"), true);
	}

	@Override
	protected ClientUI getSearchResultUI(final String input)
			throws ServerActionException {
			
		// Two query paths share the same server calls. queryFromServer and getTotalCount use the
		// home-page input captured in the final parameter. The quick-search methods use the
		// searchText typed later in the list, so a quick search can show different IDs than the
		// first query. Both paths use the same count call as their matching data call, so paging
		// stays consistent.
		ContractPriceByIDListUI ui = new ContractPriceByIDListUI() {
            
            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return SalesServerActionManager.getInstance().getContractsByAddressIdCount(searchText);
            }
            
            public Collection getDataOnQuickSearch(String searchText,int firstIndex,int length)
            	throws ServerActionException
	        {
	            return SalesServerActionManager.getInstance().findContractsByAddressId(searchText, firstIndex, length);
	        }	
            
            public String getQuickSearchTitle(String searchText) {
                return SalesUtil.getString("ContractPriceHomePage.AllContractPricesthatCustomerIDstartwith")+searchText;
            }

			@Override
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return SalesServerActionManager.getInstance().findContractsByAddressId(input, firstIndex, length);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getContractsByAddressIdCount(input);
			}
        };
        // Title and header are the localized "starts with" text with the input appended; for input
        // C10 both end in C10.
        ui.setTitle(SalesUtil.getString("ContractPriceHomePage.AllContractPricesthatCustomerIDstartwith")+input);
        ui.setHeaderTitle(SalesUtil.getString("ContractPriceHomePage.AllContractPricesthatCustomerIDstartwith")+input);
		return ui;
	}
}
