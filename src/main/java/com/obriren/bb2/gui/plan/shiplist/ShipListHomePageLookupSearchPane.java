/*
 * Home-page pane that looks up one ship list by its exact number and opens its detail view. The
 * fetch runs in a DetailThread, which gets a fresh ShipListUI along with the query to run. The
 * method itself returns null, because the thread, not the home page, shows the result.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.server.PlanningServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * The 'look up' homePage pane.
 */
public class ShipListHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {
    public ShipListHomePageLookupSearchPane() {
        super(PlanningUtil.getString("ShipListHomePageLookupSearchPane.2LookupShipList"), false);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
    	DetailThread thread = new DetailThread(this, new ShipListUI()) {
			public Object queryFromServer() throws ServerActionException{
				// Runs inside the thread; the number typed by the user is used as entered.
				return PlanningServerActionManager.getInstance().getShipListByShipListNumber(input);        	
			}
        };
        thread.execute();
        // Returning null tells the home page there is no view to open here.
        return null; //no ui needed 
	}
}
