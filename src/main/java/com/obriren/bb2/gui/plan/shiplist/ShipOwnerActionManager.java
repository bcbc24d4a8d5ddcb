/*
 * Each list-screen action on ship list owners goes to the planning server. Detail re-reads the
 * owner by name, edit opens an update wizard, and delete removes the selected owner. The static
 * helpers let other screens open an owner's detail tab or update wizard by owner name alone.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.common.ShipListOwnerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.server.PlanningServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

/**
 * 处理由于用户Action造成的UI变化，例如打开新窗口中......
 *
 */
public class ShipOwnerActionManager extends AbstractActionManager {
	ShipOwnerActionManager(ShipOwnerListUI ui) {
		super(ui);
	}

	@Override
	public ClientUI getDetailUI(Object vo) throws ServerActionException {
		// Re-reads the owner by name, so the detail screen shows the server's current data, not
		// the list row. A null from the server reaches ShipOwnerUI.setVO.
		ShipListOwnerVO vo2 = (ShipListOwnerVO) vo;
		vo2 = PlanningServerActionManager.getInstance()
				.getShipListOwnerByName(vo2.getOwnerName());
		ShipOwnerUI ui = new ShipOwnerUI();
		ui.setVO(vo2);
		return ui;
	}

	@Override
	public ClientUI getAddUI() {
		return AddUI.createAddDialog(new AddShipListOwnerActionPane(),
				PlanningUtil.getString("ShipOwnerActionManager.AddNewShipOwner"));
	}

	@Override
    protected ClientUI getEditUI(Object selection) {
		ShipListOwnerVO vo = (ShipListOwnerVO) selection;
		showUpdateUI(getListUI(), vo.getOwnerName());
		return null;
	}

	@Override
    protected void deleteVO(Object selection) throws ServerActionException {
		PlanningServerActionManager.getInstance().deleteShipListOwner(
				(ShipListOwnerVO) selection);
	}

	/**
	 * Any exception, not only server errors, is caught and shown, so callers never have to handle
	 * one.
	 */
	public static void showOwner(Component parent, String owner) {
		try {
			ShipListOwnerVO vo = PlanningServerActionManager.getInstance()
					.getShipListOwnerByName(owner);
			if (vo == null) {
				CommonUI.showMessage(parent, PlanningUtil.getString(
						"ShipOwnerActionManager.Owner0notfound", owner));
				return;
			} else {
				ShipOwnerUI ui = new ShipOwnerUI();
				ui.setVO(vo);
				MainUI.getInstance().showTab(ui);
			}
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	}

	public static void showUpdateUI(Component parent, String ownerName) {
		try {
			ShipListOwnerVO vo = PlanningServerActionManager.getInstance()
					.getShipListOwnerByName(ownerName);
			// The update wizard has a single step, the general owner pane built from the VO just
			// read.
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add(new UWShipListOwnerGeneralPane(vo));
			UpdateFinishAction finishAction = new AbstractFinishAction(vo,
					parent) {

				// Submits the VO held by the finish action, which the wizard steps work on.
				@Override
				public Object submitToServer() throws ServerActionException {
					return PlanningServerActionManager.getInstance()
							.updateShipListOwner((ShipListOwnerVO) this.vo);
				}

				@Override
                public ClientUI getDetailUI() throws Exception {
					return new ShipOwnerUI();
				}
			};
			ClientUI ui = UpdateUIFactory.createUpdateUI(PlanningUtil.getString(
					"ShipOwnerActionManager.UpdateShipListowner", ownerName), steps,
					finishAction);
			MainUI.getInstance().showTab(ui);
		} catch (ServerActionException se) {
			ClientUtil.showException(parent, se);
		}
	}
}
