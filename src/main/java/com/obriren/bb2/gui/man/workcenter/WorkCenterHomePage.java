/*
 * Builds the work center home page as one tab whose three group panes hold, in turn, the work
 * center and group entries, the work center load searches, and the load plan searches, and then
 * sets the localized page title.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.workcenter.worktask.WorkTaskHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

public class WorkCenterHomePage extends BaseHomePage {
    public WorkCenterHomePage() {
        // Passes 3 to the base page, and the code below fills group panes 0, 1 and 2 of tab 0, so
        // each of those indexes must exist on the tab.
        super(3);
        HomePageGroupPane group = this.getTabPane(0).getGroupPane(0);
        // Each group starts with a call that passes no pane, only a localized string, before that
        // group's panes are added.
        group.addSearchPane(null, ManufacturingUtil.getString("WorkCenterHomePage.WorkCenter"));
        group.addSearchPane(new WorkCenterHomePageAddWorkCenterPane());

        group.addSearchPane(new WorkCenterHomePageLookupWCPane());

        group.addSearchPane(new WorkCenterHomePageByWCSearchPane());
        group.addSearchPane(null, ManufacturingUtil.getString("WorkCenterHomePage.WorkCenterGroup"));
         group.addSearchPane(new WorkCenterHomePageAddWorkCenterGroupPane());
        group.addSearchPane(new WorkCenterHomePageLookupWcgPane());
        group.addSearchPane(new WorkCenterHomePageSearchGroupPane());
        group = this.getTabPane(0).getGroupPane(1);
        group.addSearchPane(null, ManufacturingUtil.getString("WorkCenterHomePage.WorkCenterLoad"));
        group.addSearchPane(new WorkCenterHomePageMpsSearchPane());
         group.addSearchPane(new WorkCenterHomePageLoadByWeekSearchPane());
        // The same WorkTaskHomePage class is added twice, once with no argument and once with
        // true.
        group.addSearchPane(new WorkTaskHomePage());
        group.addSearchPane(new WorkTaskHomePage(true));
        group.addSearchPane(new WorkCenterNewHomePageLoadSearchPane());


        group = this.getTabPane(0).getGroupPane(2);
        group.addSearchPane(null, ManufacturingUtil.getString("WorkCenterHomePage.WorkCenterPlan"));


        group.addSearchPane(new WorkCenterHomePageWorkCenterLoadByIDSearchPane());
       group.addSearchPane(new WorkOrderLoadPlanSearchPane());
        group.addSearchPane(new WorkCenterHomePageLoadByWOSearchPane());

        this.setTitle(ManufacturingUtil.getString("WorkCenterHomePage.Title"));
    }
}
