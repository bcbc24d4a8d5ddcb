/*
 * Searches incidents by incident number and shows every match as a paged IncidentListUI. The text
 * field starts filled with a prefix from ClientUtil.getSearchPrefixWithYear; the typed value is
 * then used for the list's paging, count, search box and titles.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * <p>Title: IncidentHomePageByIncidentSearchPane</p>
 *
 * <p>Description: This is a customized search pane "Search by Incident Number"
 *      for incidents</p>
 */
public class IncidentHomePageByIncidentSearchPane extends HomePageSingleTextFieldSearchPane {

    public IncidentHomePageByIncidentSearchPane() {
        super(CustomerServiceUtil.getString(
                "IncidentHomePageByIncidentSearchPane.SearchButton"),true);
        // Prefilling with the "CSI" prefix plus the year part means the user usually types only
        // the rest of the number.
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("CSI"));
    }
    @Override
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        // The list has no quick-search overrides, so searches typed inside it use whatever
        // IncidentListUI does by default.
        IncidentListUI ui = new IncidentListUI() {
			{
                // Seeding the operation pane during construction lets the list show the searched
                // number as soon as it opens.
                super.getOperationPane().setSearchText(input);
          } 
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return CSServerActionManager.getInstance().findIncidentsByCsiNumber(input , firstIndex, length);
            }
			@Override
			public int getTotalCount() throws ServerActionException {
				// Both the page query and the count use the same input, so the total matches the
				// rows that paging can reach.
				return CSServerActionManager.getInstance().getIncidentCountByCsiNumber(input);
			}
        	
        };
        ui.setTitle(CustomerServiceUtil.getString(
                "IncidentHomePageByIncidentSearchPane.Title", input));
        ui.setHeaderTitle(CustomerServiceUtil.getString(
                "IncidentHomePageByIncidentSearchPane.HeaderTitle", input));
        return ui;
    }
}
