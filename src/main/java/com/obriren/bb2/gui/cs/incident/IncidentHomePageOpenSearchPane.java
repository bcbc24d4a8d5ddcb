/*
 * Lists open incidents page by page when its button is pressed. Each press builds a new
 * IncidentListUI whose paging and count overrides call the open-incident queries on
 * CSServerActionManager, and the list is given a fixed title and header.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * <p>Title: IncidentHomePageOpenSearchPane</p>
 *
 * <p>Description: This is a customized SearchPane "Open Incidents" of all
 * open incidents.</p>
 */
public class IncidentHomePageOpenSearchPane extends HomePageBaseSearchPane {

    
    public IncidentHomePageOpenSearchPane() {
        super(CustomerServiceUtil.getString(
                "IncidentHomePageOpenSearchPane.SearchButton"));
    }
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // No user input is captured, so every press produces the same query; which incidents count
        // as open is decided on the server side.
        IncidentListUI ui = new IncidentListUI() {

            // Page position and size come from IncidentListUI and are handed unchanged to
            // findOpenIncidents.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return CSServerActionManager.getInstance().findOpenIncidents(firstIndex, length);
            }
			@Override
			public int getTotalCount() throws ServerActionException {
				// The count uses the open-incident query too, so the total stays consistent with
				// the pages fetched above.
				return CSServerActionManager.getInstance().getOpenIncidentCount();
			}
        };
        ui.setTitle(CustomerServiceUtil.getString(
                "IncidentHomePageOpenSearchPane.Title"));
        ui.setHeaderTitle(CustomerServiceUtil.getString(
                "IncidentHomePageOpenSearchPane.HeaderTitle"));
        return ui;
    }

}
