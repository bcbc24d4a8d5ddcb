/*
 * Homepage search entry that opens the inspect standards list, with its title taken from a message
 * key.
 */
package com.obriren.bb2.gui.man.oi.std;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

/**
 * Homepage's search pane for OperatingInstructionsInspectStandardVO.
 */
public class OperatingInstructionsInspectStandardHomepageSearchPane extends HomePageBaseSearchPane {
    public OperatingInstructionsInspectStandardHomepageSearchPane() {
        super(ManufacturingUtil.getString("OperatingInstructionsInspectStandardHomepageSearchPane.Search"));
    }

    /**
     * A new list UI is built on each search, and it queries all standards with no filter taken
     * from this pane.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        return new OperatingInstructionsInspectStandardListUI();
    }
}
