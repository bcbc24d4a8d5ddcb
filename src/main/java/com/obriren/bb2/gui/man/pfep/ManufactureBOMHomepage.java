/*
 * Builds a one-tab home page for manufacturing BOMs. Its single group starts with a titled entry
 * added with a null pane, then offers the assembly-sequence lookup and the BOM search pane, in
 * that order.
 */
package com.obriren.bb2.gui.man.pfep;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.eng.bom.BomHomePageSearchPane;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

public class ManufactureBOMHomepage extends BaseHomePage
{
    public ManufactureBOMHomepage()
    {
        super(1, ManufacturingUtil.getString("PFEPHomePage.MfgBOM")); //$NON-NLS-1$
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        group.addSearchPane(null, ManufacturingUtil.getString("PFEPHomePage.MfgBOM")); //$NON-NLS-1$
        group.addSearchPane(new PFEPHomePageLookUpAsmSequencePane());
        group.addSearchPane(new BomHomePageSearchPane(true));
        setTitle(ManufacturingUtil.getString("PFEPHomePage.MfgBOM")); //$NON-NLS-1$
    }
}
