/*
 * Builds a home-page search pane with one labelled row, a degree combo box. On search, it returns
 * an education list UI that filters by the chosen degree. The list's paging query and its total
 * count both call the HR server with that degree. The list has no quick-search box of its own.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.EmployeeDegreeComboBox;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

public class EmployeeHomePageEducationSearchPane extends HomePageMultiRowSearchPane {
    public EmployeeHomePageEducationSearchPane() {
        // The label array and the component array are parallel, so index 0 pairs the degree label
        // with the combo box, and getValue(0) below reads it.
        super(new String[]{HumanResourceUtil.getString("EmployeeHomePageEducationSearchPane.degree")}, new JComponent[]{new EmployeeDegreeComboBox()}, HumanResourceUtil.getString("EmployeeHomePageEducationSearchPane.SearchDegree"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        EmployeeEducationListUI ui = new EmployeeEducationListUI() {
            {
                // Runs when the anonymous list is built and removes its quick-search pane, so the
                // degree picked on the home page is the only filter.
                getOperationPane().deleteQuickSearchPane();
            }

            private String getDegreeType() {
                // Read again on every query and count call rather than captured once, so each page
                // request uses the value current at that moment.
                return (String) getValue(0);
            }

            @Override
            @SuppressWarnings("rawtypes")
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return HRServerActionManager.getInstance().findEmployeeEducation(false, getDegreeType(), firstIndex, maxLength);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                // Takes the same flag and degree as queryFromServer, so the total matches the
                // pages being fetched.
                return HRServerActionManager.getInstance().getEmployeeEducationCount(false, getDegreeType());
            }

            @Override
            public String getQuickSearchTitle(String searchText) {
                return HumanResourceUtil.getString("EmployeeHomePageTraningByIdSearchPane.AllEducationExperience");
            }
        };
        ui.setTitle(HumanResourceUtil.getString("EmployeeHomePageTraningByIdSearchPane.AllEducationExperience"));
        ui.setHeaderTitle(HumanResourceUtil.getString("EmployeeHomePageTraningByIdSearchPane.AllEducationExperience"));
        return ui;
    }
}
