/*
 * Single text field search for manufacturing RFQs by number, returning a paged RFQ list. The field
 * starts with the year prefix for MRFQ. The search input feeds both the page query and the total
 * count. Quick searches inside the list use the same two server calls with the quick key.
 */
package com.obriren.bb2.gui.man.mrfq;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.pur.rfq.RfqListUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class MRfqHomePageByRfqSearchPane extends HomePageSingleTextFieldSearchPane {
	public MRfqHomePageByRfqSearchPane() {
		super(ManufacturingUtil.getString("MPurchasingHomePage.2SearchMRFQ"),true);
		// Pre-fills the field with the search prefix ClientUtil builds for MRFQ and the year.
		getTextField().setText(ClientUtil.getSearchPrefixWithYear("MRFQ"));
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		RfqListUI ui = new RfqListUI(true) {
			@Override
			public Collection queryFromServer(int startIndex, int maxRecords) throws ServerActionException {
				// Paging and getTotalCount both use the input captured at search time, so counts
				// and rows agree.
				return ManServerActionManager.getInstance().findRequestForQuoteListResultsByRfqNumber(input, startIndex, maxRecords);
			}
			
			@Override
			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance().getRequestForQuoteListResultsCountByRfqNumber(input);
			}
			
			@Override
			public int getCountOnQuickSearch(String quickKey) throws ServerActionException {
				return ManServerActionManager.getInstance().getRequestForQuoteListResultsCountByRfqNumber(quickKey);
			}

			@Override
			public Collection getDataOnQuickSearch(String quickKey, int start, int number) throws ServerActionException {
				return ManServerActionManager.getInstance().findRequestForQuoteListResultsByRfqNumber(quickKey, start, number);
			}

			@Override
			public String getHeaderTitle() {
				// Header is the localized prefix followed by the input and a closing quote and
				// period.
				return ManufacturingUtil.getString("MPurchasingHomePage.AllManufacturingRequestForQuotesstartwith") + input + "\".";
			}
		};
		return ui;
	}
}
