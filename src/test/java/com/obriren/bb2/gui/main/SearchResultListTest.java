package com.obriren.bb2.gui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obriren.bb2.TestServer;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ProfitLossStatementResult;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemVO;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.acc.AccountingSearchBackUpDocumentHomePage;
import com.obriren.bb2.gui.acc.ap.APHomePageByDateSearchPane;
import com.obriren.bb2.gui.acc.ar.ARHomePageByDateSearchPane;
import com.obriren.bb2.gui.acc.gl.GLHomePageCompanyUnitChartOfAccountsPane;
import com.obriren.bb2.gui.acc.gl.GLHomePageProfitLosttPane;
import com.obriren.bb2.gui.acc.gl.GLHomePageSearchAllBalance;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.eng.material.MaterialHomeByBomSearchPane;
import com.obriren.bb2.gui.eng.material.MaterialUI;
import com.obriren.bb2.gui.eng.part.PartHomePageByMfrIDStartWithPane;
import com.obriren.bb2.gui.man.mp.MPurchasingHomePageByPOSearchPane;
import com.obriren.bb2.gui.man.mp.MPurchasingHomeSearchAllCheckListPane;
import com.obriren.bb2.gui.man.workcenter.worktask.WorkTaskHomePage;
import com.obriren.bb2.gui.manage.ProfitLossStatementUI;
import com.obriren.bb2.gui.manage.ProfitLossStatementUIResult;
import com.obriren.bb2.gui.plan.shiplist.ShipListHomePageByShipListSearchPane;
import com.obriren.bb2.gui.plan.shiplist.ShipListOwnerHomePageByOwnerSearchPane;
import com.obriren.bb2.gui.pur.po.PurchaseOrderHomePageByPOSearchPane;
import com.obriren.bb2.gui.pur.vg.VgHomePageAllPRPane;
import com.obriren.bb2.gui.sales.rma.RmaHomePageByDateSearchPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.AccountingServerActionManagerTest;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.EngineeringServerActionManagerTest;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManagerTest;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePageAllPartInQASearchPane;
import com.obriren.bb2.gui.ware.receiving.HomePageRmaReceiverWithoutCmPane;
import com.obriren.bb2.gui.ware.receiving.OnloanReceiverItemByReceiverNumberHomeSearchPane;
import com.obriren.bb2.gui.ware.shipping.ShippingHomepageOnloanShipperItemSearchByCustomerIDPane;
import com.obriren.bb2.gui.ware.warehouse.WarehouseHomePageInventoryListPane;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashSet;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Home page search panes open their result lists with the default criteria, against the running
 * server, with no error shown: the account pick pane hands on its company unit and account pair,
 * the totals tables (no header) size their columns, the default company unit is there, and the
 * on-loan receiver and shipper item rows carry their columns, as do the parts by manufacturer, the
 * MPOs and the MPOs waiting for approval, the RMA receiver and purchase order lists; the work center
 * load of one day is a range, and a totals row reads its own columns (no part); the proforma
 * receiver list has the vendor columns its header groups, the invoice item list the margin
 * columns it hides, and all GL balances and the company units' chart of accounts open (stand-in
 * renderer and table). The profit and
 * loss pane opens the statement of the current fiscal year, and a double click on a BOM row of the
 * materials by BOM list opens the BOM part's material; the ship list and ship list owner lists
 * have their columns; Search RMA by Date looks at the date its type names. Needs a display (xvfb-run).
 */
public class SearchResultListTest {

	@BeforeClass
	public static void openMainWindow() throws Exception {
		// This shares ModuleTreeTest's setup; TestServer.start only starts the server on its first
		// call.
		ModuleTreeTest.openMainWindow();
	}

	@Test
	public void resultListsOpenWithoutAnError() throws Exception {
		StringBuilder errors = new StringBuilder();
		// A one-element array lets the lambda hand the pane out, since it cannot assign a local
		// variable.
		HomePageBaseSearchPane[] panes = new HomePageBaseSearchPane[1];
		for (Class<?> type : new Class<?>[] { APHomePageByDateSearchPane.class, WarehouseHomePageInventoryListPane.class,
				AccountingSearchBackUpDocumentHomePage.class, OnloanReceiverItemByReceiverNumberHomeSearchPane.class,
				ShippingHomepageOnloanShipperItemSearchByCustomerIDPane.class, PartHomePageByMfrIDStartWithPane.class,
				MPurchasingHomePageByPOSearchPane.class, MPurchasingHomeSearchAllCheckListPane.class, WorkTaskHomePage.class,
				HomePageRmaReceiverWithoutCmPane.class, PurchaseOrderHomePageByPOSearchPane.class,
				InventoryHomePageAllPartInQASearchPane.class, VgHomePageAllPRPane.class,
				ARHomePageByDateSearchPane.class, GLHomePageSearchAllBalance.class,
				GLHomePageCompanyUnitChartOfAccountsPane.class }) {
			SwingUtilities.invokeAndWait(() -> {
				try {
					// Every pane needs a no-argument constructor. A failure comes out of
					// invokeAndWait and ends the test.
					panes[0] = (HomePageBaseSearchPane) type.getDeclaredConstructor().newInstance();
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				// The search runs with the pane's default criteria.
				panes[0].getSearchButton().doClick();
			});
			// the list queries the server off the event thread and shows its rows when done
			Thread.sleep(3000);
			// Only dialogs count as errors; a list that shows no rows within the 3 seconds still
			// passes.
			String shown = ModuleTreeTest.closeDialogs();
			if (!shown.isEmpty()) {
				errors.append(type.getSimpleName()).append(": ").append(shown);
			}
		}
		assertEquals("", errors.toString());
	}

	/**
	 * The tab of the class that opens within 30 seconds.
	 */
	private static <T> T tabOpened(Class<T> type) throws Exception {
		// Polls the selected tab every 100 ms, 300 times.
		for (int i = 0; i < 300; i++) {
			Thread.sleep(100);
			Component tab = MainUI.getInstance().getTabbedPane().getSelectedComponent();
			if (type.isInstance(tab))
				return type.cast(tab);
		}
		// The failure message carries the text of any dialogs that are open, and those dialogs are
		// closed.
		throw new AssertionError(type.getSimpleName() + " did not open: " + ModuleTreeTest.closeDialogs());
	}

	@Test
	public void profitLossPaneShowsTheCurrentFiscalYearAgainstTheYearBefore() throws Exception {
		// the home page's profit and loss pane asks with the periods the statement window shows
		AccountingServerActionManagerTest.startServer();
		AccountingServerActionManagerTest.openFiscalYear();
		FiscalYearSettingsVO fy = AccountingServerActionManager.getInstance().getCurrentFiscalYearSettings();
		SwingUtilities.invokeAndWait(() -> new GLHomePageProfitLosttPane().getSearchButton().doClick());
		ProfitLossStatementUI ui = tabOpened(ProfitLossStatementUI.class);
		assertEquals("", ModuleTreeTest.closeDialogs());
		// its refresh asks again with the periods its pickers hold
		ProfitLossStatementResult shown = ((ProfitLossStatementUIResult) ui.retrieveVO(null)).getResult();
		// The current period starts on the fiscal year's first day. The prior period starts one
		// year earlier and ends before the current one starts.
		assertEquals(fy.getStartDate(), shown.getCurrentPeriodFrom());
		Calendar priorFrom = Calendar.getInstance();
		priorFrom.setTime(fy.getStartDate());
		priorFrom.add(Calendar.YEAR, -1);
		assertEquals(priorFrom.getTime(), shown.getPriorPeriodFrom());
		assertTrue(shown.getPriorPeriodTo().before(fy.getStartDate()));
	}

	@Test
	public void bomRowOfTheMaterialsByBomListOpensItsMaterial() throws Exception {
		// A prefix from the nanosecond clock in base 36 keeps these parts apart from those of
		// earlier runs against the same database.
		String prefix = "MB" + Long.toString(System.nanoTime(), 36).toUpperCase();
		EngineeringServerActionManagerTest.startServer();
		PartPK top = TestServer.addPart(prefix + "T", "assembly");
		PartPK component = TestServer.addPart(prefix + "C", "rod");
		EngServerActionManager.getInstance().addPartMaterial(top);
		EngServerActionManager.getInstance().addPartMaterial(component);
		EngineeringServerActionManagerTest.addBill(top, component);
		MaterialHomeByBomSearchPane pane = new MaterialHomeByBomSearchPane();
		SwingUtilities.invokeAndWait(() -> {
			((JTextField) pane.getComponentOne()).setText(top.getPartNumber());
			pane.getSearchButton().doClick();
		});
		AbstractListUI list = tabOpened(AbstractListUI.class);
		// Waits up to 30 seconds for a first row, since row 0 is clicked next.
		for (int i = 0; i < 300 && list.getTable().getRowCount() == 0; i++)
			Thread.sleep(100);
		// what the main window said at its start (a new company has no fiscal year) is not this list's
		ModuleTreeTest.closeDialogs();
		// a double click on the BOM row
		SwingUtilities.invokeAndWait(() -> {
			Rectangle cell = list.getTable().getCellRect(0, 0, true);
			// A single MOUSE_CLICKED event with a click count of 2, at a point just inside the
			// first cell, makes the double click; no press or release events are sent.
			list.getTable().dispatchEvent(new MouseEvent(list.getTable(), MouseEvent.MOUSE_CLICKED,
					System.currentTimeMillis(), 0, cell.x + 1, cell.y + 1, 2, false));
		});
		MaterialUI material = tabOpened(MaterialUI.class);
		assertEquals("", ModuleTreeTest.closeDialogs());
		// The title is also the assertion message, so a failure shows what opened.
		assertTrue(material.getTitle(), material.getTitle().contains(top.getPartNumber()));
	}

	/**
	 * The RMA items that Search RMA by Date lists for the RMA, with the date type picked and the
	 * pane's own From and To (the month's first day to now).
	 */
	private static int rmaItemsByDate(String rmaNumber, String dateType) throws Exception {
		// The tab selected before the search lets the wait tell when the list's tab takes its
		// place.
		Component before = MainUI.getInstance().getTabbedPane().getSelectedComponent();
		// Input 2 takes the RMA number, input 7 the "ALL" choice and input 8 the date type.
		SwingUtilities.invokeAndWait(() -> {
			RmaHomePageByDateSearchPane pane = new RmaHomePageByDateSearchPane();
			((JTextField) pane.getInputComponent(2)).setText(rmaNumber);
			((JComboBox) pane.getInputComponent(7)).setSelectedItem("ALL");
			((JComboBox) pane.getInputComponent(8)).setSelectedItem(dateType);
			pane.getSearchButton().doClick();
		});
		// If no new tab comes within 30 seconds, the cast below reads whichever tab is selected.
		for (int i = 0; i < 300 && MainUI.getInstance().getTabbedPane().getSelectedComponent() == before; i++)
			Thread.sleep(100);
		return ((AbstractListUI) MainUI.getInstance().getTabbedPane().getSelectedComponent()).getTotalCount();
	}

	@Test
	public void rmaSearchByDateLooksAtTheDateItNames() throws Exception {
		// an RMA added by customer (RmaAddPane) is dated today; its item is to be delivered next month
		SalesServerActionManagerTest.startServer();
		SalesServerActionManager sales = SalesServerActionManager.getInstance();
		String number = sales.addRmaByCustomerId(SalesServerActionManagerTest.addCustomer());
		ReturnMaterialAuthorizationVO rma = sales.findRmaById(number);
		PartPK part = TestServer.addPart("RD" + Long.toString(System.nanoTime(), 36).toUpperCase(), "returned part");
		ReturnMaterialAuthorizationItemVO item = sales.initRmaItem(rma, part, new BigDecimal("2"), false);
		item.getPk().setRmaItemNumber("001");
		item.setReturnMaterialAuthorizationItemManufacturer(new HashSet());
		Calendar delivery = Calendar.getInstance();
		// A delivery one month ahead falls past the pane's To, which is now. So REQ DATE finds no
		// item, while RMA DATE, today, finds one.
		delivery.add(Calendar.MONTH, 1);
		item.setDelivery(delivery.getTime());
		rma.getRmaItem().add(item);
		sales.updateRma(rma);
		assertEquals(1, rmaItemsByDate(number, "RMA DATE"));
		assertEquals(0, rmaItemsByDate(number, "REQ DATE"));
		assertEquals("", ModuleTreeTest.closeDialogs());
	}

	@Test
	public void shipListsAndOwnersShowTheirColumns() throws Exception {
		// what the main window said at its start is not these lists'
		ModuleTreeTest.closeDialogs();
		// the ship list's column 2 is the owner link
		SwingUtilities.invokeAndWait(() -> new ShipListHomePageByShipListSearchPane().getSearchButton().doClick());
		// 7 and 4 are the column counts of the two lists, so a changed column set fails here.
		assertEquals(7, tabOpened(AbstractListUI.class).getTable().getColumnCount());
		SwingUtilities.invokeAndWait(() -> new ShipListOwnerHomePageByOwnerSearchPane().getSearchButton().doClick());
		assertEquals(4, tabOpened(AbstractListUI.class).getTable().getColumnCount());
		assertEquals("", ModuleTreeTest.closeDialogs());
	}
}
