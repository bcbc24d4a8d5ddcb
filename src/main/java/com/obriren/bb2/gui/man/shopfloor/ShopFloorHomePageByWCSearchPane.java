/*
 * A one-field search pane that opens a work center list filtered by the entered work center
 * number. The list's paging calls use the input captured when the search ran. Its quick search
 * calls use whatever text is typed into the list afterwards. Both go through the same pair of find
 * and count server calls.
 */
package com.obriren.bb2.gui.man.shopfloor;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.workcenter.WorkCenterListUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class ShopFloorHomePageByWCSearchPane extends HomePageSingleTextFieldSearchPane {
	public ShopFloorHomePageByWCSearchPane() {
		super(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Super"),true);
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		WorkCenterListUI ui = new WorkCenterListUI () {
			@Override
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return ManServerActionManager.getInstance().findWorkCenterByWcNumber(input, firstIndex, maxLength);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance().getWorkCenterByWcNumber(input);
			}
			
			@Override
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return ManServerActionManager.getInstance().getWorkCenterByWcNumber(searchText);
			}
			
			@Override
			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
				return ManServerActionManager.getInstance().findWorkCenterByWcNumber(searchText, firstIndex, length);
			}
			
			@Override
			public String getQuickSearchTitle(String searchText) {
				return ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.HeaderTitle", searchText);
			}
		};
		ui.setSearchText(input);
		ui.setTitle(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Title"));
		// The header title places the input through the message key's parameter rather than by
		// concatenation.
		ui.setHeaderTitle(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.HeaderTitle", input));
		return ui ;
	}
}
