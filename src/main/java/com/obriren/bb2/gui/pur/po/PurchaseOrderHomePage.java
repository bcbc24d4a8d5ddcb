/*
 * Builds the purchase order home page entirely in its constructor. It fills two groups of the
 * first tab pane, one for PO panes and one for vendor panes. It then creates more tab panes and
 * adds each one through addTabPane, plus an info center tab. Every pane is a fresh instance added
 * to its group in the order written. A company setting picks which date search pane is shown.
 * Search panes from accounting, addressing, engineering, inventory and company settings are mixed
 * in with the purchasing ones.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.apprepay.APPrepayHomePageSearchPOWithPrepayWithoutPayable;
import com.obriren.bb2.gui.acc.apprepay.APPrepayHomepageLookupPOWithPrepayWithoutPayable;
import com.obriren.bb2.gui.addr.cv.CVAddressHomePageByIDSearchPane;
import com.obriren.bb2.gui.addr.cv.CVAddressHomePageByNameSearchPane;
import com.obriren.bb2.gui.addr.cv.CVAddressHomePageLookupSearchPane;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.company.AllBuyerCodeLikeSearchPane;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.part.PartHomePageByTwoPartsAndDesSearchPane;
import com.obriren.bb2.gui.manage.ManagementHomePagePurchasingPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.bp.BPHomePagePBLookupPane;
import com.obriren.bb2.gui.pur.bp.BPHomePagePBSearchPane;
import com.obriren.bb2.gui.pur.control.POReviewHomePageLookupByApproverNamePane;
import com.obriren.bb2.gui.pur.control.POReviewHomePageLookupByEmployeeIDPane;
import com.obriren.bb2.gui.pur.control.POReviewHomePageSearchAllPane;
import com.obriren.bb2.gui.pur.po.ontime.PurchaseOrderHomePageDeliveryRatePane;
import com.obriren.bb2.gui.pur.rfq.RfqHomePageAllMessagePane;
import com.obriren.bb2.gui.pur.vg.HomePageVgUserSearchPane;
import com.obriren.bb2.gui.pur.vg.PoHomePageAllPendingMessagePane;
import com.obriren.bb2.gui.pur.vg.PoHomePageAllWaitingMessagePane;
import com.obriren.bb2.gui.pur.vg.RfqHomePageAllPendingMessagePane;
import com.obriren.bb2.gui.pur.vg.RfqHomePageAllWaitingMessagePane;
import com.obriren.bb2.gui.pur.vg.VgHomePageAddUserPane;
import com.obriren.bb2.gui.pur.vg.VgHomePageSearchPoMessageByStatusPane;
import com.obriren.bb2.gui.pur.vg.VgHomePageSearchRfqMessageByStatusPane;
import com.obriren.bb2.gui.swing.MulHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePageInventoryNotUsedPane;

/**
 * @description purchase order的HomePage
 */
public class PurchaseOrderHomePage extends BaseHomePage {

	public PurchaseOrderHomePage() {
		// The code below reads group panes 0 and 1 of tab pane 0, so the base page has to provide
		// both.
		super(2);
		//PO
		HomePageGroupPane group = getTabPane(0).getGroupPane(0);
		group.addSearchPane(new PurchaseOrderHomePageAddPOPane());
		// Entry for creating a purchase order from an imported file.
		group.addSearchPane(new PurchaseOrderHomePageAddPOFromFilePane()); //PO import
		
    // Puts the lookup and by-PO-number search panes together as a single entry in the group.
    MulHomePage lookUpAndSearchPane =new MulHomePage();
    lookUpAndSearchPane.add(new PurchaseOrderHomePageLookupSearchPane());
		lookUpAndSearchPane.add(new PurchaseOrderHomePageByPOSearchPane());
		group.addSearchPane(lookUpAndSearchPane);
    
    
		group.addSearchPane(new PurchaseOrderHomePageByPNSearchPane());
		group.addSearchPane(new PurchaseOrderHomepageByRequester());
		group.addSearchPane(new PurchaseOrderHomepageByProject());
		group.addSearchPane(new PurchaseOrderHomepageByIDPane());
		group.addSearchPane(new PurchaseOrderHomePageOpeneByID());
		
                // Inventory and part search panes from other modules are listed in the PO group as
                // well.
                group.addSearchPane(new InventoryHomePageInventoryNotUsedPane());
		group.addSearchPane(new PartHomePageByTwoPartsAndDesSearchPane());
                group.addSearchPane(new PurchaseOrderHomePageSearchCancelledPane());
		
		//Vendor
		group = getTabPane(0).getGroupPane(1);
		// A null pane with a text adds a titled entry with no search behind it. Every group below
		// uses this form for its heading.
		group.addSearchPane(null, PurchasingUtil.getString("PurchaseOrderHomePage.VendorAddressBook"));
		// The false argument and the VENDOR type are passed to all three address book panes, so
		// they search vendor addresses.
		group.addSearchPane(new CVAddressHomePageLookupSearchPane(false,Constant.CVAddressType.VENDOR));
		group.addSearchPane(new CVAddressHomePageByIDSearchPane(false,Constant.CVAddressType.VENDOR));
		group.addSearchPane(new CVAddressHomePageByNameSearchPane(false,Constant.CVAddressType.VENDOR));
		
		group.addSearchPane(new PurchaseOrderHomePagePastDueByIDAndShipVia());
		group.addSearchPane(new PurchaseOrderHomePageOpeneByIDAndShipVia());

                // Exactly one of the two date search panes is added; the hold-aware pane is used
                // only when the company uses changed approval.
                if (CompanySettingsUtil.isUseChangedApproval(this))
                {
                   group.addSearchPane(new PurchaseOrderHomePageByDateAndHoldSearchPane());
                }
                else
                {
                   group.addSearchPane(new PurchaseOrderHomePageByDateSearchPane());
                }
                group.addSearchPane(new PurchaseOrderHomePageOnDemandPane());
	        group.addSearchPane(new PurchaseOrderHomePageAddPOFromRFQPane());
                // The same pane type is also added to the VG tab's PO message group; each place
                // gets its own instance.
                group.addSearchPane(new PurchaseOrderHomePageAllPoMessageSearchPane());

		//buyer
		HomePageTabPane buyTabPane = new HomePageTabPane(1,1);
		group = buyTabPane.getGroupPane(0);
		group.addSearchPane(null, PurchasingUtil.getString("PurchaseOrderHomePage.Buyer"));
		group.addSearchPane(new PurchaseOrderHomePageOpenPOByBuyerCodeSearchPane());
		group.addSearchPane(new PurchaseOrderHomePagePastDuePOByBuyerCodeSearchPane());
		group.addSearchPane(new PurchaseOrderHomePageLookUpPartsByByerCodeSearchPane());
		group.addSearchPane(new PurchaseOrderHomePageOpenPOByBuyerSearchPane());
		group.addSearchPane(new PurchaseOrderHomePagePastDuePOByBuyerSearchPane());
		// The Buyer tab is the first of the tabs added here.
		addTabPane(buyTabPane, PurchasingUtil.getString("PurchaseOrderHomePage.Buyer"));
                //prepay
		HomePageTabPane prepayPane = new HomePageTabPane(1,1);
                // The prepay tab is added before its group is filled; its title and heading come
                // from the accounting resource bundle.
                addTabPane(prepayPane, AccountingUtil.getString("APHomePage.APPrepay"));
		group = prepayPane.getGroupPane(0);
		group.addSearchPane(null, AccountingUtil.getString("APHomePage.MakeAPPrepay"));
                // Both prepay panes come from the accounting module and deal with purchase orders
                // that have a prepay but no payable.
                group.addSearchPane(new APPrepayHomepageLookupPOWithPrepayWithoutPayable());
                group.addSearchPane(new APPrepayHomePageSearchPOWithPrepayWithoutPayable());
		//print
                HomePageTabPane printTabPane = new HomePageTabPane(1,1);
		group = printTabPane.getGroupPane(0);
		group.addSearchPane(null, PurchasingUtil.getString("PurchaseOrderHomePage.Print"));
		group.addSearchPane(new PurchaseOrderHomePagePrintPOByVendorIDSearchPane());
		group.addSearchPane(new PurchaseOrderHomePagePrintPastDueSearchPane());
		group.addSearchPane(new PurchaseOrderHomePagePrintMyPOListSearchPane());
                addTabPane(printTabPane, PurchasingUtil.getString("PurchaseOrderHomePage.Print"));

		//report
		HomePageTabPane reportTabPane = new HomePageTabPane(1,2);
		group = reportTabPane.getGroupPane(0);
		group.addSearchPane(new PurchaseOrderHomePageOpenSearchPane());
		group.addSearchPane(new PurchaseOrderHomePagePastDueSearchPane());
		group.addSearchPane(new PurchaseOrderHomeSearchCheckListByPoNumberPane());
		group.addSearchPane(new PurchaseOrderHomePageCheckListPane());
                group.addSearchPane(new PurchaseOrderHomePageAcknowledgedNOSearchPane());
                group.addSearchPane(new POStatisticsHomePageSearchByConditionsPane());
                group.addSearchPane(new TotalAmountInPOForProjectSearchPane());
		group = reportTabPane.getGroupPane(1);
		group.addSearchPane(new PurchaseOrderHomePageDeliveryRatePane());
		group.addSearchPane(new PurchaseOrderHomePageVendorAmountPane());
                group.addSearchPane(new TotalAmountInPOByRelatedDocSearchPane());
                group.addSearchPane(new TotalAmountInPOForRefDoc1SearchPane());
		
		addTabPane(reportTabPane, PurchasingUtil.getString("PurchaseOrderHomePage.Reports"));
		
		//control
		HomePageTabPane controlTabPane = new HomePageTabPane(1,2);
		group = controlTabPane.getGroupPane(0);
		group.addSearchPane(null, PurchasingUtil.getString("BoilerplateHomePage.POBoilerplate"));
		group.addSearchPane(new PurchaseOrderHomePageAddPOBpPane());
		group.addSearchPane(new BPHomePagePBLookupPane());
		group.addSearchPane(new BPHomePagePBSearchPane());
		// This heading text comes from the company settings bundle rather than the purchasing
		// bundle.
		group.addSearchPane(null, CompanySettingsUtil.getString("CompanySettingHomePage.2SearchBuyerCodesLike"));
                group.addSearchPane(new AllBuyerCodeLikeSearchPane());
		
		group = controlTabPane.getGroupPane(1);
		group.addSearchPane(null, PurchasingUtil.getString("POReviewHomePage.Title"));
		group.addSearchPane(new PurchaseOrderHomePageAddPOReviewPane());
		group.addSearchPane(new POReviewHomePageLookupByEmployeeIDPane());
		group.addSearchPane(new POReviewHomePageLookupByApproverNamePane());
		group.addSearchPane(new POReviewHomePageSearchAllPane());

		//info
		HomePageTabPane infoTabPane = new HomePageTabPane(1,1);
		group = infoTabPane.getGroupPane(0);
		// The info center is added through addInfoCenterTab with the management purchasing pane,
		// not through addTabPane.
		addInfoCenterTab(this, new ManagementHomePagePurchasingPane());
		
		//vg
		HomePageTabPane vgPane = new HomePageTabPane(1,3);
		group = vgPane.getGroupPane(0);
		group.addSearchPane(new VgHomePageAddUserPane());
		group.addSearchPane(new HomePageVgUserSearchPane());
		group = vgPane.getGroupPane(1);
		group.addSearchPane(null, PurchasingUtil.getString("PurchaseOrderHomePage.RFQMessage"));
		group.addSearchPane(new RfqHomePageAllMessagePane());
		group.addSearchPane(new RfqHomePageAllPendingMessagePane());
		group.addSearchPane(new RfqHomePageAllWaitingMessagePane());
		group.addSearchPane(new VgHomePageSearchRfqMessageByStatusPane());
		group = vgPane.getGroupPane(2);
		group.addSearchPane(null, PurchasingUtil.getString("PurchaseOrderHomePage.POMessage"));		
		group.addSearchPane(new PurchaseOrderHomePageAllPoMessageSearchPane());
		group.addSearchPane(new PoHomePageAllPendingMessagePane());
		group.addSearchPane(new PoHomePageAllWaitingMessagePane());
		group.addSearchPane(new VgHomePageSearchPoMessageByStatusPane());
		// VG is added before Control even though Control was built earlier, so Control ends up as
		// the last tab added here.
		addTabPane(vgPane, PurchasingUtil.getString("PurchaseOrderHomePage.VG"));
                addTabPane(controlTabPane, PurchasingUtil.getString("PurchaseOrderHomePage.Control"));
		
		// The page title is set last, after all tabs are in place.
		setTitle(PurchasingUtil.getString("PurchaseOrderHomePage.Title"));
	}
	
}
