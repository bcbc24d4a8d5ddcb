/*
 * Home-page pane that opens a paged list of every contract price. The list is a
 * ContractPriceListUI whose page queries and total count both go to the all-contracts server
 * calls.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class ContractPriceHomePageAllSearchPane extends HomePageBaseSearchPane {

	public ContractPriceHomePageAllSearchPane()
	{
		super(SalesUtil.getString("ContractPriceHomePageAllSearchPane.Super"));
	}
	
	public ClientUI getSearchResultUI() throws ServerActionException
	{
        // The list calls queryFromServer with a start index and page size for each page, and
        // getTotalCount for the total. Both use the unfiltered server queries, so the list covers
        // all contracts.
        ContractPriceListUI ui= new ContractPriceListUI()
	        {		            
	            public Collection queryFromServer(int firstIndex,int maxLength) throws ServerActionException
	            {
                    return SalesServerActionManager.getInstance().findAllContracts(firstIndex, maxLength);
	            }
	            
	            public int getTotalCount() throws ServerActionException
	            {
	                return SalesServerActionManager.getInstance().getAllContractsCount();
	            }
	        };

        // Title and header are fixed resource strings and do not depend on any input.
        ui.setTitle(SalesUtil.getString("ContractPriceHomePageAllSearchPane.Title"));
        ui.setHeaderTitle(SalesUtil.getString("ContractPriceHomePageAllSearchPane.HeaderTitle"));
		
		return ui;
	}

}
