/*
 * Searches incidents by a part-number pattern and a part type picked from a combo box that
 * includes an all option. Both values are captured on each press and drive the first list's
 * paging, count and titles. Quick searches typed in the list later keep only the new text and
 * search across all part types.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

public class IncidentHomePageByPNSearchPane extends HomePageDoubleRowSearchPane {

    public IncidentHomePageByPNSearchPane() {
        super(CustomerServiceUtil.getString(
                "IncidentHomePageByPNSearchPane.PartNumber"),
                CustomerServiceUtil.getString(
                "IncidentHomePageByPNSearchPane.PartType"),
                new PartNumberBrowsePane(),
                new PartTypeWithAllComboBox(),
                CustomerServiceUtil.getString(
                "IncidentHomePageByPNSearchPane.SearchButton"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {

        // The part number is trimmed, but the part type is whatever the selected combo item prints
        // as, and both are fixed for the lifetime of this list.
        final String pn = ((PartNumberBrowsePane) getComponentOne()).getText().trim();
        final String pa = ((PartTypeWithAllComboBox) getComponentTwo())
                .getSelectedItem().toString();
        IncidentListUI ui = new IncidentListUI() {

            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return CSServerActionManager.getInstance().findIncidentsByPartLike(pn, pa, firstIndex, length);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return CSServerActionManager.getInstance().getIncidentCountByPartLike(pn, pa);
           }
			// The title argument "All" matches the empty part type that the quick-search queries
			// below pass.
			@Override
			public String getQuickSearchTitle(String searchText) {
				return CustomerServiceUtil.getString(
				"IncidentHomePageByPNSearchPane.HeaderTitle", new String[] 
				    {searchText,"All"});
			}
			@Override
			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				//use an empty part type (all types) to get the count.
				return CSServerActionManager.getInstance().getIncidentCountByPartLike(searchText, "");
			}
			// The same empty part type as in the count is used here, so the quick-search rows and
			// their total cover the same set of incidents.
			@Override
			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int length) throws ServerActionException {
				  return CSServerActionManager.getInstance().findIncidentsByPartLike(searchText, "", firstIndex ,length);
			}

        };
        // Both title and header are given the part number and the type as a two-element message
        // argument array.
        ui.setTitle(CustomerServiceUtil.getString(
                "IncidentHomePageByPNSearchPane.Title", new String[]{pn, pa}));
        ui.setHeaderTitle(CustomerServiceUtil.getString(
                "IncidentHomePageByPNSearchPane.HeaderTitle",
                new String[]{pn, pa}));
        return ui;
    }
}
