/*
 * Home-page search entry for operating-instruction types that opens the full, unfiltered type list
 * as its result.
 */
package com.obriren.bb2.gui.man.oi.type;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class OperatingInstructionsTypeHomepageSearchPane extends HomePageBaseSearchPane {

    public OperatingInstructionsTypeHomepageSearchPane() {
        super(ManufacturingUtil.getString("OperatingInstructionsTypeHomepageSearchPane.Search"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Each search opens a new list that loads its own pages from the server.
        return new OperatingInstructionsTypeListUI();
    }

}
