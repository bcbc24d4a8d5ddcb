/*
 * Home page search entry labelled with the organization title; opening it shows
 * PartOrganizationListUI, the paged list of all engineering groups, whose queries take no criteria
 * from this pane.
 */
package com.obriren.bb2.gui.eng.multicom.organization;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class PartOrganizationHomePageSearchPane extends HomePageBaseSearchPane {

    /**
     * Default Constructor.
     */
    public PartOrganizationHomePageSearchPane() {
        super(EngineeringUtil
            .getString("PartOrganizationHomePageSearchPane.Organization"));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane#getSearchResultUI()
     */
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // A fresh list UI is built on each request.
        return new PartOrganizationListUI();
    }

}
