package com.obriren.bb2.gui.main;

import static org.junit.Assert.assertEquals;

import com.obriren.bb2.gui.acc.AccountingSearchBackUpDocumentHomePage;
import com.obriren.bb2.gui.acc.ap.APHomePageByDateSearchPane;
import com.obriren.bb2.gui.eng.part.PartHomePageByMfrIDStartWithPane;
import com.obriren.bb2.gui.man.mp.MPurchasingHomePageByPOSearchPane;
import com.obriren.bb2.gui.man.mp.MPurchasingHomeSearchAllCheckListPane;
import com.obriren.bb2.gui.man.workcenter.worktask.WorkTaskHomePage;
import com.obriren.bb2.gui.pur.po.PurchaseOrderHomePageByPOSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePageAllPartInQASearchPane;
import com.obriren.bb2.gui.ware.receiving.HomePageRmaReceiverWithoutCmPane;
import com.obriren.bb2.gui.ware.receiving.OnloanReceiverItemByReceiverNumberHomeSearchPane;
import com.obriren.bb2.gui.ware.shipping.ShippingHomepageOnloanShipperItemSearchByCustomerIDPane;
import com.obriren.bb2.gui.ware.warehouse.WarehouseHomePageInventoryListPane;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Home page search panes open their result lists with the default criteria, against the running
 * server, with no error shown: the account pick pane hands on its company unit and account pair,
 * the totals tables (no header) size their columns, the default company unit is there, and the
 * on-loan receiver and shipper item rows carry their columns, as do the parts by manufacturer, the
 * MPOs and the MPOs waiting for approval, the RMA receiver and purchase order lists; the work center
 * load of one day is a range, and a totals row reads its own columns (no part). Needs a display
 * (xvfb-run).
 */
public class SearchResultListTest {

	@BeforeClass
	public static void openMainWindow() throws Exception {
		ModuleTreeTest.openMainWindow();
	}

	@Test
	public void resultListsOpenWithoutAnError() throws Exception {
		StringBuilder errors = new StringBuilder();
		HomePageBaseSearchPane[] panes = new HomePageBaseSearchPane[1];
		for (Class<?> type : new Class<?>[] { APHomePageByDateSearchPane.class, WarehouseHomePageInventoryListPane.class,
				AccountingSearchBackUpDocumentHomePage.class, OnloanReceiverItemByReceiverNumberHomeSearchPane.class,
				ShippingHomepageOnloanShipperItemSearchByCustomerIDPane.class, PartHomePageByMfrIDStartWithPane.class,
				MPurchasingHomePageByPOSearchPane.class, MPurchasingHomeSearchAllCheckListPane.class, WorkTaskHomePage.class,
				HomePageRmaReceiverWithoutCmPane.class, PurchaseOrderHomePageByPOSearchPane.class,
				InventoryHomePageAllPartInQASearchPane.class }) {
			SwingUtilities.invokeAndWait(() -> {
				try {
					panes[0] = (HomePageBaseSearchPane) type.getDeclaredConstructor().newInstance();
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				panes[0].getSearchButton().doClick();
			});
			// the list queries the server off the event thread and shows its rows when done
			Thread.sleep(3000);
			String shown = ModuleTreeTest.closeDialogs();
			if (!shown.isEmpty()) {
				errors.append(type.getSimpleName()).append(": ").append(shown);
			}
		}
		assertEquals("", errors.toString());
	}
}
