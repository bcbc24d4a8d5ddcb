/*
 * Assembles the physical inventory home page from search panes. The first tab holds one group: a
 * labelled entry followed by panes for creating, finding, committing and reporting on worksheets,
 * including an audit report search. A second tab, added under the cycle count label, has two
 * groups. The first holds the part class panes. The second holds the cycle count counterparts of
 * the worksheet panes, without the audit search.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class PhysicalInventoryHomePage extends BaseHomePage {
    public PhysicalInventoryHomePage() {
        super(1);
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        // A null pane with text puts the label at the head of the group's entries.
        group.addSearchPane(null, WareHouseUtil.getString("PhysicalInventoryHomePage.PhysicalInventory"));
        group.addSearchPane(new PhysicalInventoryHomePageTakeNew());
        group.addSearchPane(new PhysicalInventoryHomePageLookUpWorkSheet());
        group.addSearchPane(new PhysicalInventoryHomePageSearchWorkSheet());
        group.addSearchPane(new PhysicalInventoryHomePageCommitWorkSheet());
        group.addSearchPane(new PhysicalInventoryHomePageFinalCommitWorkSheet());
        group.addSearchPane(new PhysicalInventoryHomePageLookUpWorkSheetWithAvgCost());
        group.addSearchPane(new PhysicalInventoryHomePageSearchByPart());
        group.addSearchPane(new PhysicalInventoryHomePageSearchNeedtobeAuditReportPane());
        HomePageTabPane cycleCountPane = new HomePageTabPane(1, 2);
        // The group variable is reused and reassigned to each cycle count group before panes are
        // added to it.
        group = cycleCountPane.getGroupPane(0);
        addTabPane(cycleCountPane, WareHouseUtil.getString("PhysicalInventoryHomePage.CycleCount"));
        group.addSearchPane(new PhysicalInventoryHomePageAddPartClassPane());
        group.addSearchPane(new PhysicalInventoryHomePageLookUpPartClassByID());
        group.addSearchPane(new PhysicalInventoryHomePageSearchPartClass());
        group.addSearchPane(new PhysicalInventoryHomePageSearchPartClassInfo());
        group.addSearchPane(new PhysicalInventoryHomePageSearchPartWithoutClassInfo());
        group = cycleCountPane.getGroupPane(1);
        // Same labelled-entry pattern as the first tab's group.
        group.addSearchPane(null, WareHouseUtil.getString("PhysicalInventoryHomePage.CycleCount"));
        group.addSearchPane(new CycleCountHomePageTakeNew());
        group.addSearchPane(new CycleCountHomePageLookUpWorkSheet());
        group.addSearchPane(new CycleCountHomePageSearchWorkSheet());
        group.addSearchPane(new CycleCountHomePageCommitWorkSheet());
        group.addSearchPane(new CycleCountHomePageFinalCommitWorkSheet());
        group.addSearchPane(new CycleCountHomePageLookUpWorkSheetWithAvgCost());
        group.addSearchPane(new CycleCountHomePageSearchByPart());
        setTitle(WareHouseUtil.getString("PhysicalInventoryHomePage.WarehousePhysicalInventoryBox"));
    }
}
