/*
 * Builds a six-field search form for customer sales items. It returns a paged list UI whose count
 * and page queries read the current field values by position. Each label in the first array pairs
 * with the component at the same index in the second. That index is what getValue(i) reads, so the
 * two arrays and the server call arguments must stay in the same order.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class SGCustomerSalesItemHomePageSearchPane extends
		HomePageMultiRowSearchPane {
	public SGCustomerSalesItemHomePageSearchPane(){
		// Order here fixes the getValue indices: 0 customer, 1 SO, 2 PO, 3 part, 4 part type, 5
		// serial. Inserting a field shifts every index used below.
		super(new String[]{SalesUtil.getString("UWSgCustomerSalesItemUI.CustomerID"), 
				SalesUtil.getString("UWSgCustomerSalesItemUI.SO"), 
				SalesUtil.getString("SGCustomerSalesItemHomePageSearchPane.PO"), 
				SalesUtil.getString("PartCatalogAddPane.Part"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.PartType"),
				SalesUtil.getString("SGCustomerSalesItemHomePageSearchPane.Serial")}, 
				new JComponent[]{new AddressBrowserPickPane(),
				new JTextField(),
				new JTextField(),
				new PartNumberBrowsePane(),
				new PartTypeWithAllComboBox(),
				new JTextField() 
		},
		SalesUtil.getString("SGCustomerSalesItemHomePageSearchPane.SearchSGCustomerSalesItem"));
	}
	
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException{
		// The base list UI returns 0 and null for these two queries, so this anonymous subclass
		// supplies the real server calls, using the search pane's field values.
		SGCustomerSalesItemListUI ui = new SGCustomerSalesItemListUI(){
			@Override
			public int getTotalCount() throws ServerActionException {
				// The casts assume all six components, including the address picker, the part
				// browser and the part type combo, give back a String or null from getValue.
				return SalesServerActionManager.getInstance().getSGSaleItemsCount((String)getValue(0),
																				  (String)getValue(1),
																				  (String)getValue(2),
																				  (String)getValue(3),
																				  (String)getValue(4),
																				  (String)getValue(5));
			}

			@Override
			public Collection queryFromServer(int firstIndex,int maxLength)
					throws ServerActionException {
				// Passes the same six filters in the same order as the count, plus the page
				// window, so the total and the pages describe the same result set.
				return SalesServerActionManager.getInstance()
				.findSGSaleItems((String)getValue(0),
									 (String)getValue(1),
									 (String)getValue(2),
									 (String)getValue(3),
									 (String)getValue(4),
									 (String)getValue(5), 
									 firstIndex, maxLength);
			}
			
		};
		// The same resource string serves as both the window title and the header title.
		ui.setTitle(SalesUtil.getString("SGCustomerSalesItemHomePageSearchPane.CustomerEquipment"));
		ui.setHeaderTitle(SalesUtil.getString("SGCustomerSalesItemHomePageSearchPane.CustomerEquipment"));
		
		return ui;
	}
}
