/*
 * Searches purchase order items by part number text and part type. getSearchResultUI reads both
 * inputs once and builds an item list whose paged query and count use those fixed values. Quick
 * search inside that list uses only the typed text, with an empty part type.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

/**
 * File :   PurchaseOrderHomePageByPNSearchPane.java
 * Desc :   Purchase order item search pane by part number
 */
@SuppressWarnings("serial")
public class PurchaseOrderHomePageByPNSearchPane extends HomePageDoubleRowSearchPane {

	/**
	 * After construction, the part type combo is set to the empty item.
	 */
	public PurchaseOrderHomePageByPNSearchPane() {

		super(
				PurchasingUtil.getString("PurchaseOrderHomePageByPNSearchPane.Super"),
				PurchasingUtil.getString("PurchaseOrderHomePageByPNSearchPane.Type"),
				new PartNumberBrowsePane(),
				new PartTypeWithAllComboBox(),
				PurchasingUtil.getString("PurchaseOrderHomePageByPNSearchPane.2SearchbyPN"));

			((PartTypeWithAllComboBox)getComponentTwo()).setSelectedItem("");

	}

	public ClientUI getSearchResultUI() throws ServerActionException {

		// Both values are read once into finals, so editing the pane later does not change an
		// already opened result list; the part number is trimmed of surrounding blanks.
		final String number = ((PartNumberBrowsePane)getComponentOne()).getText().trim();
		final String partType = ((PartTypeWithAllComboBox) getComponentTwo()).getSelectedItem().toString();

        PurchaseOrderItemListUI ui = new PurchaseOrderItemListUI(false){


		public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return PurchasingServerActionManager.getInstance().findPurchaseOrderItemsByPartNumberLike(number, partType, firstIndex, maxLength);
			}


			public int getTotalCount() throws ServerActionException {
				return PurchasingServerActionManager.getInstance().getPurchaseOrderItemCountByPartNumberLike(number, partType);
			}

			// Quick search ignores the chosen part type and passes "", so it matches on the typed
			// text alone.
			public Collection getDataOnQuickSearch(String searchText,
					 int firstIndex, int length)
					 throws ServerActionException {
				return PurchasingServerActionManager.getInstance().findPurchaseOrderItemsByPartNumberLike(searchText, "", firstIndex, length);
			}


			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return PurchasingServerActionManager.getInstance().getPurchaseOrderItemCountByPartNumberLike(searchText, "");
			}

			/**
			 * Get the title on quick search button is pressed
			 */
			public String getQuickSearchTitle(String searchText) {
				// Reuses the HeaderTitle key that setHeaderTitle fills below, here with the search
				// text and an empty second argument.
				return PurchasingUtil.getString("PurchaseOrderHomePageByPNSearchPane.HeaderTitle", new String[]{searchText, ""});
			}
		};


		ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageByPNSearchPane.Title"));
		// The header is filled with the captured number and part type, in that order.
		ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePageByPNSearchPane.HeaderTitle", new String[] {number, partType}));

		return ui;
	}

}
