/*
 * Home-page search entry whose search returns the past-due PO print window, filled with the
 * vendors that currently have past-due orders.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.ArrayList;
import java.util.Collection;

public class PurchaseOrderHomePagePrintPastDueSearchPane extends
		HomePageBaseSearchPane {

	public PurchaseOrderHomePagePrintPastDueSearchPane() {
		super(PurchasingUtil
				.getString("PurchaseOrderHomePage.2PrintPastDuePO"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		PurchaseOrderHomePagePrintPastDuePO ui = new PurchaseOrderHomePagePrintPastDuePO();
		Collection result = PurchasingServerActionManager.getInstance()
				.findPoDueVendors();

		// The service result must be an ArrayList or null; any other collection type makes this
		// cast throw. A null result leaves the window empty.
		ui.setVO((ArrayList) result);
		return ui;
	}
}
