/*
 * Builds the time card home page. The first tab has two groups of actions. Group 0 holds the add
 * button, a text entry for logged-in employee IDs, and the lookup, employee ID, work order and
 * vendor searches. Group 1 holds a text entry for logged-off employee IDs, the closed-card date
 * search and the work calendar. The order of the addSearchPane calls sets the order in which
 * entries appear.
 */
package com.obriren.bb2.gui.man.timecard;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

public class TimeCardHomePage extends BaseHomePage {

    public TimeCardHomePage() {
        super(2);
        HomePageGroupPane hpg = getTabPane(0).getGroupPane(0);
        hpg.addSearchPane(new TimeCardHomePageAddTimeCardPane());
        // Adding a null pane with a localized string places a text-only entry between the panes
        // around it.
        hpg.addSearchPane(null, ManufacturingUtil.getString("TimeCardHomePage.LogInEmployeeID"));
        hpg.addSearchPane(new TimeCardHomePageLookupSearchPane());
        hpg.addSearchPane(new TimeCardHomePageByEmployeeIDSearchPane());
        hpg.addSearchPane(new TimeCardHomePageByWOSearchPane());
        hpg.addSearchPane(new TimeCardHomePageByVendorSearchPane());
        hpg = getTabPane(0).getGroupPane(1);
        hpg.addSearchPane(null, ManufacturingUtil.getString("TimeCardHomePage.LogOffEmployeeID"));
        hpg.addSearchPane(new TimeCardHomePageByDateSearchPane());
        hpg.addSearchPane(new TimeCardHomePageByWorkCalendar());
        this.setTitle(ManufacturingUtil.getString("TimeCardHomePage.Title"));
    }
}
