/*
 * Home-page pane that searches proforma shippers by number and returns a paged list window. The
 * text field starts out filled with "PF", and the trimmed input drives the main query, the count
 * and the titles.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class InvoicePFHomePageByPFSearchPane extends HomePageMultiRowSearchPane {

	public InvoicePFHomePageByPFSearchPane() {
		// One labelled row whose text field is pre-filled with "PF".
		super(new String[]{WareHouseUtil.getString("InvoicePFHomePageByPFSearchPane.PSNumber")}, 
			  new JComponent[]{new JTextField("PF")},
			  WareHouseUtil.getString("InvoicePFHomePageByPFSearchPane.Super"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The child at index 1 is cast to JTextField, so the superclass layout must place the text
		// field there. The input is captured as typed; for example, the untouched field gives
		// "PF".
		final String input = ((JTextField)getComponent(1)).getText().trim();	
		InvoiceListUI ui = new InvoiceListUI() {
			// Quick search counts and fetches with the newly typed text instead of the captured
			// input, and its title repeats that text.
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getProformaInvoiceListResultsCountByPfNumber(searchText);
			}
			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findProformaInvoiceListResultsByPfNumber(searchText, firstIndex, length);
			}
			public String getQuickSearchTitle(String searchText) {
				return WareHouseUtil.getString("InvoicePFHomePageByPFSearchPane.AllProformaShipperthatstartwith") + searchText + "\".";
			}
			
			// Paged fetch and total count both use the input captured when the search ran.
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findProformaInvoiceListResultsByPfNumber(input,firstIndex, length);
			} 
			
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getProformaInvoiceListResultsCountByPfNumber(input);
			}	    			
		};
		// Title and header share one text: a localized prefix, the input, then a closing quote and
		// full stop.
		ui.setTitle(WareHouseUtil.getString("InvoicePFHomePageByPFSearchPane.AllProformaShipperthatstartwith") + input + "\".");
		ui.setHeaderTitle(WareHouseUtil.getString("InvoicePFHomePageByPFSearchPane.AllProformaShipperthatstartwith") + input + "\".");
		return ui;
	}
}
