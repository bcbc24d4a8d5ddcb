/*
 * Builds the planning home page with two group panes on its first tab. The left pane holds
 * on-hand, on-demand and on-order part lookups. The right pane holds where-used, BOM cost and
 * project status lookups. Each search pane is added right after a call that passes a null pane
 * with a translated heading, so headings and panes go in as pairs. The page title is set last.
 */
package com.obriren.bb2.gui.plan.home;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.wo.workorder.WorkOrderHomePageSearchPOAndWOStatusPane;

public class PlanningHomePage extends BaseHomePage {
    public PlanningHomePage() {
        super(2);
        // Group pane 0 receives the three stock-position lookups, each after its heading.
        HomePageGroupPane groupLeft = getTabPane(0).getGroupPane(0);
        groupLeft.addSearchPane(null, PlanningUtil.getString("PlanningHomePage.OnHand"));
        groupLeft.addSearchPane(new PlanningHomePageLookupPartOnhandPane());
        
        groupLeft.addSearchPane(null, PlanningUtil.getString("PlanningHomePage.OnDemand"));
        groupLeft.addSearchPane(new PlanningHomePageLookupPartOndemandPane());
        
        groupLeft.addSearchPane(null, PlanningUtil.getString("PlanningHomePage.OnOrder"));
        groupLeft.addSearchPane(new PlanningHomePageLookupPartOnorderPane());
       
        // Group pane 1 receives the where-used and BOM cost lookups, plus a status pane borrowed
        // from the work-order package.
        HomePageGroupPane groupRight = getTabPane(0).getGroupPane(1);
        groupRight.addSearchPane(null, PlanningUtil.getString("PlanningHomePage.WhereUsed"));
        groupRight.addSearchPane(new PlanningHomePagePartWhereUsedPane());
        
        groupRight.addSearchPane(null, PlanningUtil.getString("PlanningHomePage.BOMCost"));
        groupRight.addSearchPane(new PlanningHomePageBomCostLookupPane());
        
        groupRight.addSearchPane(null, PlanningUtil.getString("PlanningHomePage.ProjectStatus"));
        groupRight.addSearchPane(new WorkOrderHomePageSearchPOAndWOStatusPane());
       
        setTitle(PlanningUtil.getString("PlanningHomePage.PlanningBox"));
    }
}
