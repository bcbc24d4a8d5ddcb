/*
 * Searches work center groups by typed text and returns a paged WorkCenterGroupListUI whose query
 * and count both use that text, with its search text, title and header title set to match.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class WorkCenterHomePageSearchGroupPane extends HomePageSingleTextFieldSearchPane {

	public WorkCenterHomePageSearchGroupPane() {
		super(ManufacturingUtil.getString("WorkCenterHomePageLookupSearchPane.2SearchWCG"), true);
	}

	/**
	 * input is final because the anonymous list UI captures it for every page query and count.
	 */
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		WorkCenterGroupListUI ui = new WorkCenterGroupListUI() {
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// The empty second argument is passed identically to the count call, so the pages
				// and the total use the same filter.
				return ManServerActionManager.getInstance()
				.findWorkCenterGroupById(input, "", firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance()
				.getWorkCenterGroupCountById(input, "");
			}
		};
		ui.setSearchText(input);
		ui.setTitle(ManufacturingUtil.getString("WorkCenterHomePageLookupSearchPane.SearchWorkCenterGroup"));
		// The input is appended after the label, followed by a quote and a period; input A1 gives
		// label + "A1'.".
		ui.setHeaderTitle(ManufacturingUtil.getString("WorkCenterHomePageLookupSearchPane.AllworkcentergroupwhosegroupIDstartswith") + input + "'.");
		return ui;
	}

}
