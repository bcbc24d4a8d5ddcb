/*
 * Searches open purchase orders by number from a single text field, which is prefilled with a
 * year-based prefix. getSearchResultUI returns a list of open orders matching the input, and quick
 * search in that list runs the same open-order server calls with the new text. An extra operation
 * button on the list opens a separate tab listing all purchase orders without any filter.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIOperationButton;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

/**
 * File :   PurchaseOrderHomePageByPOSearchPane.java
 * Desc :   Purchase order number search open po pane
 */
@SuppressWarnings("serial")
public class PurchaseOrderHomePageByPOSearchPane extends HomePageSingleTextFieldSearchPane {

	/**
	 * initialize the purchase order home page search panel
	 */
	public PurchaseOrderHomePageByPOSearchPane() {
		super(PurchasingUtil.getString("PurchaseOrderHomePageByPOSearchPane.SearchOPENPO"), true);

		// The field starts with ClientUtil.getSearchPrefixWithYear("P"), so the user only types
		// the rest of the number.
		getTextField().setText(
				ClientUtil.getSearchPrefixWithYear("P"));

	}

	/**
	 * input is final so the anonymous list and its initializer can use it.
	 */
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		PurchaseOrderListUI ui = new PurchaseOrderListUI(false) {

			{
				// The initializer puts the searched text into the list's quick-search box so the
				// opened list shows what it was filtered by.
				super.getOperationPane().setSearchText(input);
			}

			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				// Uses the same input as getTotalCount so paging totals match the returned rows.
				return PurchasingServerActionManager.getInstance().findOpenPurchaseOrder(input, firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderCount(input);
			}

			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderCount(searchText);
			}

			/**
			 * Get the current data and perform a quick search with searchText on server side
			 */
			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int length)
			throws ServerActionException {
				// Quick search swaps in the new text but keeps the open-order filter.
				return PurchasingServerActionManager.getInstance().findOpenPurchaseOrder(searchText, firstIndex, length);
			}

			/**
			 * Get the title on quick search button is pressed
			 */
			public String getQuickSearchTitle(String searchText) {
				// The title does not depend on searchText.
				return PurchasingUtil.getString("PurchaseOrderHomePageByPOSearchPane.Title");
			}

		};

		// The button is attached to this result list's operation pane.
		ListUIOperationButton btn = new ListUIOperationButton(PurchasingUtil.getString("PurchaseOrderHomePageByPOSearchPane.AllPO"));
		ui.getOperationPane().addRelationButton(btn);
        btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Each click builds a fresh unfiltered list of all purchase orders and opens it in
				// a new tab.
				PurchaseOrderListUI ui = new PurchaseOrderListUI(false) {

					public Collection queryFromServer(int firstIndex, int length)
							throws ServerActionException {
						return PurchasingServerActionManager.getInstance().findAllPurchaseOrders(firstIndex, length);
					}

					public int getTotalCount() throws ServerActionException {
						return PurchasingServerActionManager.getInstance().getAllPurchaseOrdersCount();
					}
				};
				ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageByPOSearchPane.Title"));
				// The header is filled with an empty string because this list has no search text.
				ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePageByPOSearchPane.HeaderTitle", ""));					
				MainUI.getInstance().showTab(ui);

			}
        });
        ClientUtil.setupWindow(btn);

		ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageByPOSearchPane.Title"));
		// The header title is filled with the searched input.
		ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePageByPOSearchPane.HeaderTitle", input));

		return ui;
	}
}
