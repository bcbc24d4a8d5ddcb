/*
 * Supplies the actions of the ship-list table. Add opens an add form and delete sends the row
 * object to the planning server. Detail and edit each fetch the full ship-list record from the
 * server by its number before opening a view. Edit goes through the static showUpdateUI, which
 * needs only a parent component and a number; it builds a one-step update wizard whose finish
 * action saves the record and reads it back. A separate owner action takes the owner name from the
 * one selected row and passes it to ShipOwnerActionManager.showOwner.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.common.ShipListInfoVO;
import com.obriren.bb2.common.ShipListVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.server.PlanningServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class ShipListActionManager extends AbstractActionManager {

	/**
	 * Built once in the constructor and handed out by getOwnerAction; it reads the table selection
	 * at click time, so one listener serves every row.
	 */
	private ActionListener ownerAction = null;

	public ShipListActionManager(ShipListListUI ui){
		super(ui);
		ownerAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AbstractListUI ui = getListUI();
				// Nothing happens when zero rows or several rows are selected, because only one
				// owner can be shown.
				if(ui.getTable().getSelectedRowCount() == 1) {
						Vector currentRow =  (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);

						// the vo is always on the last of the vector;
						int index = currentRow.size()-1;
						// For a row of five cells the index is 4, and that cell is cast to
						// ShipListInfoVO.
						Object o = currentRow.get(index);
						ShipListInfoVO vo = (ShipListInfoVO)o;

						String owner = vo.getOwnerName();
						ShipOwnerActionManager.showOwner(ui, owner);
				}
			}
		};
	}

	protected ClientUI getAddUI() {
	return new AddShipListUI();
	}

	protected void deleteVO(Object o) throws ServerActionException {
		PlanningServerActionManager.getInstance().deleteShipList((ShipListVO) o);
	}

	protected ClientUI getDetailUI(Object o) {
		/* The list row holds a ShipListInfoVO; the full ShipListVO
		 * is fetched from the server for the detail view.
		 */

        ShipListInfoVO infoVO = (ShipListInfoVO)o;
		try {
			ShipListVO vo = PlanningServerActionManager.getInstance().getShipListByShipListNumber(
                    infoVO.getShipList());
			// A null result means no record has this number, so the user gets a message and no
			// detail view opens.
			if (vo == null) {
				CommonUI.showMessage(getListUI(), "ShipList " + infoVO.getShipList()
						+ " doesn't exist.");
				return null;
			}
			ShipListUI ui = new ShipListUI();
			ui.setVO(vo);
			return ui;
		} catch (Exception ex) {
			// Any failure in the fetch is shown to the user and the method falls through to return
			// null.
			ClientUtil.showException(ex);
		}
		return null;
	}

	protected ClientUI getEditUI(Object vo) {
		// Uses the static update path with this list as parent, so edit, like detail, reloads the
		// record by its number instead of using the row's summary object.
		return showUpdateUI(getListUI(), ((ShipListInfoVO) vo).getShipList());
	}
	
	public ActionListener getOwnerAction(){
		return ownerAction;
	}
	
	/**
	 * Returns the update tab after showing it. Returns null when the record is missing or the
	 * server call throws.
	 */
	public static ClientUI showUpdateUI(Component parent, String shipListNumber) {
		try {
			ShipListVO vo = PlanningServerActionManager.getInstance()
												.getShipListByShipListNumber(shipListNumber);
			if (vo == null) {
				CommonUI.showMessage(parent, "ShipList " + shipListNumber
						+ " doesn't exist.");
				return null;
			}
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			UWShipListPane pane = new UWShipListPane(vo);
			steps.add(pane);

			// On finish, the vo given here goes to the server, and the record is then read back by
			// the number that updateShipList returns, so the detail view shows what the server
			// stored.
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
				public Object submitToServer() throws ServerActionException {
					String shipListNumber = PlanningServerActionManager.getInstance()
							.updateShipList((ShipListVO) this.vo);
					return PlanningServerActionManager.getInstance()
							.getShipListByShipListNumber(shipListNumber);
				}

				public ClientUI getDetailUI() throws Exception {
					return new ShipListUI();
				}
			};
			ClientUI ui = UpdateUIFactory.createUpdateUI(PlanningUtil.getString(
					"ShipListActionManager.UpdateShipList", shipListNumber), steps,
					finishAction);
						
			// The wizard opens as a main-window tab before it is returned, so callers that ignore
			// the return value still show it.
			MainUI.getInstance().showTab(ui);
			return ui;
		} catch (ServerActionException se) {
			ClientUtil.showException(parent, se);
		}
		return null;
	}

}
