/*
 * Home-page search pane that takes ship-list number text and opens a paged table of the matching
 * ship lists. It overrides the same four query methods as the owner search, using the by-id
 * queries for both the first load and later quick searches. The quick-search pair matches the base
 * list's own defaults, and the first-load pair uses the captured input. Titles get the input text
 * appended so the tab shows what was searched.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.server.PlanningServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * The ShipList field.
 */
public class ShipListHomePageByShipListSearchPane extends HomePageSingleTextFieldSearchPane {
    public ShipListHomePageByShipListSearchPane() {
        super(PlanningUtil.getString("ShipListHomePageByShipListSearchPane.Super"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        ShipListListUI ui = new ShipListListUI() {
        	{
        		// The instance initializer puts the input into the list's search box, so the
        		// result view shows the text it was built from.
        		super.getOperationPane().setSearchText(input);
        	}
        	public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
				return PlanningServerActionManager.getInstance().findShipListsById(searchText, firstIndex, length);
			}

			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				// The count and data queries both search by id, so the number of pages agrees with
				// the rows returned for the same text.
				return PlanningServerActionManager.getInstance().getShipListsCountById(searchText);
			}
        	
        	 public int getTotalCount() throws ServerActionException {
                 // getTotalCount and queryFromServer both use the captured input; changing only
                 // one of them would make the paging disagree with the rows.
                 return PlanningServerActionManager.getInstance().getShipListsCountById(input);
			}

			
			 public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {      	
				return PlanningServerActionManager.getInstance().findShipListsById(input, firstIndex, length);
			}
        };
        ui.setTitle(PlanningUtil.getString("ShipListHomePageByShipListSearchPane.Title") + input);
        ui.setHeaderTitle(PlanningUtil.getString("ShipListHomePageByShipListSearchPane.HeaderTitle") + input);
        return ui;
    }
}
