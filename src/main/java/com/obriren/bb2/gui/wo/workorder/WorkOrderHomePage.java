/*
 * Builds the work order home page as a set of tabs, each filled with groups of search, add and
 * report panes in the order they appear on screen. The first tab comes from the base class. The
 * others are built as HomePageTabPane objects, filled through their groups and then added with a
 * title, and the local variable group is reused for each group in turn. The part use type tab is
 * added only when the company setting check passes. An information center tab with work order
 * charts comes last, before the window title is set.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.manage.ManagementHomePageMonthlyWorkOrderChartPane;
import com.obriren.bb2.gui.manage.ManagementHomePageMonthlyWorkOrderIssuedChartPane;
import com.obriren.bb2.gui.manage.ManagementHomePageWorkOrderPane;
import com.obriren.bb2.gui.manage.ManagementHomePageWorkOrderbyFiscalYearChartPane;
import com.obriren.bb2.gui.pur.po.ontime.WorkOrderOrderHomePageDeliveryRatePane;
import com.obriren.bb2.gui.swing.MulHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePagePartsIssuedPane;
import com.obriren.bb2.gui.ware.inventory.WorkOrderHomePagePartsIssuedCostStatisticsPane;
import com.obriren.bb2.gui.ware.shipping.ShippingHomeSearchWOIssuePane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;
import com.obriren.bb2.gui.wo.approval.WOApprovalHomePageSearchAllPane;
import com.obriren.bb2.gui.wo.boilerplate.WOBoilerplateHomePageLookUpPane;
import com.obriren.bb2.gui.wo.boilerplate.WOBoilerplateHomePageSearchPane;

public class WorkOrderHomePage extends BaseHomePage {

    public WorkOrderHomePage() {
        super(2);

        // The base class supplies this first tab; both its group 0 and its group 1 are filled
        // below.
        HomePageTabPane woTabPane = getTabPane(0);
        HomePageGroupPane group = woTabPane.getGroupPane(0);

        // This call adds the label with no pane; the same pattern opens each labelled section
        // below.
        group.addSearchPane(null, 
                WorkOrderUtil.getString("WorkOrderHomePage.WorkOrder")); //WorkOrder

        group.addSearchPane(new WorkOrderHomePageAddWOPane());


        // The lookup and by-work-order searches are combined into one MulHomePage so they take a
        // single slot in the group.
        MulHomePage lookUpAndSearchPane = new MulHomePage();
        lookUpAndSearchPane.add(new WorkOrderHomePageLookupSearchPane());
        lookUpAndSearchPane.add(new WorkOrderHomePageByWOSearchPane());
        
        group.addSearchPane(lookUpAndSearchPane);

        group.addSearchPane(new WorkOrderHomePageByPNSearchPane());
        group.addSearchPane(new WorkOrderHomePageOpenByIDPane());
        group.addSearchPane(new WorkOrderHomePageAssySearchPane());

        group = woTabPane.getGroupPane(1);
        group.addSearchPane(new WorkOrderHomePageOpenByVendorIDSearchPane());

        group.addSearchPane(new WorkOrderHomePageByDateSearchPane());


        // Tabs built with (1, 2) fill groups 0 and 1, while the (1, 1) part use type tab fills
        // only group 0.
        HomePageTabPane	reportTabPane = new HomePageTabPane(1,2);
        group	=	reportTabPane.getGroupPane(0);
        group.addSearchPane(null, WorkOrderUtil.getString("WorkOrderHomePage.Report")); //Report
        group.addSearchPane(new WorkOrderHomePageDueSearchPane());
        group.addSearchPane(new WorkOrderHomePageOpenSearchPane());
        group.addSearchPane(new WorkOrderHomePageCheckListPane());
        group.addSearchPane(new WorkOrderHomepageSearchNotSetupByWONumberPane());
        group.addSearchPane(new WorkOrderHomePageOverIssuePane());
        group.addSearchPane(new WorkOrderHomePageMasterWorkOrderSearchPane());
        group.addSearchPane(new WorkOrderOrderHomePageDeliveryRatePane());
        
        group	=	reportTabPane.getGroupPane(1);
        group.addSearchPane(null, WorkOrderUtil.getString("WorkOrderHomePage.WorkOrderCostControl")); //workOrder Cost Control
        group.addSearchPane(new WorkOrderHomePage2SearchAllOverCostPane());
        group.addSearchPane(new WorkOrderHomePageReviewAllOverCostPane());
        group.addSearchPane(new WorkOrderHomePageSearchTopMainWOPane());
        group.addSearchPane(new WorkOrderHomePageSearchWOStatusPane());
        addTabPane(reportTabPane,
                WorkOrderUtil.getString("WorkOrderHomePage.Report")); //Report

        HomePageTabPane pane = new HomePageTabPane(1, 2);
        group = pane.getGroupPane(0);
        // Group 0 of this tab holds two labelled sections one after the other, issuing parts and
        // items with parts not issued.
        group.addSearchPane(null, WorkOrderUtil.getString("WorkOrderHomePage.IssuePartstoWorkOrder")); //Issue Parts to Work Order
        group.addSearchPane(new WorkOrderIssueHomePageLookupSearchPane());
        group.addSearchPane(new ShippingHomeSearchWOIssuePane());
        group.addSearchPane(new ShippingHomeSearchWOIssueByPartPane());

        group.addSearchPane(null, WorkOrderUtil.getString("WorkOrderHomePage.WOItemnotIssuedParts")); //WO Item not Issued Parts
        group.addSearchPane(new WorkOrderIssueHomePageNotIssuedPartsPane());

        group = pane.getGroupPane(1);
        group.addSearchPane(new InventoryHomePagePartsIssuedPane());
        group.addSearchPane(new WorkOrderHomePagePartsIssuedCostStatisticsPane());

        addTabPane(pane, 
                WorkOrderUtil.getString("WorkOrderHomePage.IssueParts")); //Issue Parts

        // The tab is always built, but the check below decides whether it is shown; when isCosl
        // returns false, its panes are created and never added to the page.
        HomePageTabPane useTypeTabPane =	new	HomePageTabPane(1,	1);
        group	=	useTypeTabPane.getGroupPane(0);
        group.addSearchPane(null,	WorkOrderUtil.getString("WorkOrderHomePage.PartUseType"));	//	Part	Use	Type
        group.addSearchPane(new	WorkOrderHomePageAddPartUseTypePane());
        group.addSearchPane(new	WorkOrderHomePageSearchPartUseType());

        if (CompanySettingsUtil.isCosl(this)) {
        addTabPane(useTypeTabPane, 
                WorkOrderUtil.getString("WorkOrderHomePage.PartUseType")); //Part Use Type
        }

        HomePageTabPane controlTabPane	=	new	HomePageTabPane(1,	2);
        group	=	controlTabPane.getGroupPane(0);
        group.addSearchPane(null,	WorkOrderUtil.getString("WOWorksheetHomepage.WOApproval"));	//	WO	Approval
        group.addSearchPane(new	WorkOrderHomePageAddWOApprovePane());
        group.addSearchPane(new	WOApprovalHomePageSearchAllPane());

        group	=	controlTabPane.getGroupPane(1);
        group.addSearchPane(null,	WorkOrderUtil.getString("WorkOrderHomePage.WOBoilerplate"));	//	WO	Boilerplate
        group.addSearchPane(new	WorkOrderHomePageAddWoBpPane());
        group.addSearchPane(new	WOBoilerplateHomePageLookUpPane());
        group.addSearchPane(new	WOBoilerplateHomePageSearchPane());

        addTabPane(controlTabPane,
                WorkOrderUtil.getString("WorkOrderHomePage.Control")); //Control


        // addInfoCenterTab takes this page and a work order pane and returns the group where the
        // chart panes below are added.
        group = addInfoCenterTab(this, new	ManagementHomePageWorkOrderPane());


        group.addSearchPane(null, WorkOrderUtil.getString(
            "WorkOrderHomePage.RecentMonthlyWOChart")); //Recent Monthly WO Chart
        group.addSearchPane(new	ManagementHomePageMonthlyWorkOrderChartPane());
        group.addSearchPane(new	ManagementHomePageWorkOrderbyFiscalYearChartPane());

        group.addSearchPane(null,	WorkOrderUtil.getString("WorkOrderHomePage.MonthlyWOIssuedChart")); //Monthly WO Issued Chart
        group.addSearchPane(new ManagementHomePageMonthlyWorkOrderIssuedChartPane());


        // The title is set last, after every tab has been added.
        setTitle(WorkOrderUtil.
				getString("WorkOrderHomePage.WorkOrderBox")); // Work Order Box
    }

}
