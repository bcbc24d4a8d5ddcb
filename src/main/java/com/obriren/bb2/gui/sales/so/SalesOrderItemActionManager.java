/*
 * Handles actions on sales order item lists, where each table row stores its
 * SalesOrderItemListResult in the last column. Two listeners built in the constructor open the
 * customer address, or the part or tool, for a single selected row. Detail and edit views are
 * resolved through the row's sales order number. Static helpers open a sales order by number in a
 * tab. They also open a list of open items for a part, with a button that opens every item for
 * that part.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.SalesOrderItemListResult;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIOperationButton;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

public class SalesOrderItemActionManager extends AbstractActionManager {
	/**
	 * Both listeners are created once per manager in the constructor and handed out through
	 * getCustomerAction and getPartAction.
	 */
	private ActionListener customerAction = null;
	private ActionListener partAction = null;

	public SalesOrderItemActionManager(AbstractListUI ui) {
		super(ui);

		customerAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AbstractListUI ui = getListUI();
				// The listener only acts when exactly one row is selected; with none or several
				// selected, the click does nothing.
				if (ui.getTable().getSelectedRowCount() == 1) {
					Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
					Object o = currentRow.get(currentRow.size() - 1);
					SalesOrderItemListResult vo = (SalesOrderItemListResult) o;

					String customerID = vo.getCustomerId();
					CVAddressActionManager.showCustomerVendorAddress(ui, customerID, false);
				}
			}
		};
		this.partAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AbstractListUI ui = getListUI();
				if (ui.getTable().getSelectedRowCount() == 1) {
					// the row's last column holds the SalesOrderItemListResult
					Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
					Object o = currentRow.get(currentRow.size() - 1);
					SalesOrderItemListResult vo = (SalesOrderItemListResult) o;

					PartPK pk = vo.getPartPk();
					String partFrom = vo.getPartFrom();

					// partFrom is compared without regard to case. "INVENTORY" opens the part view
					// and "TOOL ROOM" opens the tool view; any other value opens nothing.
					if (partFrom.equalsIgnoreCase("INVENTORY")) {
						PartActionManager.showPart(ui, pk);
					}

					if (partFrom.equalsIgnoreCase("TOOL ROOM")) {
						ToolActionManager.showTool(ui, pk);
					}
				}

			}
		};
	}

	protected ClientUI getAddUI() {
		// Adding from an item list opens the dialog for a new whole sales order, not for a single
		// item.
		return AddUI.createAddDialog(new SalesOrderAddPane(), SalesUtil.getString("SalesOrderActionManager.AddNewSalesOrder"));
	}

	protected void deleteVO(Object o) throws ServerActionException {
	}

	@Override
	protected ClientUI getDetailUI(Object vo) {
		// The row holds only an item summary, so the full order is loaded by its number. Any
		// exception is shown to the user and null is returned instead of a view.
		SalesOrderItemListResult itemInfoVO = (SalesOrderItemListResult) vo;
		String soNumber = itemInfoVO.getSoNumber();
		SalesOrderVO salesOrder;
		try {
			salesOrder = SalesServerActionManager.getInstance().getSalesOrderById(soNumber);
			SalesOrderUI ui = new SalesOrderUI();
			ui.setVO(salesOrder);
			return ui;
		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}
		return null;
	}

	protected ClientUI getEditUI(Object vo) {
		SalesOrderItemListResult itemInfoVO = (SalesOrderItemListResult) vo;
		// Editing is delegated to SalesOrderActionManager, which receives this list UI and the
		// item's order number.
		return SalesOrderActionManager.createUpdateUI(getListUI(), itemInfoVO.getSoNumber());
	}

	public ActionListener getPartAction() {
		return partAction;
	}

	public ActionListener getCustomerAction() {
		return customerAction;
	}

	/**
	 * A missing order shows a message to the user, while a ServerActionException only prints its
	 * stack trace, so the user sees nothing in that case.
	 */
	public static void showSalesOrder(Component parentWindow, String soNumber) {
		SalesOrderVO vo;
		try {
			vo = SalesServerActionManager.getInstance().getSalesOrderById(soNumber);
			if (vo == null) {
				CommonUI.showMessage(parentWindow, SalesUtil.getString("SalesOrderItemActionManager.Nosalesorderfound"));
			} else {
				SalesOrderUI ui = new SalesOrderUI();
				ui.setVO(vo);
				MainUI.getInstance().showTab(ui);
			}
		} catch (ServerActionException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens a tab of open sales order items for partPk. Quick search builds a new PartPK from the
	 * typed text while keeping the original part type, so the search can switch part number but
	 * never part type.
	 */
	public static void showSalesOrderItemsOfPart(final PartPK partPk) {
		SalesOrderItemListUI ui = new SalesOrderItemListUI() {

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return SalesServerActionManager.getInstance().findOpenSaleOrderItemByPartPk(partPk, firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getOpenSaleOrderItemByPartPkCount(partPk);
			}

			@Override
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return SalesServerActionManager.getInstance().getOpenSaleOrderItemByPartPkCount(new PartPK(searchText, partPk.getPartType()));
			}

			@Override
			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
				return SalesServerActionManager.getInstance().findOpenSaleOrderItemByPartPk(new PartPK(searchText, partPk.getPartType()), firstIndex, length);
			}

			@Override
			public String getQuickSearchTitle(String searchText) {
				// The title follows the pattern prefix, part number, comma, part type, and a
				// closing bracket; the initial title at the end of this method follows the same
				// pattern.
				return SalesUtil.getString("SalesOrderItemActionManager.OpenSalesOrdersSearchbyPN") + searchText + "," + partPk.getPartType() + "]";

			}

		};
		// Pre-filling the search text with the part number shows which part the list was opened
		// for.
		ui.setSearchText(partPk.getPartNumber());
		ui.setTitle(SalesUtil.getString("SalesOrderItemActionManager.OpenSalesOrdersSearchbyPN") + partPk.getPartNumber() + "," + partPk.getPartType() + "]");
		ui.setHeaderTitle(SalesUtil.getString("SalesOrderItemActionManager.OpenSalesOrdersSearchbyPN") + partPk.getPartNumber() + "," + partPk.getPartType() + "]");


		// The button opens a tab for all sales order items of the same part, not just open ones.
		// It mirrors the outer list but calls findSalesOrderItemByPartPk and
		// getSalesOrderItemByPartPkCount.
		ListUIOperationButton btn = new ListUIOperationButton(SalesUtil.getString("SalesOrderItemActionManager.AllSO"));
		btn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				SalesOrderItemListUI ui = new SalesOrderItemListUI() {

					public Collection queryFromServer(int firstIndex, int length)
							throws ServerActionException {
						return SalesServerActionManager.getInstance()
								.findSalesOrderItemByPartPk(partPk, firstIndex, length);
					}

					public int getTotalCount()
							throws ServerActionException {
						return SalesServerActionManager.getInstance()
								.getSalesOrderItemByPartPkCount(partPk);
					}

					@Override
					public int getCountOnQuickSearch(String searchText)
							throws ServerActionException {
						return SalesServerActionManager.getInstance()
								.getSalesOrderItemByPartPkCount(
										new PartPK(searchText, partPk
												.getPartType()));
					}

					@Override
					public Collection getDataOnQuickSearch(String searchText,
							int firstIndex, int length)
							throws ServerActionException {
						return SalesServerActionManager.getInstance()
								.findSalesOrderItemByPartPk(
										new PartPK(searchText, partPk
												.getPartType()), firstIndex,
										length);
					}

					@Override
					public String getQuickSearchTitle(String searchText) {
						return SalesUtil.getString("SalesOrderItemActionManager.AllSalesOrdersSearchbyPN") + searchText
								+ "," + partPk.getPartType() + "]";

					}

				};
				ui.setSearchText(partPk.getPartNumber());
				ui.setTitle(SalesUtil.getString("SalesOrderItemActionManager.AllSalesOrdersSearchbyPN") + partPk.getPartNumber() + ","
						+ partPk.getPartType() + "]");
				ui.setHeaderTitle(SalesUtil.getString("SalesOrderItemActionManager.AllSalesOrdersSearchbyPN") + partPk.getPartNumber() + ","
						+ partPk.getPartType() + "]");
				MainUI.getInstance().showTab(ui);
			}

		});
		// The button must be attached to the operation pane before the tab is shown.
		ui.getOperationPane().addRelationButton(btn);

		MainUI.getInstance().showTab(ui);
	}
}
