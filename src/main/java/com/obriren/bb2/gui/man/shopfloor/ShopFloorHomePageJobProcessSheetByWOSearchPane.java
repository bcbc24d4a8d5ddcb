/*
 * A one-field search pane that opens the job process sheet list for the entered work order text.
 * The list's queryFromServer and getTotalCount are overridden to page through the matching sheets
 * and count them with the same input, so the page totals agree with the rows. The input also
 * becomes the list's search text and part of its header title.
 */
package com.obriren.bb2.gui.man.shopfloor;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class ShopFloorHomePageJobProcessSheetByWOSearchPane extends HomePageSingleTextFieldSearchPane {
	public ShopFloorHomePageJobProcessSheetByWOSearchPane() {
		super(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Setup2Search"),true);
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		JobProcessSheetListUI ui = new JobProcessSheetListUI() {
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return ManServerActionManager.getInstance().findJobProcessSheetListResults(input, firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance().getJobProcessSheetListResultsCount(input);
			}			
		};
		ui.setSearchText(input);
		ui.setTitle(ManufacturingUtil.getString("ShopFloorHomePageJobProcessSheetByWOSearchPane.Title"));
		ui.setHeaderTitle(ManufacturingUtil.getString("ShopFloorHomePageJobProcessSheetByWOSearchPane.HeaderTitle", input));
		return ui ;
	}
}
