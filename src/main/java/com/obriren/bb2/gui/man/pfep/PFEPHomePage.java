/*
 * Builds a one-tab lean manufacturing home page. Its single group holds a titled PFEP entry
 * followed by the PFEP lookup pane, which opens a PFEP screen for a given BOM and quantity.
 */
package com.obriren.bb2.gui.man.pfep;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

public class PFEPHomePage extends BaseHomePage
{

    public PFEPHomePage()
    {
        super(1, ManufacturingUtil.getString("PFEPHomePage.LeanManufacturing")); //$NON-NLS-1$
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        group.addSearchPane(null, ManufacturingUtil.getString("PFEPHomePage.PFEP")); //$NON-NLS-1$
        group.addSearchPane(new PFEPHomePageLookUpPane());
        setTitle(ManufacturingUtil.getString("PFEPHomePage.LeanManufacturing")); //$NON-NLS-1$
    }
}
