/*
 * Homepage search entry for inspect methods. Its label comes from the resource bundle, and a
 * search opens a new, unfiltered inspect method list screen.
 */
package com.obriren.bb2.gui.man.oi.method;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class InspectionReportInspectMethodHomepageSearchPane extends HomePageBaseSearchPane {

    public InspectionReportInspectMethodHomepageSearchPane()
    {
    	super(ManufacturingUtil.getString("InspectionReportInspectMethodHomepageSearchPane.Search"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        return new InspectionReportInspectMethodListUI();
    }
}
