/*
 * Action manager for RMA lists. It builds the add dialog, the detail window and the update wizard
 * for a selected row. It also offers static helpers to open one RMA by number, to build the
 * four-step RMA update wizard, and to list RMAs for a part. Rows may be RMA list results or RMA
 * receiver item results: detail and edit branch on the row's class and pass receiver rows to the
 * warehouse receiver screens. The part listing first shows open RMAs and adds a button that opens
 * a second list of all RMAs for the same part.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RMAListResult;
import com.obriren.bb2.common.RMAReceiverItemListResult;
import com.obriren.bb2.common.RMAReceiverVO;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIOperationButton;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.ware.receiving.rmareceiving.RMAReceiverActionManager;
import com.obriren.bb2.gui.ware.receiving.rmareceiving.RMAReceiverUI;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

public class RmaActionManager extends AbstractActionManager {

	public RmaActionManager(AbstractListUI ui) {
		super(ui);
	}

	/**
	 * Each call builds a fresh RmaAddPane inside a new add dialog.
	 */
	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new RmaAddPane(),
				SalesUtil.getString("RmaActionManager.AddNewRMA"));
	}

	protected ClientUI getDetailUI(Object o) throws ServerActionException {
		// The full record is fetched from the server by the number carried in the selected row, so
		// the detail view shows server data instead of the list row.
		if (o instanceof RMAListResult) {
			RMAListResult infoVO = (RMAListResult) o;
			ReturnMaterialAuthorizationVO vo = SalesServerActionManager
					.getInstance().findRmaById(infoVO.getRmaNumber());
			RmaUI ui = new RmaUI();
			ui.setVO(vo);
			return ui;
		} else if (o instanceof RMAReceiverItemListResult) {
			RMAReceiverItemListResult result = (RMAReceiverItemListResult) o;
			RMAReceiverVO vo = WarehouseServerActionManager.getInstance()
					.getRMAReceiver(result.getReceiverNumber());
			RMAReceiverUI ui = new RMAReceiverUI();
			ui.setVO(vo);
			return ui;
		}
		// A row of any other class, or null, yields no detail UI.
		return null;
	}

	protected ClientUI getEditUI(Object vo) {
		if (vo instanceof RMAListResult) {
			RMAListResult info = (RMAListResult) vo;
			// RMA rows reuse the static createUpdateUI, with the list UI as the parent component.
			return createUpdateUI(getListUI(), info.getRmaNumber());
		} else if (vo instanceof RMAReceiverItemListResult) {
			RMAReceiverItemListResult info = (RMAReceiverItemListResult) vo;
			// Receiver rows are passed to the receiver manager's own update wizard, keyed by
			// receiver number.
			ClientUI ui = RMAReceiverActionManager.createUpdateUI(
					getListUI(), info.getReceiverNumber());
			return ui;
		}
		// A row of any other class, or null, yields no edit UI.
		return null;
	}

	/**
	 * Opens the RMA with the given number in a main tab. A missing RMA shows a no-data notice, and
	 * a server error is shown against parent, so nothing is thrown to the caller.
	 */
	public static void showRma(Component parent, String id) {
		try {
			ReturnMaterialAuthorizationVO rma = SalesServerActionManager
					.getInstance().findRmaById(id);
			if (rma == null) {
				CommonUI.showNoData(parent);
			} else {
				RmaUI ui = new RmaUI();
				ui.setVO(rma);
				MainUI.getInstance().showTab(ui);
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}

	public static ClientUI createUpdateUI(Component parent, String rmaNumber) {
		try {
			ReturnMaterialAuthorizationVO vo = SalesServerActionManager
					.getInstance().findRmaById(rmaNumber);

			// The wizard pages come in this order: overview, general, items, description. Each
			// page is built on the same vo object fetched above.
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add(new UWRmaOverviewPane(vo));
			steps.add(new UWRmaGeneralPane(vo));
			steps.add(new UWRmaItemPane(vo));
			steps.add(new UWRmaDescriptionPane(vo));

			UpdateFinishAction finishAction = new AbstractFinishAction(vo,
					parent) {
				// On finish, the record is sent to updateRma, and the id it returns is used to
				// read the record back, so submitToServer returns the server's stored version.
				public Object submitToServer() throws ServerActionException {
					String id = SalesServerActionManager.getInstance()
							.updateRma((ReturnMaterialAuthorizationVO) this.vo);
					return SalesServerActionManager.getInstance().findRmaById(
							id);
				}

				// Returns a new RmaUI on each call.
				public ClientUI getDetailUI() throws Exception {
					return new RmaUI();
				}

			};
			// The wizard title is the localized RmaActionManager.Wizard text formatted with the
			// RMA number.
			return UpdateUIFactory
					.createUpdateUI(SalesUtil.getString("RmaActionManager.Wizard", rmaNumber),
							steps, finishAction);
		} catch (ServerActionException se) {
			// On a server error the trace is printed, the error is shown against parent, and null
			// is returned, so callers must handle a null UI.
			se.printStackTrace();
			CommonUI.showException(parent, se);
			return null;
		}
	}

	/**
	 * partPk is final because the anonymous list classes and the button listener read it each time
	 * they query.
	 */
	public static void showRMAOfPart(final PartPK partPk) {
		// This first list counts and pages only the open RMAs for partPk.
		RmaItemListUI ui = new RmaItemListUI() {
			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance()
						.getOpenRMAsCountByPartPk(partPk);
			}

			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return SalesServerActionManager.getInstance()
						.findOpenRMAsByPartPk(partPk, firstIndex, maxLength);
			}

			// Quick search keeps partPk's part type and uses the typed text as the part number.
			// For example, typing X for a part of type T searches PartPK(X, T).
			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int length) throws ServerActionException {
				return SalesServerActionManager.getInstance()
						.findOpenRMAsByPartPk(
								new PartPK(searchText, partPk.getPartType()),
								firstIndex, length);
			}

			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				return SalesServerActionManager.getInstance()
						.getOpenRMAsCountByPartPk(
								new PartPK(searchText, partPk.getPartType()));
			}

			// Titles are the localized prefix, then part number, a comma, part type and a closing
			// bracket. The quick-search title uses the typed text in place of partPk's number.
			public String getQuickSearchTitle(String searchText) {
				return new StringBuilder().append(
						SalesUtil.getString("RmaActionManager.OpenRMASearchbyPN")).append(searchText).append(",")
						.append(partPk.getPartType()).append("]").toString();
			}

			public String getHeaderTitle() {
				return new StringBuilder().append(
						SalesUtil.getString("RmaActionManager.OpenRMASearchbyPN")).append(
						partPk.getPartNumber()).append(",").append(
						partPk.getPartType()).append("]").toString();
			}

		};
		// The search field starts with the part number, and the window title and header repeat the
		// same text that getHeaderTitle builds.
		ui.setSearchText(partPk.getPartNumber());
		ui.setTitle(new StringBuilder().append(
				SalesUtil.getString("RmaActionManager.OpenRMASearchbyPN")).append(
				partPk.getPartNumber()).append(",").append(
				partPk.getPartType()).append("]").toString());
		ui.setHeaderTitle(new StringBuilder().append(
				SalesUtil.getString("RmaActionManager.OpenRMASearchbyPN")).append(
				partPk.getPartNumber()).append(",").append(
				partPk.getPartType()).append("]").toString());
		// The relation button opens a second list of the same shape that queries all RMAs for the
		// part rather than only open ones. It opens in its own tab and leaves this list open.
		ListUIOperationButton btn = new ListUIOperationButton(SalesUtil.getString("RmaActionManager.AllRMA"));
		btn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Every method of this list mirrors the open-RMA list above, but it calls
				// findRMAsByPartPk and getRMAsCountByPartPk with the all-RMAs title prefix.
				RmaItemListUI ui = new RmaItemListUI() {
					public Collection queryFromServer(int firstIndex, int length)
							throws ServerActionException {
						return SalesServerActionManager.getInstance()
								.findRMAsByPartPk(partPk, firstIndex, length);
					}

					public int getTotalCount() throws ServerActionException {
						return SalesServerActionManager.getInstance()
								.getRMAsCountByPartPk(partPk);
					}

					public int getCountOnQuickSearch(String searchText)
							throws ServerActionException {
						return SalesServerActionManager.getInstance()
								.getRMAsCountByPartPk(
										new PartPK(searchText, partPk
												.getPartType()));
					}

					public Collection getDataOnQuickSearch(String searchText,
							int firstIndex, int length)
							throws ServerActionException {
						return SalesServerActionManager.getInstance()
								.findRMAsByPartPk(
										new PartPK(searchText, partPk.getPartType()),
										firstIndex, length);
					}

					public String getQuickSearchTitle(String searchText) {
						return new StringBuilder().append(
								SalesUtil.getString("RmaActionManager.AllRMAsSearchbyPN")).append(searchText)
								.append(",").append(partPk.getPartType())
								.append("]").toString();
					}

					public String getHeaderTitle() {
						return new StringBuilder().append(
								SalesUtil.getString("RmaActionManager.AllRMAsSearchbyPN")).append(
								partPk.getPartNumber()).append(",").append(
								partPk.getPartType()).append("]").toString();
					}

				};
				ui.setSearchText(partPk.getPartNumber());
				ui.setTitle(new StringBuilder().append(
						SalesUtil.getString("RmaActionManager.AllRMAsSearchbyPN")).append(
						partPk.getPartNumber()).append(",").append(
						partPk.getPartType()).append("]").toString());
				ui.setHeaderTitle(new StringBuilder().append(
						SalesUtil.getString("RmaActionManager.AllRMAsSearchbyPN")).append(
						partPk.getPartNumber()).append(",").append(
						partPk.getPartType()).append("]").toString());
				MainUI.getInstance().showTab(ui);
			}

		});
		// The button is attached before the list is shown, so it is present when the tab opens.
		ui.getOperationPane().addRelationButton(btn);
		MainUI.getInstance().showTab(ui);
	}
}
