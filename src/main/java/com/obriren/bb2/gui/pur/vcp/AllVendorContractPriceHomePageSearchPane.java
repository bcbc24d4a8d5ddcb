/*
 * Home-page search entry that opens a vendor contract price list of every vendor contract, loaded
 * page by page from the purchasing server.
 */
package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class AllVendorContractPriceHomePageSearchPane extends HomePageBaseSearchPane {

	public AllVendorContractPriceHomePageSearchPane() {
		super(SalesUtil.getString("ContractPriceHomePageSearchPane.AllVendorContractPrice"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Removes the quick search pane, so the list shows only the full query below. Paging
		// passes firstIndex and maxLength straight to the server, and getTotalCount supplies the
		// overall count.
		VendorContractPriceListUI ui = new VendorContractPriceListUI() {
			{
				getOperationPane().deleteQuickSearchPane();
			}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return PurchasingServerActionManager.getInstance().findAllVendorContracts(firstIndex,
						maxLength);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return PurchasingServerActionManager.getInstance().getAllVendorContractsCount();
			}
		};
		ui.setTitle(SalesUtil.getString("ContractPriceHomePageSearchContractPane.VendorContractprice"));
		ui.setHeaderTitle(SalesUtil.getString("ContractPriceHomePageSearchContractPane.VendorContractprice"));
		return ui;
	}

}
