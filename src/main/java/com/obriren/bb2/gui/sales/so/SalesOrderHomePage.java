/*
 * Builds the sales order module's home page entirely in its constructor. It lays out tab panes,
 * fills each tab's group panes with add, search and report panes, and registers each tab with the
 * base page. The base constructor supplies the first tab with two groups. Later tabs are made with
 * new HomePageTabPane, filled through getGroupPane, then passed to addTabPane with a localized
 * title. One company setting picks which date search pane appears, and the page title is set last,
 * after all tabs are in place.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.arprepay.ARPrepayHomePageSearchSOWithPrepayWithoutPayable;
import com.obriren.bb2.gui.acc.arprepay.ARPrepayHomepageLookupSOWithPrepayWithoutPayable;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressHomePageByIDSearchPane;
import com.obriren.bb2.gui.addr.cv.CVAddressHomePageByNameSearchPane;
import com.obriren.bb2.gui.addr.cv.CVAddressHomePageLookupSearchPane;
import com.obriren.bb2.gui.addr.cv.HomePageSgUserSearchPane;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.manage.ManagementHomePageMonthlySalesChartPane;
import com.obriren.bb2.gui.manage.ManagementHomePageSalesPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.ontime.SalesOrderHomePageDeliveryRatePane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.control.SOReviewHomePageAllSearchPane;
import com.obriren.bb2.gui.sales.incoterm.IncotermHomePageAllSearchPane;
import com.obriren.bb2.gui.sales.project.SalesOrderHomePageAddProjectPane;
import com.obriren.bb2.gui.sales.project.SalesOrderHomePageLookupProjectPane;
import com.obriren.bb2.gui.sales.project.SalesOrderHomePageSearchProjectByProjectPane;
import com.obriren.bb2.gui.sales.salescode.SalesCodeHomePageSearchPane;
import com.obriren.bb2.gui.sales.salesman.SalesmanHomePageByLastNameSearchPane;
import com.obriren.bb2.gui.sales.salesman.SalesmanHomePageBySalesmanIDSearchPane;
import com.obriren.bb2.gui.sales.salesman.SalesmanHomePageLookupSearchPane;
import com.obriren.bb2.gui.sales.so.boilerplate.SOBoilerPlateHomePageByBoilerPlateIDSearchPane;
import com.obriren.bb2.gui.sales.so.boilerplate.SOBoilerPlateHomePageLookupSearchPane;
import com.obriren.bb2.gui.sales.so.discount.SalesOrderDiscountHomePageSearchPane;
import com.obriren.bb2.gui.swing.MulHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

/**
 * Class SalesOrderHomePage is  the home page for Sales Order module.
 * 
 * @see BaseHomePage
 */
public class SalesOrderHomePage extends BaseHomePage {

    /**
     * Default constructor of SalesOrderHomePage.
     */
	public SalesOrderHomePage() {
		// Number of group panel.
		super(2);
		
		// First tab.
		final HomePageTabPane tabPane0 = getTabPane(0);
		// First group.
		HomePageGroupPane groupPane = tabPane0.getGroupPane(0);
		groupPane.addSearchPane(new SalesOrderHomePageAddSOPane());
		HomePageBaseSearchPane createSoByXMLPane = new SalesOrderHomepageAddByVG();
		groupPane.addSearchPane(createSoByXMLPane);
		// A null pane with only a localized string comes before each related run of panes in this
		// constructor, marking where that section starts; keep it ahead of the panes it heads.
		groupPane.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.SalesOrders")); //$NON-NLS-1$
		// MulHomePage bundles the lookup pane and the by-SO search pane into one object, so the
		// group receives them as a single search pane in this position.
		MulHomePage soLSPane = new MulHomePage();
		soLSPane.add(new SalesOrderHomePageLookupSearchPane());
		soLSPane.add(new SalesOrderHomePageBySOSearchPane());
		groupPane.addSearchPane(soLSPane);
		groupPane.addSearchPane(new SalesOrderHomePageByPNSearchPane());
		groupPane.addSearchPane(new SalesOrderHomePageByPOSearchPane());
		groupPane.addSearchPane(new SalesOrderHomePageOpenByCustomerIDSearchPane());
		groupPane.addSearchPane(new SalesOrderHomePageDueByCustomerIDSearchPane());
		// Second group.
		groupPane = tabPane0.getGroupPane(1);
		groupPane.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.SalesOrdersbyDate"));
		// With changed approval in use, the date search also shows hold status.
        if (CompanySettingsUtil.isUseChangedApproval(this)) {
            // Exactly one date pane is added on either branch, so the rest of this group keeps the
            // same order whatever the setting.
            groupPane.addSearchPane(new SalesOrderHomePageByDateAndHoldSearchPane());
        } else {
            groupPane.addSearchPane(new SalesOrderHomePageByDateSearchPane());
        }
		groupPane.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.CustomerAddressBook"));
		groupPane.addSearchPane(new CVAddressHomePageLookupSearchPane(false));
		groupPane.addSearchPane(new CVAddressHomePageByIDSearchPane(false));
		groupPane.addSearchPane(new CVAddressHomePageByNameSearchPane(false));
		groupPane.addSearchPane(new SalesOrderHomePageOpenByCustomerAndShipViaSearchPane());
		groupPane.addSearchPane(new SalesOrderHomeBySalesmanSearchPane());

		// Each HomePageTabPane here is asked only for group indexes below its second constructor
		// argument: one group for (1, 1), two for (1, 2), three for (1, 3). Keep that rule when
		// adding a group.
		HomePageTabPane prepayPane = new HomePageTabPane(1, 1);
		// This tab is registered before its group is filled, while the later tabs are filled
		// first; both orders hand addTabPane the same object that the following calls populate.
		addTabPane(prepayPane, AccountingUtil.getString("ARHomePage.ARPrepay")); //$NON-NLS-1$
		groupPane = prepayPane.getGroupPane(0);
		groupPane.addSearchPane(null, AccountingUtil.getString("ARHomePage.MakeARPrepay"));
		groupPane.addSearchPane(new ARPrepayHomepageLookupSOWithPrepayWithoutPayable());
		groupPane.addSearchPane(new ARPrepayHomePageSearchSOWithPrepayWithoutPayable());

		// Tab ReportList
		final HomePageTabPane reportTabPane = new HomePageTabPane(1, 2);
		groupPane = reportTabPane.getGroupPane(0);
		// Seven report panes share the first group; the second group holds only the monthly report
		// by customer ID.
		groupPane.addSearchPane(new SalesOrderHomePageCheckListPane());
		groupPane.addSearchPane(new SalesOrderHomePageDueSearchPane());
		groupPane.addSearchPane(new SalesOrderHomePageOpenSearchPane());
		groupPane.addSearchPane(new SalesOrderHomepageByCost());
		groupPane.addSearchPane(new SalesOrderHomePageReportPane());
		groupPane.addSearchPane(new SalesOrderHomePageMyPrintList());
		groupPane.addSearchPane(new SalesOrderHomePageDeliveryRatePane());
		groupPane = reportTabPane.getGroupPane(1);
		groupPane.addSearchPane(new SalesOrderHomePageMonthReportByCustomerID());
		// The reports tab is registered only after both its groups are filled; tabs reach
		// addTabPane in the order of these calls.
		addTabPane(reportTabPane, SalesUtil.getString("SalesOrderHomePage.Reports")); //$NON-NLS-1$

		// Tab Sales BOM/Part List
		final HomePageTabPane soPartListTabPane = new HomePageTabPane(1, 1);
		groupPane = soPartListTabPane.getGroupPane(0);
		// Sales BOM and part list searches by part number share this tab's single group.
		groupPane.addSearchPane(new SalesOrderBomHomePageByPNSearchPane());
		groupPane.addSearchPane(new SalesOrderPartListHomePageByPNSearchPane());
		addTabPane(soPartListTabPane, SalesUtil.getString("SalesOrderHomePage.SalesBOMPartList")); //$NON-NLS-1$

		// Information center
		groupPane = addInfoCenterTab(this, new ManagementHomePageSalesPane());
		// addInfoCenterTab builds the information center tab around the management sales pane and
		// returns a group pane, to which the monthly sales chart heading and chart are appended.
		groupPane.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.MonthlySalesChart"));
		groupPane.addSearchPane(new ManagementHomePageMonthlySalesChartPane());

		// Sales Code Tab
		final HomePageTabPane salesCodeTabPane = new HomePageTabPane(1, 1);
		groupPane = salesCodeTabPane.getGroupPane(0);
		groupPane.addSearchPane(new SalesOrderHomePageAddSalesCodePane());
		groupPane.addSearchPane(new SalesCodeHomePageSearchPane());
		addTabPane(salesCodeTabPane, SalesUtil.getString("SalesOrderHomePage.SalesCode"));

		// SG Tab
		final HomePageTabPane sgTabPane = new HomePageTabPane(1, 3);
		// The SG tab has three groups: SG users and historical equipment, catalogs, and service
		// requests.
		groupPane = sgTabPane.getGroupPane(0);

		groupPane.addSearchPane(new SalesOrderHomePageAddSgUserPane());
		groupPane.addSearchPane(new HomePageSgUserSearchPane());

		groupPane.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.CustomerHistoricalEquipments"));
		groupPane.addSearchPane(new SalesOrderHomePageAddSGCustomerSalesItemPane());
		groupPane.addSearchPane(new SGCustomerSalesItemHomePageSearchPane());

		groupPane = sgTabPane.getGroupPane(1);
		// Catalog
		groupPane.addSearchPane(null, SalesUtil.getString("SalesOrerHomePage.Catalog"));
		groupPane.addSearchPane(new SalesOrderHomePageAddCatalogPane());
		groupPane.addSearchPane(new CatalogHomePageLookupPane());
		groupPane.addSearchPane(new CatalogHomePageSearchPane());
		groupPane.addSearchPane(new SGPartCatalogSearchHomePage());
		// SalesCatalog
		groupPane.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.SalesCatalogforCustomer"));
		// This search-by-ID pane is given the background and icon named for add panes, so it does
		// not look like the plain searches around it.
		SGCustomerCatalogSearchbyIDHomePage sgPane = new SGCustomerCatalogSearchbyIDHomePage();
		sgPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
		sgPane.getSearchButton().setIcon(IconStore.ADD_ICON);
		groupPane.addSearchPane(sgPane);
		groupPane.addSearchPane(new SGCustomerCatalogSearchHomePage());

		groupPane = sgTabPane.getGroupPane(2);
		groupPane.addSearchPane(new OpenSGCustomerServiceRequestHomePageSearchPane());
		groupPane.addSearchPane(new PendingSGCustomerServiceRequestHomePageSearchPane());
		groupPane.addSearchPane(new SGCustomerServiceRequestHomePageSearchByDatePane());
		// The update pane gets the same add background as the catalog pane above, but its icon is
		// left unchanged.
		SGCustomerServiceRequestHomePageUpdatePane updatePane = new SGCustomerServiceRequestHomePageUpdatePane();
		updatePane.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
		groupPane.addSearchPane(updatePane);

		// The SG tab's title is read from the address bundle rather than the sales bundle used by
		// most tabs.
		addTabPane(sgTabPane, AddressUtil.getString("CVAddressHomePage.SG"));

		// Customer Parts	 
		final HomePageTabPane customerPartTabPane = new HomePageTabPane(1, 1);
		groupPane = customerPartTabPane.getGroupPane(0);
		groupPane.addSearchPane(new SalesOrderHomePageAddCustomerPartPane());
		groupPane.addSearchPane(new SalesOrderHomePageSearchCustomerPartPane());
		// The customer parts tab takes its supply chain title from the purchasing bundle.
		addTabPane(customerPartTabPane, PurchasingUtil.getString("VgHomePage.SupplyChainParts")); //$NON-NLS-1$
		
		// The control tab splits setup panes into three groups: salesmen; SO approvals, incoterms
		// and discount codes; then SO boilerplates and projects.
		final HomePageTabPane controlTabPane = new HomePageTabPane(1, 3);
		groupPane = controlTabPane.getGroupPane(0);

		// A salesman heading precedes the add pane and the three salesman searches: lookup, by
		// salesman ID and by last name.
		groupPane.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.Salesman"));
		groupPane.addSearchPane(new SalesOrderHomePageAddSalesmanPane());
		groupPane.addSearchPane(new SalesmanHomePageLookupSearchPane());
		groupPane.addSearchPane(new SalesmanHomePageBySalesmanIDSearchPane());
		groupPane.addSearchPane(new SalesmanHomePageByLastNameSearchPane());
		
		groupPane = controlTabPane.getGroupPane(1);
		groupPane.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.SoApproval"));
		groupPane.addSearchPane(new SalesOrderHomePageAddSOReviewPane());
		groupPane.addSearchPane(new SOReviewHomePageAllSearchPane());
		
		groupPane.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.Incoterm"));
		groupPane.addSearchPane(new SalesOrderHomePageAddIncotermPane());
		groupPane.addSearchPane(new IncotermHomePageAllSearchPane());
		
		groupPane.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.DiscountCodeSettings"));
        groupPane.addSearchPane(new SalesOrderHomePageAddPartDiscountPane());
        groupPane.addSearchPane(new SalesOrderDiscountHomePageSearchPane());
		groupPane = controlTabPane.getGroupPane(2);
		
		groupPane.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.SoBoilerplate"));// SO boiler plate
		groupPane.addSearchPane(new SalesOrderHomePageAddSOBPPane());
		groupPane.addSearchPane(new SOBoilerPlateHomePageLookupSearchPane());// Look up boiler plate
		groupPane.addSearchPane(new SOBoilerPlateHomePageByBoilerPlateIDSearchPane());// Search boiler plate by SO boiler plate ID

		groupPane.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.Project"));// Project
		groupPane.addSearchPane(new SalesOrderHomePageAddProjectPane());
		groupPane.addSearchPane(new SalesOrderHomePageLookupProjectPane());
		groupPane.addSearchPane(new SalesOrderHomePageSearchProjectByProjectPane());
		
		addTabPane(controlTabPane, SalesUtil.getString("SalesOrderHomePage.Control")); //$NON-NLS-1$
		// The title is set once, after every tab has been added.
		setTitle(SalesUtil.getString("SalesOrderHomePage.Title")); //$NON-NLS-1$
	}

}
