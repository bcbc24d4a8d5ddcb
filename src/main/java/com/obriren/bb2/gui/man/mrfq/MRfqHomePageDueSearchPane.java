/*
 * Report pane with no input that opens the due RFQ item list from the server. The count and the
 * pages come from two matching server calls, and the header uses a fixed localized title. The
 * list's quick search pane is removed, so this list has no quick search.
 */
package com.obriren.bb2.gui.man.mrfq;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.rfq.RfqItemListUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class MRfqHomePageDueSearchPane extends HomePageBaseSearchPane {
	public MRfqHomePageDueSearchPane() {
		super(PurchasingUtil.getString("RfqHomePageDueSearchPane.Super"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		RfqItemListUI ui = new RfqItemListUI(true) {
			{
				this.getOperationPane().deleteQuickSearchPane();
			}
			
			@Override
			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance().getDueRequestForQuoteItemListResultsCount();
			}

			@Override
			public Collection queryFromServer(int startIndex, int maxRecords) throws ServerActionException {
				return ManServerActionManager.getInstance().findDueRequestForQuoteItemListResults(startIndex, maxRecords);
			}

			@Override
			public String getHeaderTitle() {
				return PurchasingUtil.getString("MRfqHomePageDueSearchPane.Title");
			}
		};
		return ui;
	}

}
