/*
 * Home-page search pane that takes a proforma shipper ID and a packing box number, checks the
 * number, and returns a packing box item list window. The list's main query and title use both
 * trimmed inputs, while its quick search uses only the typed text and box number 0.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JTextField;

public class InvoicePBHomePageByPBSearchPane extends HomePageDoubleRowSearchPane {

	public InvoicePBHomePageByPBSearchPane() {
		// Both inputs are plain text fields. The superclass gets them with their labels and the
		// search button text.
		super(WareHouseUtil.getString("InvoicePBHomePageByPBSearchPane.PF_ID"), WareHouseUtil.getString("InvoicePBHomePageByPBSearchPane.PB"), new JTextField(), new JTextField(), WareHouseUtil.getString("InvoicePBHomePageByPBSearchPane.2SearchPB"));
	}
	
	public ClientUI getSearchResultUI() throws ServerActionException {
		String pf = ((JTextField)getComponentOne()).getText().trim();
		String pbNum = ((JTextField)getComponentTwo()).getText().trim();
		// A non-empty box number must be digits only. Otherwise a message is shown, focus goes
		// back to the field and null is returned, so no window opens. An empty number becomes "0".
		if (!pbNum.equals("")) {
			if (!pbNum.matches("[0-9]*")) {
				CommonUI.showMessage(this, WareHouseUtil.getString("InvoicePBHomePageByPBSearchPane.PackingBoxNumberisncorrect"));
				getComponentTwo().requestFocus();
				return null;
			}
		} else pbNum = "0";
			
		// Final copy of the checked number, which the anonymous list class reads. For example, an
		// empty field gives s = "0" and new Integer(s) = 0. A digit string above 2147483647 passes
		// the check but makes new Integer throw NumberFormatException when the list queries.
		final String s = pbNum;
		PackingBoxListUI ui = new PackingBoxListUI() {
			// Paged fetch and total count both use the shipper ID and box number captured at
			// search time.
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findPackingBoxItemListResultsByPfNumbeAndPBNumber(pf, new Integer(s), firstIndex, length);
			}  
			  
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getPackingBoxItemListResultsCountByPfNumbeAndPBNumber(pf, new Integer(s));
			}            
			  		
			// Quick search treats the typed text as the shipper ID and always passes box number 0.
			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findPackingBoxItemListResultsByPfNumbeAndPBNumber(searchText, 0, firstIndex, length);
			}
			
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getPackingBoxItemListResultsCountByPfNumbeAndPBNumber(searchText, 0);
			}
			  		  
			public String getQuickSearchTitle(String searchText) {
				return WareHouseUtil.getString("InvoicePBHomePageByPBSearchPane.AllBoxsProformaSHIPPERstartwith") + searchText + WareHouseUtil.getString("InvoicePBHomePageByPBSearchPane.PackingBoxNumberstartwith") + "\".";
			}
		};
		// Window title and header use the same text: the shipper ID and box number placed between
		// two localized fragments, closed by a quote and full stop.
		ui.setTitle(WareHouseUtil.getString("InvoicePBHomePageByPBSearchPane.AllBoxsProformaSHIPPERstartwith") + pf + WareHouseUtil.getString("InvoicePBHomePageByPBSearchPane.PackingBoxNumberstartwith") + s+"\".");
		ui.setHeaderTitle(WareHouseUtil.getString("InvoicePBHomePageByPBSearchPane.AllBoxsProformaSHIPPERstartwith") + pf + WareHouseUtil.getString("InvoicePBHomePageByPBSearchPane.PackingBoxNumberstartwith") + s+"\".");
		return ui;
	}
}
