package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.ApPrepayVO;
import com.obriren.bb2.common.OrderApprovalVO;
import com.obriren.bb2.common.PoMessageVO;
import com.obriren.bb2.common.PrepayAgent;
import com.obriren.bb2.common.PurchaseOrderCheckListResult;
import com.obriren.bb2.common.PurchaseOrderListResult;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.apprepay.ApPrepayUI;
import com.obriren.bb2.gui.acc.apprepay.UWApPrepayGeneralPane;
import com.obriren.bb2.gui.acc.apprepay.UWApPrepayItemPane;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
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
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * List actions for purchase orders (the PO lists, the receiving list and the approval check
 * list): add, view, edit and approve, plus static helpers that open order, message, prepay and
 * search views from other screens. Numbers starting with "MP" are manufacturing purchase orders,
 * kept by the manufacturing server.
 */
public class PurchaseOrderActionManager extends AbstractActionManager {
	/**
	 * Handed out by getApproveAction, so the owning list can attach it to its own button.
	 */
	private ActionListener approveAction = null;

	public PurchaseOrderActionManager(AbstractListUI ui) {
		super(ui);
		// Approves the order of the selected row after confirmation, then refreshes the list.
		approveAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AbstractListUI ui = getListUI();
				// Approves only when exactly one row is selected; with none or several, nothing
				// happens.
				if (ui.getTable().getSelectedRowCount() != 1) {
					return;
				}
				if (CommonUI.showWarningConfirm(ui, BB2Translator.getString("StatusPane.SureApprove"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
					return;
				}
				Vector currentRow = (Vector) ui.getTable().getTableModel().getSelectedRows().get(0);
				// The last cell of each row holds the result behind that row.
				String poNumber = getPoNumber(currentRow.get(currentRow.size() - 1));
				// Rows of other result types carry no order number and are ignored without a
				// message.
				if (poNumber == null) {
					return;
				}
				try {
					// The "MP" prefix decides which server approves the order.
					if (PurchasingUtil.isMfgPurchase(poNumber)) {
						ManServerActionManager.getInstance().approvePurchaseOrder(poNumber);
					} else {
						PurchasingServerActionManager.getInstance().approvePurchaseOrder(poNumber);
					}
					// The list is refreshed only after a successful approval. On failure the error
					// is shown and the rows stay as they were.
					getRefreshAction().actionPerformed(null);
				} catch (ServerActionException ex) {
					ClientUtil.showException(ui, ex);
				}
			}
		};
	}

	/**
	 * The order number of a row of the lists this manager serves, null for other rows.
	 */
	private static String getPoNumber(Object row) {
		if (row instanceof PurchaseOrderListResult) {
			return ((PurchaseOrderListResult) row).getPoNumber();
		} else if (row instanceof PurchaseOrderCheckListResult) {
			return ((PurchaseOrderCheckListResult) row).getPoNumber();
		}
		return null;
	}

	/**
	 * The manufacturing flag comes from the list that owns this manager; other lists add a
	 * normal purchase order.
	 */
	protected ClientUI getAddUI() {
		// List types other than the two order lists always add a normal (non-manufacturing) order.
		boolean mpo = false;
		if (getListUI() instanceof PurchaseOrderListUI) {
			mpo = ((PurchaseOrderListUI) getListUI()).isMpo();
		} else if (getListUI() instanceof PurchaseOrderCheckListUI) {
			mpo = ((PurchaseOrderCheckListUI) getListUI()).isMpo();
		}
		return getAddUI(mpo);
	}

	public static ClientUI getAddUI(boolean mpo) {
		// The manufacturing flag picks both the pane type and the dialog title.
		return AddUI.createAddDialog(new PurchaseOrderAddPane(mpo), mpo ? PurchasingUtil.getString("PurchaseOrderActionManager.AddNewMPurchaseOrder")
				: PurchasingUtil.getString("PurchaseOrderActionManager.AddNewPurchaseOrder"));
	}

	protected ClientUI getDetailUI(Object o) throws ServerActionException {
		String poNumber = getPoNumber(o);
		if (poNumber == null) {
			// A null return means no detail window is opened for this row.
			return null;
		}
		// Reloads the full order, the list row carries only summary data.
		PurchaseOrderVO vo = getPurchaseOrder(poNumber);
		if (vo == null) {
			return null;
		}
		// The window type is chosen by the order number, not by the list the row came from.
		PurchaseOrderUI ui = PurchasingUtil.getPurchaseOrderUI(vo.getPurchaseOrderNumber());
		ui.setVO(vo);
		return ui;
	}

	protected ClientUI getEditUI(Object o) {
		String poNumber = getPoNumber(o);
		if (poNumber == null) {
			return null;
		}
		return createUpdateUI(getListUI(), poNumber);
	}

	public ActionListener getApproveAction() {
		return approveAction;
	}

	/**
	 * The order, from the manufacturing server for an "MP" number.
	 */
	private static PurchaseOrderVO getPurchaseOrder(String poNumber) throws ServerActionException {
		// Every lookup by number goes through here, so "MP" orders are always read from the
		// manufacturing server.
		if (PurchasingUtil.isMfgPurchase(poNumber)) {
			return ManServerActionManager.getInstance().getPurchaseOrderByPoNumber(poNumber);
		}
		return PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(poNumber);
	}

	public static boolean isPurchaseOrderExistent(String poNumber) throws ServerActionException {
		if (PurchasingUtil.isMfgPurchase(poNumber)) {
			return ManServerActionManager.getInstance().isPurchaseOrderExistent(poNumber);
		}
		return PurchasingServerActionManager.getInstance().isPurchaseOrderExistent(poNumber);
	}

	/**
	 * Shows the order in a tab (a voided number is shown as its order).
	 */
	public static void showPurchaseOrder(Component parent, String poNumber) {
		// The void marker is removed before the lookup, so a voided number opens the same order.
		poNumber = StringUtil.removeVOID(poNumber);
		try {
			PurchaseOrderVO vo = getPurchaseOrder(poNumber);
			if (vo == null) {
				CommonUI.showNoData(parent);
			} else {
				PurchaseOrderUI ui = PurchasingUtil.getPurchaseOrderUI(vo.getPurchaseOrderNumber());
				ui.setVO(vo);
				MainUI.getInstance().showTab(ui);
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}

	/**
	 * Builds the update wizard of the order; null (after showing why) when it can't be loaded.
	 * An order under an order approval is edited with its OrderApply records.
	 */
	public static ClientUI createUpdateUI(final Component parent, final String poNumber) {
		try {
			// Decided from the number. It selects the saving server and is passed negated to the
			// item and description panes.
			final boolean mpo = PurchasingUtil.isMfgPurchase(poNumber);
			PurchaseOrderVO vo = null;
			OrderApprovalVO oaVO = WorkOrderServerActionManager.getInstance().getOrderApprovalByOrder(poNumber);
			// An order under an order approval is loaded by the approval's ID from the
			// manufacturing server, whatever its number.
			if (oaVO != null) {
				vo = ManServerActionManager.getInstance().getPurchaseOrderWithOrderApplyByID(oaVO.getIi());
			} else {
				vo = getPurchaseOrder(poNumber);
			}
			if (vo == null) {
				CommonUI.showNoData(parent);
				return null;
			}

			// The order of the steps is the order of the wizard pages.
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add(new UWPurchaseOrderOverviewPane(vo));
			steps.add(new UWPurchaseOrderGeneralPane(vo));
			steps.add(new UWPurchaseOrderItemPane(vo, !mpo));
			steps.add(new UWPurchaseOrderDescriptionPane(vo, !mpo));

			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
				// Saves the order and reads it back by the number the server returns.
				public Object submitToServer() throws Exception {
					if (mpo) {
						String number = ManServerActionManager.getInstance().updatePurchaseOrder((PurchaseOrderVO) this.vo);
						return ManServerActionManager.getInstance().getPurchaseOrderByPoNumber(number);
					}
					String number = PurchasingServerActionManager.getInstance().updatePurchaseOrder((PurchaseOrderVO) this.vo);
					return PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(number);
				}

				public ClientUI getDetailUI() throws Exception {
					// The detail window is chosen by the original number, not the one returned by
					// saving.
					return PurchasingUtil.getPurchaseOrderUI(poNumber);
				}
			};

			return UpdateUIFactory.createUpdateUI(PurchasingUtil.getString("PurchaseOrderActionManager.Wizard", poNumber), steps, finishAction);
		} catch (ServerActionException se) {
			ClientUtil.showException(parent, se);
			return null;
		}
	}

	/**
	 * Shows the PO message in a tab and returns it; null when it can't be loaded.
	 */
	public static ClientUI showPoMessageByMessageNumber(Component parent, String messageNumber) {
		try {
			PoMessageVO vo = PurchasingServerActionManager.getInstance().getPoMessage(messageNumber);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return null;
			}
			POMessageUI ui = new POMessageUI(parent);
			ui.setVO(vo);
			MainUI.getInstance().showTab(ui);
			return ui;
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return null;
		}
	}

	/**
	 * After confirmation, asks for an A/P prepay of the order and, when one is made, opens its
	 * update wizard.
	 */
	public static void showMakePurchaseOrderPrepayUI(final Component parent, String poNumber) {
		// The prepay is requested only after the user confirms; cancelling does nothing.
		if (CommonUI.showWarningConfirm(parent, PurchasingUtil.getString("PurchaseOrderActionManager.SureCreateAPPrepayOrderForPO"),
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		try {
			PurchaseOrderVO vo = getPurchaseOrder(poNumber);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return;
			}
			PrepayAgent agent = new PrepayAgent();
			agent.setOrderNumber(vo.getPurchaseOrderNumber());
			agent.setChangeOrder(vo.getChangeOrder());
			agent.setCurrency(vo.getCurrency());
			agent.setTotal(vo.getGrantTotal());
			agent.setVendorId(vo.getVendorId());
			agent.setVendorName(vo.getVendorAddressInfo().getName());

			// The server decides whether a prepay is needed and returns its number, or nothing.
			final String prepayNumber = AccountingServerActionManager.getInstance().makePurchaseOrderPrepayNumber(agent);
			// No number when the order needs no prepayment.
			if (ClientUtil.isNullObject(prepayNumber)) {
				CommonUI.showMessage(parent, PurchasingUtil.getString("PurchaseOrderActionManager.Noneedtoprepay"));
			} else {
				// The wizard opens once the window has reloaded the order.
				ClientUtil.invokeRefresh(parent, new RefreshAction() {
					public void actionPerformed() {
						ClientUI ui = showPrepayUpdateUI(parent, prepayNumber);
						if (ui != null) {
							MainUI.getInstance().showTab(ui);
						}
					}
				});
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}

	/**
	 * The update wizard of the A/P prepay; null (after showing why) when it can't be loaded.
	 */
	public static ClientUI showPrepayUpdateUI(Component parent, String prepayNumber) {
		try {
			// The wizard is built from whatever the server returns for this number.
			ApPrepayVO vo = AccountingServerActionManager.getInstance().getApPrepayByPK(prepayNumber);
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add(new UWApPrepayGeneralPane(vo));
			steps.add(new UWApPrepayItemPane(vo));
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
				public Object submitToServer() throws ServerActionException {
					String app = AccountingServerActionManager.getInstance().updateApPrepay((ApPrepayVO) this.vo);
					return AccountingServerActionManager.getInstance().getApPrepayByPK(app);
				}

				public ClientUI getDetailUI() throws Exception {
					return new ApPrepayUI();
				}
			};
			return UpdateUIFactory.createUpdateUI(AccountingUtil.getString("ApPrepayEditUI.UpdateAPPrepay") + " " + prepayNumber, steps, finishAction);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
		// Reached only after an error has been shown.
		return null;
	}

	/**
	 * Shows the A/P prepay in a tab.
	 */
	public static void showApPrepayUI(Component parent, String appNumber) {
		try {
			ApPrepayVO prepay = AccountingServerActionManager.getInstance().getApPrepayByPK(appNumber);
			if (prepay == null) {
				CommonUI.showNoData(parent);
				return;
			}
			ApPrepayUI ui = new ApPrepayUI();
			ui.setVO(prepay);
			MainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}

	/**
	 * Shows all purchase orders of the vendor.
	 */
	public static void showAllPO(final String id) {
		// Only the two query methods are replaced, so the list pages through the vendor's orders
		// by first index and length.
		PurchaseOrderListUI ui = new PurchaseOrderListUI(false) {
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return PurchasingServerActionManager.getInstance().findAllPurchaseOrderByAddressId(id, firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return PurchasingServerActionManager.getInstance().getAllPurchaseOrderCountByAddressId(id);
			}
		};
		ui.setTitle(PurchasingUtil.getString("PurchaseOrderActionManager.AllTitle", id));
		ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderActionManager.AllHeaderTitle", id));
		MainUI.getInstance().showTab(ui);
	}

	/**
	 * Shows the open purchase orders of the vendor.
	 */
	public static void showAllOpenPO(final String id) {
		PurchaseOrderListUI ui = new PurchaseOrderListUI(false) {
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderByAddressId(id, firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderCountByAddressId(id);
			}
		};
		ui.setTitle(PurchasingUtil.getString("PurchaseOrderActionManager.AllOpenTitle", id));
		ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderActionManager.AllOpenHeaderTitle", id));
		MainUI.getInstance().showTab(ui);
	}

	/**
	 * Shows the past due purchase order items of the vendor (any ship via).
	 */
	public static void showAllDuePO(final String id) {
		PurchaseOrderOpenDueListUI ui = new PurchaseOrderOpenDueListUI(false) {
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// An empty ship via selects past due items of any ship via. The same empty value
				// is used for the count and the total, so all three agree.
				return PurchasingServerActionManager.getInstance().findPastDuePurchaseOrderItemByShipVia(id, "", firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return PurchasingServerActionManager.getInstance().getPastDuePurchaseOrderItemByShipVia(id, "");
			}

			public Object getInfoPaneData() throws ServerActionException {
				return PurchasingServerActionManager.getInstance().getPastDuePurchaseOrderItemByShipViaTotal(id, "");
			}
		};
		ui.setTitle(PurchasingUtil.getString("PurchaseOrderActionManager.AllDueTitle", id));
		ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderActionManager.AllDueHeaderTitle", id));
		MainUI.getInstance().showTab(ui);
	}
}
