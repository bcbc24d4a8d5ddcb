/*
 * Home-page search pane that takes owner text and opens a paged table of the matching ship lists.
 * The result list answers its first load and its own quick search with the owner queries on the
 * planning server. Searching again from the list therefore stays an owner search, while the base
 * list's quick search matches ship-list numbers. Titles get the input text appended so the tab
 * shows what was searched.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.server.PlanningServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * The Owner field.
 */
public class ShipListHomePageByOwnerSearchPane extends HomePageSingleTextFieldSearchPane {
    public ShipListHomePageByOwnerSearchPane() {
        super(PlanningUtil.getString("ShipListHomePageByOwnerSearchPane.Super"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        ShipListListUI ui = new ShipListListUI() {

        	{
        		// The instance initializer puts the input into the list's search box, so the
        		// result view shows the text it was built from.
        		super.getOperationPane().setSearchText(input);
        	}
        	
        	public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
				return PlanningServerActionManager.getInstance().findShipListsByOwner(searchText, firstIndex, length);
			}

			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				// The quick-search count and data both use the owner queries, so the page count
				// fits the rows fetched for the same text.
				return PlanningServerActionManager.getInstance().getShipListsCountByOwer(searchText);
			}
        	
        	 public int getTotalCount() throws ServerActionException {
                 // The first load uses the captured input; getTotalCount and queryFromServer must
                 // filter the same way or the paging would not match the rows.
                 return PlanningServerActionManager.getInstance().getShipListsCountByOwer(input);
			}

			
			 public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {      	
				return PlanningServerActionManager.getInstance().findShipListsByOwner(input, firstIndex, length);
			}
        };
        // The input is appended to both titles; an empty input leaves only the localized prefix.
        ui.setTitle(PlanningUtil.getString("ShipListHomePageByOwnerSearchPane.Title") + input);
        ui.setHeaderTitle(PlanningUtil.getString("ShipListHomePageByOwnerSearchPane.HeaderTitle") + input);
        return ui;
    }
}
