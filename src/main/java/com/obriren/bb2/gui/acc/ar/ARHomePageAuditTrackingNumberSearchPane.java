/*
 * Search pane that lists AR invoices without a tracking number. It returns an ARInvoiceListUI,
 * built with false, whose total count and pages come from two AccountingServerActionManager calls
 * for that set.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class ARHomePageAuditTrackingNumberSearchPane extends HomePageBaseSearchPane {

	public ARHomePageAuditTrackingNumberSearchPane() {
		super(AccountingUtil.getString("ARHomePageAuditTrackingNumberSearchPane.SearchButton"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// getTotalCount and queryFromServer query the same set, so the paging totals match the
		// rows.
		ARInvoiceListUI detailsUI = new ARInvoiceListUI(false) {
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAllARWithoutTrackingCount();
			}

			@SuppressWarnings("unchecked")
			public Collection queryFromServer(int offset, int length) throws ServerActionException {				
				return AccountingServerActionManager.getInstance().findAllARWithoutTracking(offset, length);
			}
			
			// The header title is supplied by overriding getHeaderTitle, not by calling
			// setHeaderTitle after construction as ARHomePageAllSearchPane does.
			public String getHeaderTitle() {
				return AccountingUtil.getString("ARHomePageAuditTrackingNumberSearchPane.HeaderTitle");
			}
		};
		return detailsUI;
	}
}
