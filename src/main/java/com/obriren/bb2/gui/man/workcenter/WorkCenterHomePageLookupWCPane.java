/*
 * Looks up a single work center by the identifier typed into a WorkCenterPickPane and opens it in
 * a WorkCenterUI.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.WorkCenterPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;

public class WorkCenterHomePageLookupWCPane extends HomePageSingleRowSearchPane {

	public WorkCenterHomePageLookupWCPane() {
		super(ManufacturingUtil
				.getString("WorkCenterHomePageLoadSearchPane.WorkCenter"),
				new WorkCenterPickPane(), ManufacturingUtil
						.getString("WorkCenterHomePageLookupSearchPane.Super"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// Leading and trailing spaces are trimmed before the lookup.
		String input = ((WorkCenterPickPane) getComponent()).getText().trim();

		try {
			WorkCenterVO vo = ManServerActionManager.getInstance()
					.getWorkCenterById(input);
			// When no work center matches, a no-match message is shown and null is returned, so no
			// UI opens.
			if (vo == null) {
				CommonUI.showMessage(this,
						ManufacturingUtil.getString("WorkCenterHomePageLookupSearchPane.Nomatcheddata"));
				return null;
			}
			WorkCenterUI ui = new WorkCenterUI();
			ui.setVO(vo);
			return ui;
		} catch (Exception ex) {
			ClientUtil.showException(ex);
			return null;
		}

	}
}
