/*
 * Builds a paged list window of boilerplates for the text typed into a home-page search field,
 * using an anonymous subclass of the boilerplate list. There are two data routes. The initial load
 * and the total count use the input captured when the window was created. The quick-search methods
 * use whatever text the user later types into the list's own search box. Both routes call the same
 * server pair, a ranged find and a count by boilerplate id.
 */
package com.obriren.bb2.gui.wo.boilerplate;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;

public class WOBoilerplateHomePageSearchPane extends HomePageSingleTextFieldSearchPane {
	public WOBoilerplateHomePageSearchPane() {
		super(WorkOrderUtil.getString("WorkOrderHomePage.2SearchWOBP"), true);
	}

	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		final WOBoilerPlateListUI ui = new WOBoilerPlateListUI() {

			public String getQuickSearchTitle(String searchText) {
				// Uses the same title format as the header built below, so quick-search results
				// read like the first search.
				String title = WorkOrderUtil.getString("WorkOrderHomePage.AllWOBoilerPlatesthatstartwith") + searchText + "\"";
				return title;
			}
			
			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int resultRequested)
					throws ServerActionException {
				return WorkOrderServerActionManager.getInstance().findWorkOrderBPByBPId(searchText, firstIndex, resultRequested);
			}

			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				return WorkOrderServerActionManager.getInstance().getWorkOrderBPCountByBPId(searchText);
			}

			// The count and queryFromServer must use the same captured input, so that paging stays
			// within the number of matching rows.
			public int getTotalCount() throws ServerActionException {
				return WorkOrderServerActionManager.getInstance().getWorkOrderBPCountByBPId(input);
			}	
			
			public Collection queryFromServer(int firstIndex, int maxLength)
			throws ServerActionException {
				return WorkOrderServerActionManager.getInstance().findWorkOrderBPByBPId(input, firstIndex, maxLength);
			}
		};
		// The title is applied both as the list header and as the window title.
		String title = WorkOrderUtil.getString("WorkOrderHomePage.AllWOBoilerPlatesthatstartwith") + input + "\"";
		ui.setHeaderTitle(title);
		ui.setTitle(title);
		return ui;
	}
}
