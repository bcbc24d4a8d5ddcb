/*
 * An abstract list of loans waiting to ship, with rows of type OnLoanListResult and actions from
 * OnLoanActionManager. Subclasses supply the query. The first column is a link: a click fetches
 * the loan's shipping data from the warehouse server and opens it in a new OnLoanShipUI tab.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnLoanListResult;
import com.obriren.bb2.common.ShippingResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import twaver.table.TTable;

/**
 * List of open loans waiting to ship; clicking a loan number in the first column opens the ship
 * screen for that loan. Subclasses supply the query.
 */
public abstract class OnLoanShipListUI extends AbstractListUI {

	protected AbstractActionManager createActionManager() {
		return new OnLoanActionManager(this);
	}

	public String getHeaderTitle() {
		return WareHouseUtil.getString("OnLoanListUI.SearchOnLoan");
	}

	protected Class getVOClass() {
		return OnLoanListResult.class;
	}

	public TTable createTable() {
		BaseListTable table = (BaseListTable) super.createTable();
		// The link is on column 0 only, which must hold the loan number.
		table.setHyperAction(0, new HyperLinkAction() {
			public void hyperLinkClicked(int row, int col, Object value) {
				try {
					// The clicked cell's text is sent to the server as the loan number.
					ShippingResult result = WarehouseServerActionManager.getInstance().getOnLoanShippingResult(value.toString());
					OnLoanShipUI ui = new OnLoanShipUI();
					ui.setVO(result);
					MainUI.getInstance().showTab(ui);
				} catch (ServerActionException ex) {
					ClientUtil.showException(ex);
				}
			}
		});
		return table;
	}
}
