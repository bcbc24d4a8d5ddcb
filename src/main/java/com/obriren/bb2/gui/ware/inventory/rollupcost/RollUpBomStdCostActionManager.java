/*
 * Builds the add, detail and edit views for cost roll-up worksheets picked from a list. Detail and
 * edit both take the selected row object, read its key with getIi(), and load the full worksheet
 * from the accounting server by that key. The edit view is a one-step update wizard whose finish
 * action sends the worksheet back to the server and then reads it again. In the static factories a
 * server error is shown against the given component and the factory returns null.
 */
package com.obriren.bb2.gui.ware.inventory.rollupcost;

import com.obriren.bb2.common.RollUpBomStdCostWorkSheetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.util.Vector;

public class RollUpBomStdCostActionManager extends AbstractActionManager {
	public RollUpBomStdCostActionManager(AbstractListUI listUI) {
		super(listUI);
	}
	
	protected ClientUI getAddUI() {
		return createAddUI();
	}
	
	protected ClientUI getDetailUI(Object pk) throws ServerActionException {
		// The row passed in is used only for its key; the worksheet shown is read from the server
		// by that key.
		RollUpBomStdCostWorkSheetVO vo = AccountingServerActionManager.getInstance().getRollUpBomStdCostWorkSheet(((RollUpBomStdCostWorkSheetVO)pk).getIi());
	    RollUpBomStdCostUI rollUpBomUI = new RollUpBomStdCostUI();
	    rollUpBomUI.setVO(vo);
	    return rollUpBomUI;	 
	}

	protected ClientUI getEditUI(Object pk) throws ServerActionException {
		// The list itself becomes the parent component, so any load error is shown against the
		// list.
		return createUpdateUI(getListUI(), ((RollUpBomStdCostWorkSheetVO)pk).getIi());
	}
	
	protected boolean isUpdateable() {
		return false;
	}
	
	public static ClientUI createAddUI() {
		return AddUI.createAddDialog(new AddRollUpBomStdCostPane(), WareHouseUtil.getString("RollUpBomStdCostActionManager.AddCostRollUpWorksheet"));
	}
	
	public static ClientUI createDetailUI(Component comp, Long ii) {
		try {
			RollUpBomStdCostWorkSheetVO vo = AccountingServerActionManager.getInstance().getRollUpBomStdCostWorkSheet(ii);
		    RollUpBomStdCostUI rollUpBomUI = new RollUpBomStdCostUI();
		    rollUpBomUI.setVO(vo);
		    return rollUpBomUI;	
		} catch (ServerActionException e) {
			ClientUtil.showException(comp, e);
			return null;
		}
	}
	
	public static ClientUI createUpdateUI(Component comp, final Long pk) {
		try {
			final RollUpBomStdCostWorkSheetVO vo = AccountingServerActionManager.getInstance().getRollUpBomStdCostWorkSheet(pk);
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			// The step and the finish action below are handed the same vo instance.
			steps.addElement(new UWRollUpBomStdCostPane(vo));
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, comp) {

				@Override
				public Object submitToServer() throws ServerActionException {
					AccountingServerActionManager.getInstance().updateRollUpBomStdCostWorkSheet((RollUpBomStdCostWorkSheetVO)this.vo);
					// After the update, the worksheet is read back by pk, so the returned object
					// holds what the server now stores, not the edited copy.
					return AccountingServerActionManager.getInstance().getRollUpBomStdCostWorkSheet(pk); 
				}

				@Override
				public ClientUI getDetailUI() throws Exception {
					return new RollUpBomStdCostUI();
				}
			};
			// The key is turned into text for the title, e.g. key 42 becomes "42"; a null key
			// would become "null".
			return UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("RollUpBomStdCostActionManager.UpdateCostRollUpWorksheet", ""+pk), steps, finishAction);
		} catch (ServerActionException e) {
			ClientUtil.showException(comp, e);
			return null;
		}
	}
}
