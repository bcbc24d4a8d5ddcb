/*
 * Connects the on-loan receiver list to its detail and edit screens, with adding turned off. Both
 * screens reload the full receiver record from the warehouse server using the row's receiver
 * number. Editing is a four-step update flow whose panes all share one fetched record. Its finish
 * action saves that record and returns a freshly fetched copy.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.OnloanReceiverListResult;
import com.obriren.bb2.common.OnloanReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.util.Vector;

/**
 * ActionManager for OnloanReceiver
 */
public class OnloanReceiverActionManager extends AbstractActionManager {

	public OnloanReceiverActionManager(final OnloanReceiverListUI listUI){
		super(listUI);
	}

	/**
	 * Adding is switched off for this list, which is why getAddUI can return null.
	 */
	protected boolean isAddable(){
		return false;
	}

	protected ClientUI getAddUI(){
		return null;
	}

	/**
	 * The row must be an OnloanReceiverListResult; anything else fails the cast before the server
	 * is called.
	 */
	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		OnloanReceiverListResult result = (OnloanReceiverListResult)vo;
		OnLoanReceiverUI ui = new OnLoanReceiverUI();
		OnloanReceiverVO o = WarehouseServerActionManager.getInstance().getOnloanReceiver(result.getReceiverNumber());
		ui.setVO(o);
		return ui;
	}

	protected ClientUI getEditUI(Object vo) throws ServerActionException {
		return createUpdateUI(getListUI(),((OnloanReceiverListResult)vo).getReceiverNumber());
	}

	/**
	 * Needs only a parent component and a receiver number, not a list row. On a
	 * ServerActionException the error is shown to the user and null is returned, so callers must
	 * cope with a null screen.
	 */
	public static ClientUI createUpdateUI(Component parent, String onloanReceiverNumber){
        try {
        	final OnloanReceiverVO vo = WarehouseServerActionManager.getInstance().getOnloanReceiver(onloanReceiverNumber);
        	Vector<Object> steps = new Vector<Object>();
        	steps.add(new UWOnLoanReceiverOverviewPane(vo));
        	steps.add(new UWOnLoanReceiverGeneralPane(vo));
        	steps.add(new UWOnLoanReceiverItemPane(vo));
        	steps.add(new UWOnLoanReceiverDescriptionPane(vo));
        	UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
				public Object submitToServer() throws ServerActionException {
					// Saves the edited record, then fetches it again so the result shows what the
					// server stored rather than the local copy.
					WarehouseServerActionManager.getInstance().updateOnloanReceiver((OnloanReceiverVO)this.vo);
					return WarehouseServerActionManager.getInstance().getOnloanReceiver(onloanReceiverNumber);
				}
				public ClientUI getDetailUI(){
					return new OnLoanReceiverUI();
				}
        	};
        	return UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("OnloanReceiverActionManager.UpdateOnloanReceiver",onloanReceiverNumber),steps, finishAction);
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return null;
        }
	}
}
