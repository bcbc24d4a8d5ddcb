package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.ArPrepayVO;
import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.OrderApprovalVO;
import com.obriren.bb2.common.PrepayAgent;
import com.obriren.bb2.common.SalesOrderListResult;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.arprepay.ArPrepayUI;
import com.obriren.bb2.gui.acc.arprepay.UWArPrepayGeneralPane;
import com.obriren.bb2.gui.acc.arprepay.UWArPrepayItemPane;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.SearchDialog;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.RefreshAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * List actions for sales orders: add, view and edit, plus static helpers that open order, prepay
 * and search views from other screens.
 */
public class SalesOrderActionManager extends AbstractActionManager {
	private ActionListener customerAction = null;

	public SalesOrderActionManager(AbstractListUI ui) {
		super(ui);
		// Opens the customer address for the selected order.
		customerAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AbstractListUI ui = getListUI();
				
				// Acts only when exactly one row is selected; a multi-row or empty selection is
				// ignored.
				if (ui.getTable().getSelectedRowCount() == 1) {
					Vector currentRow = (Vector) getListUI().getTable().getTableModel()
							.getSelectedRows().get(0);
					// The last cell of each row holds the SalesOrderListResult behind that row.
					Object o = currentRow.get(currentRow.size() - 1);
					SalesOrderListResult vo = (SalesOrderListResult) o;
					String customerID = vo.getCustomerId();
					CVAddressActionManager.showCustomerVendorAddress(ui, customerID, false);
				}
			}
		};
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.AbstractActionManager#getAddUI()
	 */
	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new SalesOrderAddPane(), SalesUtil
				.getString("SalesOrderActionManager.AddNewSalesOrder"));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.AbstractActionManager#getDetailUI(java.lang.Object)
	 */
	protected ClientUI getDetailUI(Object o) throws ServerActionException {
		// Reloads the full order by its number, because the list row carries only summary data.
		SalesOrderListResult infoVO = (SalesOrderListResult) o;
		SalesOrderVO vo = SalesServerActionManager.getInstance()
				.getSalesOrderById(infoVO.getSoNumber());
		SalesOrderUI ui = new SalesOrderUI();
		ui.setVO(vo);
		return ui;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.AbstractActionManager#getEditUI(java.lang.Object)
	 */
	protected ClientUI getEditUI(Object vo) {
		SalesOrderListResult infoVO = (SalesOrderListResult) vo;
		return SalesOrderActionManager.createUpdateUI(getListUI(), infoVO
				.getSoNumber());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.AbstractActionManager#deleteVO(java.lang.Object)
	 */
	protected void deleteVO(Object o) throws ServerActionException {
		// not used
	}

	/**
	 * @return Returns the customerAction.
	 */
	public ActionListener getCustomerAction() {
		return customerAction;
	}

	/**
	 * Displays the Information Tab for the given customer order
	 * 
	 * @param parentComp
	 *            the parent component
	 * @param soNumber
	 *            the sales order number to query
	 */
	public static void showSalesOrder(Component parentComp, String soNumber) {
		// Strips the VOID marker so that voided order numbers still resolve.
		soNumber = StringUtil.removeVOID(soNumber);
		try {
			SalesOrderVO vo = SalesServerActionManager.getInstance()
					.getSalesOrderById(soNumber);

			if (vo == null) {
				CommonUI.showNoData(parentComp);
			} else {
				SalesOrderUI ui = new SalesOrderUI();
				ui.setVO(vo);
				MainUI.getInstance().showTab(ui);
			}

		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	}

	/**
	 * Displays All the Open Sales Orders for the given Address ID
	 * 
	 * @param customerFlag
	 *            the Address ID to use
	 */
	public static void showAllOpenSO(String customerFlag) {
		// Searches from the first day of the current month up to now, limited to OPEN orders
		// sorted by ship date for this address.
		SalesOrderHomePageByDateSearchPane pane = new SalesOrderHomePageByDateSearchPane(
				ClientUtil.getMonthFirstDay(), new Date(
						System.currentTimeMillis()), "", "", "OPEN",
				"SHIP DATE", customerFlag);
		// Clicking the search button programmatically runs the query and shows the results.
		pane.getSearchButton().doClick();
	}

	/**
	 * Displays All the Sales Orders for the given Address ID
	 * 
	 * @param id
	 *            the Address ID to use
	 */
	public static void showAllSO(final String id) {
		// Overrides both paging calls so the list, and its total count, are filtered by this
		// address ID.
		SalesOrderListUI ui = new SalesOrderListUI() {
			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return SalesServerActionManager.getInstance()
						.findAllSalesOrdersByAddressId(id, firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance()
						.getAllSalesOrdersCountByAddressId(id);
			}
		};

		ui.setTitle(SalesUtil.getString("SalesOrderActionManager.AllTitle",
				id));
		ui.setHeaderTitle(SalesUtil.getString(
				"SalesOrderActionManager.AllHeaderTitle", id));
		MainUI.getInstance().showTab(ui);
	}

	/**
	 * Displays All the Due Sales Orders for the given Address ID
	 * 
	 * @param id
	 *            the Address ID to use
	 */
	public static void showAllDueSO(final String id) {
		// Same as showAllSO, but both queries return due orders only.
		SalesOrderListUI ui = new SalesOrderListUI() {
			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return SalesServerActionManager.getInstance()
						.findDueSalesOrdersByAddressId(id, firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance()
						.getDueSalesOrdersCountByAddressId(id);
			}
		};

		ui.setTitle(SalesUtil.getString(
				"SalesOrderActionManager.AllDueTitle", id));
		ui.setHeaderTitle(SalesUtil.getString(
				"SalesOrderActionManager.AllDueHeaderTitle", id));
		MainUI.getInstance().showTab(ui);
	}

	/**
	 * Shows the Search Dialog to find Open Sales Orders by a Ship Via for the
	 * given Vendor/Customer ID
	 * 
	 * @param parent
	 *            the parent component
	 * @param custId
	 *            the Customer ID to use
	 */
	public static void showAllOpenSOByShipVia(Component parent, String custId) {
		SearchDialog.showSearchDialog(parent,
				new SalesOrderSearchOpenSoByShipViaPane(custId));
	}

	/**
	 * Creates the UI for the Update Wizard for the current Sales Order
	 * 
	 * @param parent
	 *            the parent component
	 * @param soNumber
	 *            the Sales Order Number to use
	 */
	public static ClientUI createUpdateUI(final Component parent,
			String soNumber) {
		try {
			SalesOrderVO vo = null;
			
			/* If an order approval exists for the SO, edit the SO together
			 * with its OrderApply records instead of the plain SO.
			 */
			OrderApprovalVO oaVO = WorkOrderServerActionManager.getInstance().getOrderApprovalByOrder(soNumber);
			// The order is looked up through the approval's key, not through soNumber.
			if (oaVO != null) {
				vo = SalesServerActionManager.getInstance().getSalesOrderWithOrderApplyByWo(oaVO.getIi());
			} else {
				vo = SalesServerActionManager.getInstance().getSalesOrderById(soNumber);
			}

			// The order of the steps here is the order of the wizard pages.
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add(new UWSalesOrderOverviewPane(vo));
			steps.add(new UWSalesOrderGeneralPane(vo));
			steps.add(new UWSalesOrderItemPane(vo));
			steps.add(new UWSalesOrderDescriptionPane(vo));

			UpdateFinishAction finishAction = new AbstractFinishAction(vo,
					parent) {
				// Saves the order and reads it back by the number the server returns, so the
				// detail view shows the stored state.
				public Object submitToServer() throws Exception {
					String soNumber = SalesServerActionManager.getInstance()
							.updateSalesOrder((SalesOrderVO) this.vo);
					return SalesServerActionManager.getInstance()
							.getSalesOrderById(soNumber);
				}

				public ClientUI getDetailUI() throws Exception {
					return new SalesOrderUI();
				}
			};

			return UpdateUIFactory
					.createUpdateUI(SalesUtil.getString(
							"SalesOrderActionManager.Wizard", soNumber),
							steps, finishAction);

		} catch (ServerActionException se) {
			// Returns null when loading fails; callers must handle a null UI.
			ClientUtil.showException(parent, se);
			return null;
		}
	}

	/**
	 * After confirmation, requests an A/R Prepay Order for the given SO and,
	 * if one is returned, displays its update wizard
	 * 
	 * @param parent
	 *            the parent of this form
	 * @param so
	 *            the SO Number to use
	 */
	public static void showMakePayableWithSOPrepayUI(final Component parent,
			String so) {
		// Continues only when the confirm dialog is answered Yes.
		if (CommonUI.showWarningConfirm(parent, SalesUtil
				.getString("SalesOrderUI.SureCreateARPrepayOrderForSO"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			return;

		try {
			SalesOrderVO vo = SalesServerActionManager.getInstance()
					.getSalesOrderById(so);

			// The customer is passed in the vendor fields of the prepay agent.
			PrepayAgent agent = new PrepayAgent();
			agent.setOrderNumber(vo.getSalesOrderNumber());
			agent.setChangeOrder(vo.getChangeOrder());
			agent.setCurrency(vo.getCurrency());
			agent.setTotal(vo.getGrantTotal());
			agent.setVendorId(vo.getCustomerId());
			agent.setVendorName(vo.getCustomerAddressInfo().getName());

			// returns the prepay number if one is created
			final String prepayNumber = AccountingServerActionManager
					.getInstance().makeSalesOrderPrepayNumber(agent);

			// The server returns no number when the order needs no prepayment.
			if (ClientUtil.isNullObject(prepayNumber)) {
				CommonUI.showMessage(parent, SalesUtil
						.getString("SalesOrderActionManager.Noneedtoprepay"));
			} else {
				// parent is cast to JComponent, so this path needs a Swing component as its
				// parent. The wizard opens only once the refresh action runs.
				ClientUtil.invokeRefresh((JComponent) parent, new RefreshAction() {
					public void actionPerformed() {
						MainUI.getInstance().showTab(
								showPrepayUpdateUI(parent, prepayNumber));
					}
				});
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	/**
	 * Gets the Update Wizard for the given ARP number
	 * 
	 * @param parent
	 *            the parent of this form
	 * @param prepayNumber
	 *            the ARP number to create the wizard from
	 * @return the update wizard UI
	 */
	public static ClientUI showPrepayUpdateUI(Component parent,
			String prepayNumber) {
		ArPrepayVO vo;
		try {
			vo = AccountingServerActionManager.getInstance().getArPrepayByPK(
					prepayNumber);
			// General page first, then items.
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add(new UWArPrepayGeneralPane(vo));
			steps.add(new UWArPrepayItemPane(vo));
			UpdateFinishAction finishAction = new AbstractFinishAction(vo,
					parent) {
				// Saves the prepay and reloads it by the returned key for the detail view.
				public Object submitToServer() throws ServerActionException {
					String arp = AccountingServerActionManager.getInstance()
							.updateArPrepay((ArPrepayVO) this.vo);
					return AccountingServerActionManager.getInstance()
							.getArPrepayByPK(arp);
				}

				public ClientUI getDetailUI() throws Exception {
					return new ArPrepayUI();
				}
			};
			return UpdateUIFactory.createUpdateUI(AccountingUtil
					.getString("ArPrepayEditUI.UpdateARPrepay")
					+ " " + prepayNumber, steps, finishAction);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}

		// Reached only after a load failure, once the error has been shown.
		return null;
	}

	/**
	 * Shows the A/R Prepay Detail UI for the current A/R Prepay Number
	 * 
	 * @param parent
	 *            the parent of this form
	 * @param arpNumber
	 *            the ARP Number to view
	 */
	public static void showArPrepayUI(Component parent, String arpNumber) {
		try {
			ArPrepayVO prepay = AccountingServerActionManager.getInstance()
					.getArPrepayByPK(arpNumber);
			ArPrepayUI ui = new ArPrepayUI();
			ui.setVO(prepay);
			MainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	/**
	 * Finds the Department along with the User Name of the logged-in user's
	 * employee card
	 * 
	 * @return gets the department name and user name
	 */
	public static String findDepartmentAndTrueName() {
		try {
			BizboxUserVO userVO = SecurityServerActionManager.getInstance()
					.getUserBySelf();
			// The employee card is found through the user's reference ID.
			EmployeeCardVO vo = HRServerActionManager.getInstance()
					.getEmployeeCardById(userVO.getRefId());

			// A user without an employee card yields an empty string.
			if(vo == null)
				return "";
				
			// Result format is "department,username", e.g. "Sales,jdoe".
			return vo.getDepartment()
					+ "," + vo.getUserName();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}

		// Returned after a server error, once it has been shown.
		return "";
	}
}
