/*
 * Search box on the home page, labelled from the resource bundle, whose result is a new manual
 * list view.
 */
package com.obriren.bb2.gui.man.oi.manual;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class OperatingInstructionsManualHomepageSearchPane extends HomePageBaseSearchPane {

    public OperatingInstructionsManualHomepageSearchPane() {
        super(ManufacturingUtil.getString("OperatingInstructionsManualHomepageSearchPane.Search"));
    }

    /**
     * Each search builds a new list UI, which loads its own data from the server.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        return new OperatingInstructionsManualListUI();
    }

}
