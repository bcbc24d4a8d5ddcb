/*
 * A one-field search pane that opens the job setup list for the entered work order text. Its
 * paging and count overrides call the lookup variants of the job process sheet queries with the
 * same input, so totals match the rows. The input is also appended directly to the header message.
 */
package com.obriren.bb2.gui.man.shopfloor;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class ShopFloorHomePageSetUpJobByWOSearchPane extends HomePageSingleTextFieldSearchPane {
	public ShopFloorHomePageSetUpJobByWOSearchPane() {
		super(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.SetupSetupJobbyWO"),true);
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		JobSetUpListUI ui = new JobSetUpListUI() {
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return ManServerActionManager.getInstance().findJobProcessSheetListResultsByLookup(input, firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance().getJobProcessSheetListResultsCountByLookup(input);
			}			
		};
		ui.setSearchText(input);
		ui.setTitle(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.JobProcessSheetSetup"));
		ui.setHeaderTitle(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.JobProcessSheetSetupByWO ")+input);
		return ui ;
	}
}
