/*
 * Supplies the list actions for work order item rows, plus static entry points that open work
 * order screens from elsewhere in the client. Detail and edit both fetch the whole work order from
 * the server by the row's work order number, so a row opens its parent order. Editing builds a
 * four-step wizard whose finish action saves the order and reloads it by the number the server
 * returns. The part-based list starts with open items only and carries a button that opens a
 * second tab of all items matched by part number. The issue screen opens only when the order is
 * not on hold and issuing data exists.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.IssuingResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIOperationButton;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.shipping.WorkOrderIssueUI;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

public class WorkOrderItemActionManager extends AbstractActionManager {

	public WorkOrderItemActionManager(AbstractListUI listUI) {
		super(listUI);
	}

	@Override
	protected ClientUI getAddUI() {
		// Opens a new work order add pane inside a dialog, titled from the work order resource
		// strings.
		return AddUI.createAddDialog(new WorkOrderAddPane(),
				WorkOrderUtil.getString("WorkOrderItemActionManager.AddWorkOrder"));
	}

	@Override
	protected ClientUI getDetailUI(Object obj) {
		// The row is a WorkOrderItemListResult, and the work order number in its key selects the
		// parent order to show. Any failure in the lookup or setup is printed and null is
		// returned, with no message to the user.
		WorkOrderItemListResult vo = (WorkOrderItemListResult) obj;
		String woNumber = vo.getWoItemPk().getWorkOrderNumber();
		try {
			WorkOrderVO woVO = WorkOrderServerActionManager.getInstance().getWorkOrderByWo(woNumber);
			final WorkOrderUI wui = new WorkOrderUI();
			wui.setVO(woVO);
			return wui;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void deleteVO(Object obj) throws ServerActionException {
	}

	@Override
	protected ClientUI getEditUI(Object obj) {
		WorkOrderItemListResult vo = (WorkOrderItemListResult) obj;

		// Editing reuses the static wizard builder and passes the list UI as parent for error
		// dialogs and the finish action.
		return createUpdateUI(getListUI(), vo.getWoItemPk().getWorkOrderNumber());
	}

	/**
	 * Fetches the order once and hands the same WorkOrderVO to all four panes and the finish
	 * action, so the steps share one object. On a ServerActionException the error is shown against
	 * parent and null is returned, so callers get no UI.
	 */
	public static ClientUI createUpdateUI(Component parent, String woNumber) {
		try {
			WorkOrderVO wo = WorkOrderServerActionManager.getInstance().getWorkOrderByWo(woNumber);

			// The order of additions is the wizard's page order: overview, general, items,
			// description.
			Vector<UpdateStep> vecStep = new Vector<UpdateStep>();
			vecStep.add(new UWWorkOrderOverviewPane(wo));
			vecStep.add(new UWWorkOrderGeneralPane(wo));
			vecStep.add(new UWWorkOrderItemPane(wo));
			vecStep.add(new UWWorkOrderDescriptionPane(wo));

			UpdateFinishAction finishAction = new AbstractFinishAction(wo, parent) {
				public Object submitToServer() throws ServerActionException {
					// Saves the action's value object as a WorkOrderVO, then re-reads the order by
					// the number the server returns, so the finish step gets the stored state.
					String woNo = WorkOrderServerActionManager.getInstance().updateWorkOrder((WorkOrderVO) vo);
					return WorkOrderServerActionManager.getInstance().getWorkOrderByWo(woNo);
				}

				@Override
				public ClientUI getDetailUI() {
					// Supplies a fresh work order view; no VO is set on it here.
					return new WorkOrderUI();
				}
			};
			// The wizard title is built from a resource string that takes the work order number as
			// an argument.
			ClientUI updateUI = UpdateUIFactory.createUpdateUI(
					WorkOrderUtil.getString("WorkOrderItemActionManager.Wizard", woNumber), vecStep, finishAction);
			return updateUI;
		} catch (ServerActionException e) {
			e.printStackTrace();
			CommonUI.showException(parent, e);
		}

		return null;
	}

	/**
	 * Opens a tab listing open work order items for the part, paging through the server with
	 * firstResult and maxResult on each query.
	 */
	public static void showWorkOrderItemsOfPart(final PartPK pk) {
		WorkOrderItemListUI listUI = new WorkOrderItemListUI() {
			public Collection queryFromServer(int firstResult, int maxResult) throws ServerActionException {
				return WorkOrderServerActionManager.getInstance().findOpenWorkOrderItemListResultsByPartPK(pk,
						firstResult, maxResult);
			}

			public int getTotalCount() throws ServerActionException {
				return WorkOrderServerActionManager.getInstance().getOpenWorkOrderItemListResultsByPartPkCount(pk);
			}

			@Override
			public String getQuickSearchTitle(String text) {
				// Quick search keeps the part type of pk and uses the typed text as the part
				// number; for text "A1" and part type "X" the title ends with "A1,X]".
				return WorkOrderUtil.getString("WorkOrderItemActionManager.OpenWorkOrdersSearchbyPN") + text + ","
						+ pk.getPartType() + "]";
			}

			@Override
			public int getCountOnQuickSearch(String text) throws ServerActionException {
				return WorkOrderServerActionManager.getInstance().getOpenWorkOrderItemListResultsByPartPkCount(
						new PartPK(text, pk.getPartType()));
			}

			@Override
			public Collection getDataOnQuickSearch(String text, int firstResult, int maxResult)
					throws ServerActionException {
				return WorkOrderServerActionManager.getInstance().findOpenWorkOrderItemListResultsByPartPK(
						new PartPK(text, pk.getPartType()), firstResult, maxResult);
			}

		};
		// Pre-fills the search box with the part number and builds the title and header in the
		// same pattern as the quick search title.
		listUI.setSearchText(pk.getPartNumber());
		listUI.setTitle(WorkOrderUtil.getString("WorkOrderItemActionManager.OpenWorkOrdersSearchbyPN")
				+ pk.getPartNumber() + "," + pk.getPartType() + "]");
		listUI.setHeaderTitle(
				WorkOrderUtil.getString("WorkOrderItemActionManager.OpenWorkOrdersSearchbyPN") + pk.getPartNumber()
						+ "," + pk.getPartType() + "]");

		ListUIOperationButton btn = new ListUIOperationButton(
				WorkOrderUtil.getString("WorkOrderItemActionManager.AllWO"));
		// shows all work order items of the part, not only the open ones
		btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// This second list matches the part number with a like query for the same part
				// type and has no open filter. pk is captured from the enclosing method, so each
				// click opens a new tab for the same part.
				WorkOrderItemListUI listUI = new WorkOrderItemListUI() {
					public Collection queryFromServer(int firstResult, int maxResult) throws ServerActionException {
						return WorkOrderServerActionManager.getInstance()
								.findWorkOrderItemListResultsByPartNumberLike(pk.getPartNumber(), pk.getPartType(),
										firstResult, maxResult);
					}

					public int getTotalCount() throws ServerActionException {
						return WorkOrderServerActionManager.getInstance().getWorkOrderItemListResultsCountByPartNumberLike(
								pk.getPartNumber(), pk.getPartType());
					}

					@Override
					public String getQuickSearchTitle(String text) {
						return WorkOrderUtil.getString("WorkOrderItemActionManager.OpenWorkOrdersSearchbyPN") + text
								+ "," + pk.getPartType() + "]";
					}

					@Override
					public int getCountOnQuickSearch(String text) throws ServerActionException {
						return WorkOrderServerActionManager.getInstance().getWorkOrderItemListResultsCountByPartNumberLike(
								text, pk.getPartType());
					}

					@Override
					public Collection getDataOnQuickSearch(String text, int firstResult, int maxResult)
							throws ServerActionException {
						return WorkOrderServerActionManager.getInstance().findWorkOrderItemListResultsByPartNumberLike(
								text, pk.getPartType(), firstResult, maxResult);
					}

				};
				listUI.setSearchText(pk.getPartNumber());
				listUI.setTitle(WorkOrderUtil.getString("WorkOrderItemActionManager.OpenWorkOrdersSearchbyPN")
						+ pk.getPartNumber() + "," + pk.getPartType() + "]");
				listUI.setHeaderTitle(WorkOrderUtil.getString("WorkOrderItemActionManager.OpenWorkOrdersSearchbyPN")
						+ pk.getPartNumber() + "," + pk.getPartType() + "]");
				MainUI.getInstance().showTab(listUI);
			}
		});

		// Adds the button to the list's operation pane as a relation button.
		listUI.getOperationPane().addRelationButton(btn);

		MainUI.getInstance().showTab(listUI);

	}
	
	
	public static void showWorkOrderIssueUI(Component parent, WorkOrderItemPK woItemPk, boolean withOtherLocation) {
		try {
		// Issuing data is fetched before the order itself, and withOtherLocation is passed both to
		// the server query and to the WOIssueVO.
		IssuingResult vo = 	WarehouseServerActionManager.getInstance().getWorkOrderItemIssuingResult(woItemPk, withOtherLocation);
		
		String woNo  = woItemPk.getWorkOrderNumber();
		
		String woItemNo  = woItemPk.getWorkOrderItemNumber();
		
		WorkOrderVO wo = WorkOrderServerActionManager.getInstance().getWorkOrderByWo(woNo);
		// A held order stops here with a message even when issuing data exists; a null order skips
		// this check.
		if (wo != null && wo.isHold()) {
			CommonUI.showMessage(parent, WareHouseUtil
					.getString("ReceivingHomeReceiveFromPOPane.Orderishold"));
			return;
		}
		if (vo == null) {
			// A null result with a missing or empty work order or item number asks the user to
			// fill the blanks; otherwise it is reported as no data.
			if(woNo==null ||"".equalsIgnoreCase(woNo)||woItemNo==null||"".equalsIgnoreCase(woItemNo))
				ClientUtil.showMessage(parent, WorkOrderUtil.getString("WorkOrderItemActionManager.Pleasefilltheblank"));
			else
				CommonUI.showNoData(parent);
		} else {
			WorkOrderIssueUI ui = new WorkOrderIssueUI();
			ui.setVO(new WOIssueVO(vo,withOtherLocation));
			MainUI.getInstance().showTab(ui);
		}
		}catch (ServerActionException ex) {
			// A ServerActionException from either lookup is shown against parent, and no tab
			// opens.
			ClientUtil.showException(parent,ex);
		}
	}
	/**
	 * Defaults withOtherLocation to false.
	 */
	public static void showWorkOrderIssueUI(Component parent, WorkOrderItemPK woItemPk) {
		showWorkOrderIssueUI(parent, woItemPk, false);
	}
	/**
	 * Returns the server's answer, or false after showing the error when the call fails, so a
	 * false result does not distinguish a failure from no match.
	 */
	public static boolean isExistPartInUseType(Component parent, PartPK pk) {
		try {
			return WorkOrderServerActionManager.getInstance().isExistPartInUseType(pk);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
		return false;
	}
}
