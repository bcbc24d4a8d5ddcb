/*
 * Search page with two rows, a customer ID pick pane and a part browse pane shown under the
 * catalog ID label, whose results open in a paged list of customer catalog rows. The list built by
 * getSearchResultUI reads the two inputs by position for both the page query and the total count.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

public class SGCustomerCatalogSearchHomePage extends HomePageMultiRowSearchPane{
	
	public SGCustomerCatalogSearchHomePage(){
		// Labels and components are matched by position, so getValue(0) is the customer ID and
		// getValue(1) the value of the part browse pane.
		super(new String[]{SalesUtil.getString("UWSgCustomerSalesItemUI.CustomerID"),SalesUtil.getString("PartCatalogAddPane.CatalogID")}, 
				new JComponent[]{new AddressBrowserPickPane(),new PartNumberBrowsePane()},
				SalesUtil.getString("SGCustomerCatalogHomePage.SearchSGCustomerCatalog"));
	}
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		SGCustomerCatalogListUI ui = new SGCustomerCatalogListUI(){
			
			// On a server error the exception is shown here and null is returned in place of a
			// page.
			public Collection getData(int firstIndex, int maxLength) {
				try {
					return SalesServerActionManager.getInstance().findSGPartCatalogResultsforCustomerID((String)getValue(0),(String)getValue(1), firstIndex, maxLength);
				} catch (ServerActionException e) {
					ClientUtil.showException(e);
					return null;
				}
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				// The count uses the same two filter values as the page query, so the number of
				// pages matches the rows that can be fetched.
				return SalesServerActionManager.getInstance().getSGPartCatalogResultsforCustomerIDCount((String)getValue(0),(String)getValue(1));
			}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				// Delegates to getData, so server errors are shown there and come back as null
				// instead of being thrown.
				return getData(firstIndex, maxLength);
			}
		};
		return ui;
	}
}
