/*
 * Supplies the RTV list screen with its detail, add and edit views, each RTV being loaded from the
 * purchasing server by its RTV number. getDetailUI and getEditUI both take the number from either
 * a list result or a check-list result. getEditUI then hands off to createUpdateUI, which builds a
 * four-step update wizard whose finish action saves the VO and reloads it. showRtv is a static
 * entry point that opens one RTV in a main-window tab.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.ReturnToVendorCheckListResult;
import com.obriren.bb2.common.ReturnToVendorListResult;
import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

/**
 * The default action manager for RTVListUI.
 */
public class RTVActionManager extends AbstractActionManager {
	/**
	 * Create a new instance.
	 * 
	 * @param listUI
	 *            The listUI it manages.
	 */
	public RTVActionManager(AbstractListUI listUI) {
		super(listUI);
	}

	protected void deleteVO(final Object vo) throws ServerActionException {
	}

	public ClientUI getDetailUI(final Object vo) throws ServerActionException {
		// Any other vo type, including null, leaves the number empty, and the server lookup below
		// still runs with it.
		String rtvNumber = "";
		if (vo instanceof ReturnToVendorListResult) {
			rtvNumber = ((ReturnToVendorListResult) vo).getRtvNumber();
		} else if (vo instanceof ReturnToVendorCheckListResult) {
			rtvNumber = ((ReturnToVendorCheckListResult) vo).getRtvNumber();
		}
		// Whatever the server returns is set on the new RTVUI without a null check, unlike
		// showRtv, which shows a no-data message instead.
		final ReturnToVendorVO rtvVO = PurchasingServerActionManager
				.getInstance().getReturnToVendorByRtvNumber(rtvNumber);
		final RTVUI rtvUI = new RTVUI();
		rtvUI.setVO(rtvVO);
		return rtvUI;
	}

	public ClientUI getAddUI() {
		// Each call wraps a new RtvAddPane, so no add-pane state carries over between dialogs.
		return AddUI.createAddDialog(new RtvAddPane(), PurchasingUtil
				.getString("RTVListUIActionManager.AddNewRTV"));
	}

	protected ClientUI getEditUI(Object vo) throws ServerActionException {
		String rtvNumber = "";
		if (vo instanceof ReturnToVendorListResult) {
			rtvNumber = ((ReturnToVendorListResult) vo).getRtvNumber();
		} else if (vo instanceof ReturnToVendorCheckListResult) {
			rtvNumber = ((ReturnToVendorCheckListResult) vo).getRtvNumber();
		}
		// The list UI becomes the owner component, which createUpdateUI uses both for its error
		// dialog and for the finish action.
		return createUpdateUI(getListUI(), rtvNumber);
	}

	/**
	 * Display the RTV for the specified RTV number in a separate tab.
	 * 
	 * @param c
	 *            The owner component.
	 * @param rtvNumber
	 *            The RTV number.
	 */
	public static void showRtv(Component c, String rtvNumber) {
		try {
			final ReturnToVendorVO vo = PurchasingServerActionManager
					.getInstance().getReturnToVendorByRtvNumber(rtvNumber);
			if (vo == null) {
				CommonUI.showNoData(c);
			} else {
				RTVUI rtvUI = new RTVUI();
				rtvUI.setVO(vo);
				MainUI.getInstance().showTab(rtvUI);
			}
		} catch (ServerActionException se) {
			ClientUtil.showException(c, se);
		}
	}

	/**
	 * Builds the update wizard for one RTV. The overview, general, item and description steps all
	 * get the same fetched VO instance. If the fetch fails, the error is printed and shown, and
	 * the method returns null, so callers such as getEditUI can receive null.
	 */
	public static ClientUI createUpdateUI(Component c, String rtvNumber) {
		try {
			ReturnToVendorVO vo = PurchasingServerActionManager.getInstance()
					.getReturnToVendorByRtvNumber(rtvNumber);

			// The order of this vector is the step order handed to UpdateUIFactory.
			Vector<Object> steps = new Vector<Object>();
			steps.add(new UWRtvOverviewPane(vo));
			steps.add(new UWRtvGeneralPane(vo));
			steps.add(new UWRtvItemPane(vo));
			steps.add(new UWRtvDescriptionPane(vo));
			UpdateFinishAction action = new AbstractFinishAction(vo, c) {
				// Saves the edited VO, then reloads it by the RTV number that updateReturnToVendor
				// returns rather than the number the wizard was opened with.
				public Object submitToServer() throws ServerActionException {
					String rtvNumber = PurchasingServerActionManager
							.getInstance().updateReturnToVendor(
									(ReturnToVendorVO) this.vo);
					return PurchasingServerActionManager.getInstance()
							.getReturnToVendorByRtvNumber(rtvNumber);
				}

                // Returns a blank RTVUI; no VO is set on it here.
                public ClientUI getDetailUI() {
					return new RTVUI();
				}
			};
			return UpdateUIFactory.createUpdateUI(PurchasingUtil
					.getString("RTVActionManager.UpdateRTV")
					+ " " + rtvNumber, steps, action);
		} catch (ServerActionException se) {
			se.printStackTrace();
			CommonUI.showException(c, se);
			return null;
		}
	}
}
