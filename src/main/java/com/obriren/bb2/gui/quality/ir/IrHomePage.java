/*
 * Sets up the inspection report home page. The first group of the first tab holds a title, an add
 * pane, a combined lookup/search slot, and searches by vendor and by date. The second group holds
 * a part-inspection search by part number.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.MulHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

public class IrHomePage  extends BaseHomePage{
    public IrHomePage() {
        super(2);
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        group.addSearchPane(null,QualityUtil.getString("IrHomePage.Title"));
        group.addSearchPane(new IcrHomePageAddIcrPane());
        // The two panes are wrapped in one MulHomePage so they share a single slot in the group.
        MulHomePage lookupPane = new MulHomePage();
        lookupPane = new MulHomePage();
        lookupPane.add(new IcrHomePageLookupIcrPane());
        lookupPane.add(new IcrHomePageByIcrSearchPane());
        group.addSearchPane(lookupPane);
        
        
        group.addSearchPane(new IcrHomePageByVendorIdSearchPane());
        group.addSearchPane(new IcrHomePageByDateSearchPane());
        
        // The same group variable is reused for the second group of the first tab, which starts
        // with its own title.
        group = getTabPane(0).getGroupPane(1);
        group.addSearchPane(null,QualityUtil.getString("IrHomePage.PartInspection"));
        group.addSearchPane(new PartInspectionSearchByPNPane());
        
        setTitle(QualityUtil.getString("IrHomePage.Title"));
    }
}
