/*
 * Builds the manufacturing purchasing home page by filling two groups on the first tab with search
 * and add panes, in the order they are added. Group 0 gets the add button, a labelled entry with
 * no pane, one combined entry holding the lookup and PO-number searches, and the by-date search.
 * Group 1 gets the part number search, the checklist-by-PO search, a second labelled entry, the
 * report panes and the add-from-RFQ pane. The page title is set last.
 */
package com.obriren.bb2.gui.man.mp;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.MulHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import javax.swing.JPanel;

public class MPurchasingHomePage extends BaseHomePage {
    public MPurchasingHomePage() {
        super(2);
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        HomePageAddPane addPane = new MPurchasingHomePageAddMPOPane();
        group.addSearchPane(addPane, ManufacturingUtil.getString("MPurchasingHomePage.AddMPO"));

        // A null pane is passed together with a label; group 1 uses the same call before its
        // report panes.
        group.addSearchPane(null, ManufacturingUtil.getString("MPurchasingHomePage.ManufacturingPurchasing"));
        // The lookup pane and the PO-number pane go into one MulHomePage, which is then added to
        // the group as a single entry.
        MulHomePage lookUpAndSearchPane = new MulHomePage();

        JPanel aPane = new MPurchasingHomePageLookupSearchPane();
        lookUpAndSearchPane.add(aPane);
        aPane = new MPurchasingHomePageByPOSearchPane();
        lookUpAndSearchPane.add(aPane);
        group.addSearchPane(lookUpAndSearchPane);

        aPane = new MPurchasingHomePageByDateSearchPane();
        group.addSearchPane(aPane);

        // Reassigning group sends every pane added after this point into the second group of the
        // same tab.
        group = getTabPane(0).getGroupPane(1);
        aPane = new MPurchasingHomePageByPNSearchPane();
        group.addSearchPane(aPane);

        aPane = new MPurchasingHomeSearchCheckListByPoNumberPane();
        group.addSearchPane(aPane);

        group.addSearchPane(null, ManufacturingUtil.getString("MPurchasingHomePage.GroupReports"));

        aPane = new MPurchasingHomeSearchAllCheckListPane();
        group.addSearchPane(aPane);

        aPane = new MPurchasingHomePagePastDueSearchPane();
        group.addSearchPane(aPane);

        aPane = new MPurchasingHomePageOpenSearchPane();
        group.addSearchPane(aPane);

        group.addSearchPane(new MPurchasingHomeAddPOFromRFQPane());

        setTitle(ManufacturingUtil.getString("MPurchasingHomePage.Title"));
    }
}
