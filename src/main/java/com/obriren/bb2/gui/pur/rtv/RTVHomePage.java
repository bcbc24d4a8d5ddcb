/*
 * Lays out the RTV home page. The base page is built with super(2), and the group panes of its
 * first tab pane receive panes in order. Group 0 gets the add pane, a combined lookup pane and the
 * check-list, part-number and vendor-ID searches. Group 1 gets a heading and the date search. Two
 * more tab panes, reports and then approval, are created with HomePageTabPane(1, 1), filled and
 * appended. The page title is set last.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.MulHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

import javax.swing.JPanel;

/**
 * The home page for RTV.
 */
public class RTVHomePage extends BaseHomePage {
	/**
	 * Create a new instance.
	 */
	public RTVHomePage() {
		super(2);

		HomePageTabPane tabPane = getTabPane(0);

		// add panes to tab zero, group
		HomePageGroupPane group = tabPane.getGroupPane(0);
		group.addSearchPane(new RTVHomePageAddRTVPane());

		// The lookup pane and the by-RTV-number pane are added to one MulHomePage, so together
		// they take a single search slot in group 0.
		MulHomePage lookUpAndSearchPane = new MulHomePage();
		JPanel pane = new RTVHomePageLookupSearchPane();
		lookUpAndSearchPane.add(pane);
		pane = new RTVHomePageByRTVSearchPane();
		lookUpAndSearchPane.add(pane);
		group.addSearchPane(lookUpAndSearchPane);

		pane = new RtvHomePageCheckListPane();
		group.addSearchPane(pane);

		pane = new RTVHomePageByPNSearchPane();
		group.addSearchPane(pane);

		pane = new RTVHomePageByVendorIDSearchPane();
		group.addSearchPane(pane);

		// add Search RTV Group
		group = tabPane.getGroupPane(1);
		// Only a title is added here, with a null pane; the report and approval groups open with
		// the same pattern.
		group.addSearchPane(null, PurchasingUtil
				.getString("RTVHomePage.SearchRTV"));
		group.addSearchPane(new RTVHomePageByDateSearchPane());

		//add Report Group
		HomePageTabPane reportTabPane = new HomePageTabPane(1, 1);
		group = reportTabPane.getGroupPane(0);
		group.addSearchPane(null, PurchasingUtil.getString("RTVHomePage.GroupReports"));
		pane = new RTVHomePageDueSearchPane();
		group.addSearchPane(pane);
		pane = new RTVHomePageOpenSearchPane();
		group.addSearchPane(pane);
		// addTabPane appends in call order, so the reports tab comes before the approval tab.
		addTabPane(reportTabPane, PurchasingUtil.getString("PurchaseOrderHomePage.Reports"));

        //	add Approval Group
		HomePageTabPane ApprovalTabPane = new HomePageTabPane(1,1);
		group = ApprovalTabPane.getGroupPane(0);
		group.addSearchPane(null, PurchasingUtil.getString("PurchaseOrderHomePage.RTVApproval"));
		group.addSearchPane(new RtvHomePageAddRTVReviewPane());
		group.addSearchPane(new RTVReviewHomePageLookupByEmployeeIDPane());
		group.addSearchPane(new RTVReviewHomePageSearchAllPane());
		addTabPane(ApprovalTabPane, PurchasingUtil.getString("PurchaseOrderHomePage.Approval"));
		

		setTitle(PurchasingUtil.getString("RTVHomePage.Title"));
	}
}
