/*
 * Checks the management queries of ManageServerActionManager against a server started once for the
 * class. Most tests first add data through the other server action managers, such as vendors,
 * purchase orders, work orders and invoices, then read the info-center results and per-month maps
 * to see that the data is counted. Every test shares the server's database, so counts are taken
 * before and after, and most are compared with at least rather than exactly. Two tests build the
 * Swing info screens and show a freshly retrieved result a second time, checking that a refresh
 * replaces rows and chart lines instead of adding to them.
 */
package com.obriren.bb2.gui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obriren.bb2.TestServer;
import com.obriren.bb2.common.AccountInfoCenterResult;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.InfoByMonthResult;
import com.obriren.bb2.common.InventoryAmountByMonth;
import com.obriren.bb2.common.OnTimeAgent;
import com.obriren.bb2.common.PurchaseOnTimeResult;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.PurchasingInfoCenterResult;
import com.obriren.bb2.common.SalesOnTimeResult;
import com.obriren.bb2.common.WorkOrderInfoCenterResult;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.manage.AccountingInfoCenterUI;
import com.obriren.bb2.gui.manage.InfoByMonthChartUI;
import com.obriren.bb2.gui.manage.MonthandInfoByMonthChartResult;
import com.obriren.bb2.gui.manage.PurchaseInfoByMonthUI;

import java.lang.reflect.Field;

import java.util.Calendar;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

import twaver.chart.LineChart;

/**
 * The management jobs of gui/manage (the home page panes, info centers, their charts and lists)
 * through ManageServerActionManager against the running server.
 */
public class ManageServerActionManagerTest {

	/**
	 * Singleton fetched once in startServer and shared by every test; no test reassigns it.
	 */
	private static ManageServerActionManager manager;

	@BeforeClass
	public static void startServer() throws Exception {
		// The server is started before the manager is fetched, so every query below goes to the
		// running server.
		TestServer.start();
		manager = ManageServerActionManager.getInstance();
	}

	@Test
	public void purchasingInfoCenterCountsOrdersMade() throws Exception {
		// Read before the new orders exist; it is the baseline for the at-least check below.
		int before = manager.getPurchasingInfoCenterResult().getCurrentMonthPoAddedCount().intValue();
		// "MV" plus System.nanoTime in base 36, upper-cased, so each run adds a vendor under a new
		// id.
		String vendor = "MV" + Long.toString(System.nanoTime(), 36).toUpperCase();
		CustomerVendorAddressVO address = new CustomerVendorAddressVO();
		address.setId(vendor);
		address.setName("vendor " + vendor);
		address.setVendorFlag("Y");
		AddressServerActionManager.getInstance().addCustomerVendorAddress(address);
		PurchasingServerActionManager purchasing = PurchasingServerActionManager.getInstance();
		// The first order is kept so that its stored currency can pick the monthly bucket later;
		// the second order only adds to the count.
		PurchaseOrderVO first = purchasing.addPurchaseOrder(vendor);
		purchasing.addPurchaseOrder(vendor);

		// ManagementHomePagePurchasingPane and PurchasingInfoCenterPane
		PurchasingInfoCenterResult result = manager.getPurchasingInfoCenterResult();
		// At least two more than before, since both orders were made this month and other tests
		// may add orders as well.
		assertTrue(result.getCurrentMonthPoAddedCount().intValue() >= before + 2);
		assertTrue(result.getFyPoAddedCount().intValue() >= 2);
		// PurchaseInfoByMonthUI: this month of the orders' currency
		String currency = purchasing.getPurchaseOrderByPoNumber(first.getPurchaseOrderNumber()).getCurrency();
		// The map is keyed first by currency, then by the first date of a month; the orders'
		// currency and this month's first date select the bucket that holds the two new orders.
		InfoByMonthResult month = manager.getPurchaseInfoByMonth(12).getInfoByMonthMap().get(currency)
				.get(BB2Util.getMonthFirstDate(new Date()));
		assertTrue(month.getTotalCount().intValue() >= 2);
		// Asking for 12 months yields exactly 12 month entries for the currency, whether or not a
		// month has orders.
		assertEquals(12, manager.getPurchaseInfoByMonth(12).getInfoByMonthMap().get(currency).size());
		assertNotNull(manager.getPurchaseInfoByFiscalYear().getInfoByMonthMap().get(currency));
		assertNotNull(manager.getPOFiscalYearInfoCenter().getInfoByMonthMap().get(currency));
	}

	@Test
	public void workOrderInfoCenterCountsOpenAndPastDue() throws Exception {
		WorkOrderInfoCenterResult before = manager.getWorkOrderInfoCenterResult();
		WorkOrderVO order = WorkOrderServerActionManagerTest.addWorkOrder(WorkOrderServerActionManagerTest.addVendor(), "2");
		WorkOrderItemVO item = (WorkOrderItemVO) order.getWorkOrderItem().iterator().next();
		// Three days back, 3 × 86,400,000 ms, so the item is past due by the time the order is
		// approved.
		item.setDateRequired(new Date(System.currentTimeMillis() - 3 * 86400000L));
		// The changed date is saved first, and approval then works on the order read back by its
		// number.
		WorkOrderServerActionManager.getInstance().updateWorkOrder(order);
		WorkOrderServerActionManagerTest.approve(WorkOrderServerActionManager.getInstance().getWorkOrderByWo(order.getWorkOrderNumber()));
		// ManagementHomePageWorkOrderPane: the open and past-due counts of WorkOrderInfoCenterUI
		WorkOrderInfoCenterResult result = manager.getWorkOrderInfoCenterResult();
		// Exact equality only holds if no other order is opened, closed or falls due between the
		// two reads.
		assertEquals(before.getOpenWOCount().intValue() + 1, result.getOpenWOCount().intValue());
		assertEquals(before.getPastDueWOCount().intValue() + 1, result.getPastDueWOCount().intValue());
	}

	@Test
	public void homePagePanesAndChartsComputed() throws Exception {
		// the panes of ManagementHomePage
		assertNotNull(manager.getSalesInfoCenterResult());
		assertNotNull(manager.getWareHousingInfoCenterResult());
		assertNotNull(manager.getWorkOrderInfoCenterResult());
		assertNotNull(manager.getQualityInfoCenterResult());
		assertNotNull(manager.getAccountInfoCenterResult());
		assertNotNull(manager.getSalesOrderOnTimeResult());
		assertNotNull(manager.getPurchaseOrderOnTimeResult());
		// the monthly charts: one value a month
		assertEquals(6, manager.getOverIssueItemByMonth(6).getIssuedByMonthList().size());
		assertTrue(manager.getFiscalYearOutputValue().getMonthOutputValues().size() >= 12);
		// the dashboard's inventory chart: three months, three values
		Calendar from = Calendar.getInstance();
		// Two months back through today covers three calendar months (m-2, m-1 and m), hence three
		// values in each cost list.
		from.add(Calendar.MONTH, -2);
		InventoryAmountByMonth inventory = manager.getInventoryAmountByDate(from.getTime(), new Date());
		assertEquals(3, inventory.getStdCost().size());
		assertEquals(3, inventory.getAvgCost().size());
	}

	@Test
	public void accountingInfoBoxRefreshShowsEachRowOnce() throws Exception {
		// Accounting setup and one new invoice make sure the accounting result has rows to lay
		// out.
		AccountingServerActionManagerTest.accountingSetup();
		AccountingServerActionManagerTest.newInvoice("70");
		// ManagementHomePageAccountingPane opens AccountingInfoCenterUI; its Refresh shows the result again
		AccountingInfoCenterUI ui = new AccountingInfoCenterUI();
		// retrieveVO(null) asks the server for a new result and setVO lays it out, as the screen's
		// Refresh does.
		ui.setVO((AccountInfoCenterResult) ui.retrieveVO(null));
		// The center pane's preferred height after the first display is the reference; it would
		// grow if the second setVO appended rows instead of replacing them.
		int height = ui.getCenterPane().getPreferredSize().height;
		ui.setVO((AccountInfoCenterResult) ui.retrieveVO(null));
		assertEquals(height, ui.getCenterPane().getPreferredSize().height);
	}

	@Test
	public void monthChartRefreshShowsEachLineOnce() throws Exception {
		PurchasingServerActionManager.getInstance().addPurchaseOrder(WorkOrderServerActionManagerTest.addVendor());
		// PurchasingInfoCenterPane opens PurchaseInfoByMonthUI with 12 months; its Refresh shows them again
		PurchaseInfoByMonthUI ui = new PurchaseInfoByMonthUI();
		ui.setVO(new MonthandInfoByMonthChartResult("12", manager.getPurchaseInfoByMonth(12)));
		MonthandInfoByMonthChartResult result = (MonthandInfoByMonthChartResult) ui.retrieveVO(null);
		ui.setVO(result);
		// The chart is a private field of InfoByMonthChartUI, so it is read through reflection
		// with access turned on.
		Field field = InfoByMonthChartUI.class.getDeclaredField("chart");
		field.setAccessible(true);
		LineChart chart = (LineChart) field.get(ui);
		// One line per currency, so the chart's data box holds exactly as many elements as the map
		// has currencies after the refresh.
		assertEquals(result.getChartResult().getInfoByMonthMap().size(), chart.getDataBox().size());
		// One x-axis label per month asked for.
		assertEquals(12, chart.getXScaleTextList().size());
	}

	@Test
	public void onTimeAndMarginLists() throws Exception {
		// SalesInfoCenterPane and PurchasingInfoCenterPane send a new agent: the last two months and
		// the fiscal year
		SalesOnTimeResult sales = manager.getSalesOnTimeResult(new OnTimeAgent());
		assertEquals(3, sales.getItems().size());
		assertEquals(-5, sales.getDay1().intValue());
		PurchaseOnTimeResult purchase = manager.getPurchaseOnTimeResult(new OnTimeAgent());
		assertEquals(3, purchase.getItems().size());
		assertEquals(5, purchase.getDay2().intValue());
		// SalesOrder12MonthMarginResultsListUI: count and page agree
		int count = manager.getSalesOrder12MonthMarginResultsCount();
		// A page of 50 from offset 0 holds every row when there are fewer than 50, and 50
		// otherwise, e.g. a count of 7 gives 7.
		assertEquals(Math.min(count, 50), manager.findSalesOrder12MonthMarginResults(0, 50).size());
	}
}
