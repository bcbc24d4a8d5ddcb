/*
 * Collects a customer ID and an optional catalog from a two-field home page search, checks the
 * customer, and builds a catalog panel for it. getSearchResultUI reads both inputs and returns
 * null after showing a message when the customer ID is blank or unknown. Otherwise it asks the
 * sales server for the customer's part catalog results and hands them, wrapped with both IDs, to a
 * new SGCustomerCatalogPanel.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SGPartCatalogResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * get SGPartCatalogResult VOs and put into SGCustomerCatalogResult VO, then set into detail UI
 */
public class SGCustomerCatalogSearchbyIDHomePage extends HomePageMultiRowSearchPane{
	
	/**
	 * Labels and input components are passed as parallel arrays, so the first label goes with the
	 * customer pick pane and the second with the catalog combo box.
	 */
	public SGCustomerCatalogSearchbyIDHomePage(){
		super(new String[]{
				SalesUtil.getString("UWSgCustomerSalesItemUI.CustomerID"),
				SalesUtil.getString("CatalogHomePageSearchPane.CatalogID")+":"
		},new JComponent[] {
			new AddressBrowserPickPane(), 
			new CatalogIDComboBox()
		},SalesUtil.getString("SGCustomerCatalogHomePage.SetSGCustomerCatalog"));
	}


	public ClientUI getSearchResultUI() throws ServerActionException {
		SGCustomerCatalogPanel pane = new SGCustomerCatalogPanel();
		
		// The casts rely on child 1 being the customer pick pane and child 3 being the catalog
		// combo box.
		String custID = ((AddressBrowserPickPane)(this.getComponent(1))).getText();
		String catalogID = "";

		if (((CatalogIDComboBox)(this.getComponent(3))).getSelectedItem()!=null){
			catalogID = ((CatalogIDComboBox)(this.getComponent(3))).getSelectedItem().toString();
			// Keeps only the text before the first colon, so an item shown as "A12:Main" yields
			// "A12"; with no selection catalogID stays an empty string.
			catalogID = catalogID.substring(0, catalogID.indexOf(":"));
		}
		
		// A blank or null ID marks the customer field as required and returns null, so no panel
		// opens and the server is not queried for catalog results.
		if (custID == null || custID.equals("")) {
            CommonUI.showInputRequired(new JTextField[] {((AddressBrowserPickPane)(this.getComponent(1))).getTextField()},
                    new String[] {
                        SalesUtil.getString("UWSgCustomerSalesItemUI.CustomerIDRequired")
                    });
            
            return null;
        } else {
            // The customer must exist as an address before the catalog search runs; an unknown ID
            // is shown in the message ahead of the localized text.
            if (!CVAddressActionManager.isAddressExistent(custID)) {
                ClientUtil.showMessage(this, custID + SalesUtil.getString("SalesOrderAddPane.doesnotexist"));
                return null;
            } 
        }
		
        // The catalog ID may still be empty here when nothing was selected in the combo box.
        Collection<SGPartCatalogResult> list = SalesServerActionManager.getInstance().getSGPartCatalogResultsforCustomerID(custID, catalogID);
		SGCustomerCatalogResult vo = new SGCustomerCatalogResult(custID, catalogID, list);
		pane.setVO(vo);
		return pane;
	}

}
