/*
 * Home page entry that opens EngGroupTreeTablePane, the tree view of all engineering groups; its
 * label is the same localized title the tree pane uses for its window.
 */
package com.obriren.bb2.gui.eng.multicom.organization;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class PartOrganizationHomePageTreeSearchPane extends HomePageBaseSearchPane {

    /**
     * Default Constructor.
     */
    public PartOrganizationHomePageTreeSearchPane() {
        super(
            EngineeringUtil
                .getString("PartOrganizationHomePageTreeSearchPane.OrganizationTreeStructure"));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane#getSearchResultUI()
     */
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // Building the tree pane already queries the server, so opening it loads the full group
        // list.
        return new EngGroupTreeTablePane();
    }

}
