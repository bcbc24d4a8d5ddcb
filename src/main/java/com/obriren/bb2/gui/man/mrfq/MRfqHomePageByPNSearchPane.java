/*
 * Two-row search by part number and part type that returns a paged RFQ item list. The entered
 * values are read once when the search runs and captured for the list. Page and count requests
 * then go to the server with that number pattern and type. Quick searches typed inside the list
 * call the same server methods with the quick key and an empty type.
 */
package com.obriren.bb2.gui.man.mrfq;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.rfq.RfqItemListUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

public class MRfqHomePageByPNSearchPane extends HomePageDoubleRowSearchPane {
	public MRfqHomePageByPNSearchPane() {
		super(PurchasingUtil.getString("RfqHomePageByPNSearchPane.Part"),
				PurchasingUtil.getString("RfqHomePageByPNSearchPane.Type"),
				new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), PurchasingUtil.getString("RfqHomePageByPNSearchPane.2SearchbyPN"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Read once here; edits made in the pane afterwards do not change this list's queries.
		final String numberRegex = ((PartNumberBrowsePane)getComponentOne()).getText().trim();
		// The selected entry's text is sent to the server as the part type.
		final String partType = ((PartTypeWithAllComboBox)getComponentTwo()).getSelectedItem().toString();
		RfqItemListUI ui = new RfqItemListUI(true) {
			@Override
			public String getQuickSearchTitle(String quickKey) {
				// Quick search titles reuse the same message key with an empty type argument.
				return ManufacturingUtil.getString("MRfqHomePageByPNSearchPane.QuickSearchTitle",quickKey,"");
			}
			
			@Override
			public int getCountOnQuickSearch(String quickKey) throws ServerActionException {
				// Quick searches pass an empty type, unlike the main query, which uses the
				// selected type.
				return ManServerActionManager.getInstance().getRequestForQuoteItemListResultsCountByPartNumberLike(quickKey, "");
			}

			@Override
			public Collection getDataOnQuickSearch(String quickKey, int start, int number) throws ServerActionException {
				return ManServerActionManager.getInstance().findRequestForQuoteItemListResultsByPartNumberLike(quickKey, "", start, number);
			}

			@Override
			public Collection queryFromServer(int startIndex, int maxRecords) throws ServerActionException {
				// Paging and the total count below must use the same number pattern and type so
				// the page count matches the rows.
				return ManServerActionManager.getInstance().findRequestForQuoteItemListResultsByPartNumberLike(numberRegex, partType, startIndex, maxRecords);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance().getRequestForQuoteItemListResultsCountByPartNumberLike(numberRegex, partType);
			}

			@Override
			public String getHeaderTitle() {
				return ManufacturingUtil.getString("MRfqHomePageByPNSearchPane.QuickSearchTitle",numberRegex,partType);
			}
		};
		return ui;
	}
}
