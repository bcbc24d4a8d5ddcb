/*
 * Search pane with no input that opens the full RFQ check list, paged from the server. The list's
 * count and pages come from two matching server calls. The same localized string is used for the
 * pane, the list title and its header.
 */
package com.obriren.bb2.gui.man.mrfq;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.pur.rfq.RfqCheckListUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class MRfqHomePageCheckListPane extends HomePageBaseSearchPane {
	public MRfqHomePageCheckListPane() {
		super(ManufacturingUtil.getString("MPurchasingHomePage.MRFQCheckList"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		RfqCheckListUI ui = new RfqCheckListUI(true) {
			@Override
			public int getTotalCount() throws ServerActionException {
				// Must describe the same rows as findAllRfqCheckListResults for paging to line up.
				return ManServerActionManager.getInstance().getAllRfqCheckListResultsCount();
			}
			
			@Override
			public Collection queryFromServer(int startIndex, int maxRecords) throws ServerActionException{
				return ManServerActionManager.getInstance().findAllRfqCheckListResults(startIndex, maxRecords);
			}
		};
		ui.setTitle(ManufacturingUtil.getString("MPurchasingHomePage.MRFQCheckList"));
		ui.setHeaderTitle(ManufacturingUtil.getString("MPurchasingHomePage.MRFQCheckList"));
		return ui;
	}
}
