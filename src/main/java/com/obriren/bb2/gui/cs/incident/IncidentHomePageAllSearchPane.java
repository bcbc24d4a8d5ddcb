/*
 * Lists every incident page by page when its button is pressed. Each press builds a new
 * IncidentListUI whose two overrides send the paging window and the total count to
 * CSServerActionManager, then gives the list a fixed title and header.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * <p>Title: IncidentHomePageAllSearchPane</p>
 *
 * <p>Description: This is a customized SearchPanel "Search all" 
 * 		of all incidents.</p>
 *
 */
public class IncidentHomePageAllSearchPane extends HomePageBaseSearchPane {

    
    public IncidentHomePageAllSearchPane() {
        super(CustomerServiceUtil.getString(
                "IncidentHomePageAllSearchPane.SearchButton"));
    }
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // A new anonymous list is built on each press; it takes no user input, so the captured
        // state is empty and every page comes from the same unfiltered server query.
        IncidentListUI ui = new IncidentListUI() {

            // The paging arguments that IncidentListUI supplies are passed straight through, so
            // page size and position are decided by the list class, not here.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return CSServerActionManager.getInstance().findAllIncidents(firstIndex ,length);
            }
			@Override
			public int getTotalCount() throws ServerActionException {
				// The total count comes from a separate server call, and the list relies on it to
				// size the full result beside the page fetched above.
				return CSServerActionManager.getInstance().getAllIncidentsCount();
			}
        };
        ui.setTitle(CustomerServiceUtil.getString(
                "IncidentHomePageAllSearchPane.Title"));
        ui.setHeaderTitle(CustomerServiceUtil.getString(
                "IncidentHomePageAllSearchPane.HeaderTitle"));
        return ui;
    }

}
