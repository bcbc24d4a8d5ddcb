/*
 * Searches parts in work-in-process by work order, part number, part type and an ID chosen from
 * vendor addresses. The constructor builds four labelled input rows. getSearchResultUI returns a
 * paged list whose count, page and total queries all send the same four criteria to
 * WarehouseServerActionManager. The list shows a totals pane filled from the server's total
 * result, and its title and header share one resource key.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.PartInWipForIDListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DefaultListUITotalInfoPane;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class InventoryHomePageSearchWIPByIDPane extends
		HomePageMultiRowSearchPane {

	public InventoryHomePageSearchWIPByIDPane() {
		// Labels and input components pair up by array position, and getValue(0) to getValue(3)
		// below depend on this same order. Reordering either array changes which criterion each
		// getter reads.
		super(
				new String[] {
						WareHouseUtil
								.getString("InventoryHomePageSearchWIPByIDPane.WorkOrder"),
						WareHouseUtil
								.getString("InventoryHomePageSearchInventoryByLocationPane.PartNumber"),
						WareHouseUtil
								.getString("InventoryHomePageSearchInventoryByLocationPane.PartType"),
						WareHouseUtil
								.getString("InventoryHomePagePartsIssuedPane.ID") },
				new JComponent[] {
						new JTextField(),
						new PartNumberBrowsePane(),
						new PartTypeWithAllComboBox(),
						new AddressBrowserPickPane(Constant.CVAddressType.VENDOR) },
				WareHouseUtil
						.getString("InventoryHomePageSearchWIPByIDPane.2SearchPartsinWIPByID"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		PartsInWIPByIDListUI ui = new PartsInWIPByIDListUI(false) {

			// Count, page query and total all take the same four criteria, so the row count, the
			// pages and the totals describe the same result set.
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.getPartInWipForIDListResultsCountByVendorID(getWorkOrder(), getPartNumber(),
								getPartType(), getID());
			}

			// firstIndex and maxLength come from the list's paging; the criteria are read again on
			// each call.
			@SuppressWarnings("unchecked")
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.findPartInWipForIDListResultsByVendorID(getWorkOrder(), getPartNumber(),
								getPartType(), getID(),
								firstIndex, maxLength);
			}

			public Object getInfoPaneData() throws ServerActionException {
				return WarehouseServerActionManager
				.getInstance()
				.getPartInWipForIDListResultsTotalByVendorID(getWorkOrder(), getPartNumber(),
						getPartType(), getID());
			}

			@SuppressWarnings("unchecked")
			public ListUIInfoPane getInfoPane() {
				// The totals pane passes the object from getInfoPaneData to setVO; the table gets
				// a row only when that object is a PartInWipForIDListResult, and is left empty for
				// anything else, including null.
				DefaultListUITotalInfoPane infoPane = new DefaultListUITotalInfoPane(this) {

					@SuppressWarnings("unchecked")
					protected void setVO(Object data, HyperElementTable table) {
						if (data instanceof PartInWipForIDListResult) {
							PartInWipForIDListResult results = (PartInWipForIDListResult) data;
							table.addElement(results);
						}
					}
				};
				return infoPane;
			}

			// Returning true is what makes the list use getInfoPane and getInfoPaneData.
			protected boolean hasInfoPane() {
				return true;
			}

			// Each getter casts the value at its row index to String, following the constructor's
			// order: 0 work order, 1 part number, 2 part type, 3 ID.
			private String getWorkOrder() {
				return (String) getValue(0);
			}

			private String getPartNumber() {
				return (String) getValue(1);
			}

			private String getPartType() {
				return (String) getValue(2);
			}

			private String getID() {
				return (String) getValue(3);
			}
		};
		ui.setTitle(WareHouseUtil
				.getString("InventoryHomePageSearchWIPByIDPane.PartsinWIPfor"));
		ui.setHeaderTitle(WareHouseUtil
				.getString("InventoryHomePageSearchWIPByIDPane.PartsinWIPfor"));
		return ui;
	}
}
