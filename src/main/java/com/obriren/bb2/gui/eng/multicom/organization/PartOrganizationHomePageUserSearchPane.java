/*
 * Home page search with two pickers, one for an engineering group and one for an employee, that
 * lists the membership records matching both values. getSearchResultUI reads both values once and
 * builds an anonymous PartOrganizationUserListUI whose page and count queries send those values to
 * the server. The list title and header both use the same localized label.
 */
package com.obriren.bb2.gui.eng.multicom.organization;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.EngGroupPickerPane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

public class PartOrganizationHomePageUserSearchPane extends
                                                    HomePageDoubleRowSearchPane {

    /**
     * Default Constructor.
     */
    public PartOrganizationHomePageUserSearchPane() {
        super(EngineeringUtil
            .getString("PartOrganizationHomePageUserSearchPane.EngGroup"),
            EngineeringUtil
                .getString("PartOrganizationHomePageUserSearchPane.Employee"),
            new EngGroupPickerPane(),
            new EmployeePickerPane(),
            EngineeringUtil
                .getString("PartOrganizationHomePageUserSearchPane.SearchEngGroupUser"));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane#getSearchResultUI()
     */
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // The group text is trimmed and the employee text is passed as typed; both are captured as
        // finals, so later paging uses the values from when the search ran, not what the pickers
        // hold at that time.
        final String engGroup = ((EngGroupPickerPane) getComponentOne())
            .getText().trim();
        final String employee = ((EmployeePickerPane) getComponentTwo())
            .getText().toString();

        PartOrganizationUserListUI ui = new PartOrganizationUserListUI() {

            /*
             * (non-Javadoc)
             * 
             * @see com.obriren.bb2.gui.eng.multicom.organization.PartOrganizationUserListUI#queryFromServer(int,
             *      int)
             */
            @Override
            public Collection queryFromServer(int firstIndex, int maxLength)
                                                                            throws ServerActionException {
                // firstIndex and maxLength come from the list framework's paging.
                return EngServerActionManager.getInstance()
                    .findEngGroupUserByEmployeeId(engGroup,
                        employee,
                        firstIndex,
                        maxLength);
            }

            /*
             * (non-Javadoc)
             * 
             * @see com.obriren.bb2.gui.eng.multicom.organization.PartOrganizationUserListUI#getTotalCount()
             */
            @Override
            public int getTotalCount() throws ServerActionException {
                // The count query sends the same two values as the page query, so the total
                // matches the pages.
                return EngServerActionManager.getInstance()
                    .getEngGroupUserCountByEmpoyeeId(engGroup, employee);
            }

        };
        ui.setTitle(EngineeringUtil.getString("PartHomePage.EngGroupUser"));
        ui.setHeaderTitle(EngineeringUtil.getString("PartHomePage.EngGroupUser"));

        return ui;
    }

}
