/*
 * Lists operating instructions that are not yet approved, using dedicated server calls instead of
 * the filtered search.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class OperatingInstructionsHomepageNotApprovedPane extends HomePageBaseSearchPane {
    public OperatingInstructionsHomepageNotApprovedPane() {
        super(ManufacturingUtil.getString("OperatingInstructionsHomepageNotApprovedPane.SearchNotApproved"));
    }
	
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new OperatingInstructionsListUI() {
			// getTotalCount and queryFromServer both use the not-approved server calls, so the
			// total and each fetched page (count rows from firstItem) describe the same set.
			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance().getNotApprovedOperatingInstructionsCount();
			}
	
			public Collection queryFromServer(int firstItem, int count) throws ServerActionException {
				return ManServerActionManager.getInstance().findNotApprovedOperatingInstructions(firstItem, count);
			}
		};
	}

}
