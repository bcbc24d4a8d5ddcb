/*
 * Home-page search pane that takes an owner name and opens a paged list of ship-list owners. The
 * result list answers its first load and its own quick search with the owner-name queries on the
 * planning server, so searching again from the list keeps matching names. The input is also
 * written into the list's search box and appended to both titles. Count and data queries come in
 * pairs with the same filter, so the paging agrees with the rows.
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
public class ShipListOwnerHomePageByOwnerSearchPane extends HomePageSingleTextFieldSearchPane {
    public ShipListOwnerHomePageByOwnerSearchPane() {
        super(PlanningUtil.getString("ShipListOwnerHomePageByOwnerSearchPane.Super"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        ShipOwnerListUI ui = new ShipOwnerListUI() {

        	{
        		// The instance initializer puts the input into the list's search box, so the
        		// result view shows the text it was built from.
        		super.getOperationPane().setSearchText(input);
        	}
        	
        	public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
				return PlanningServerActionManager.getInstance().findShipListOwnersByName(searchText, firstIndex, length); 
			}
	
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				// The quick-search count and data both use the owner-name queries, so the number
				// of pages agrees with the rows fetched for that text.
				return PlanningServerActionManager.getInstance().getShipListOwnersCountByName(searchText);
			}
        	
        	 public int getTotalCount() throws ServerActionException {
                 // The first load uses the captured input; getTotalCount and queryFromServer must
                 // filter alike or the paging would not match the rows.
                 return PlanningServerActionManager.getInstance().getShipListOwnersCountByName(input);
			}

			
			 public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {      	
				return PlanningServerActionManager.getInstance().findShipListOwnersByName(input, firstIndex, length);
			}
        };
        // The input is appended to both titles; an empty input leaves only the localized prefix.
        ui.setTitle(PlanningUtil.getString("ShipListOwnerHomePageByOwnerSearchPane.Title") + input);
        ui.setHeaderTitle(PlanningUtil.getString("ShipListOwnerHomePageByOwnerSearchPane.HeaderTitle") + input);
        return ui;
    }
}
