/*
 * Handles actions on check-run list rows. Opening a row fetches the run again from
 * AccountingServerActionManager by its check-run number and shows it in an APCheckRunDetailUI.
 * Adding and updating are switched off. The static createAPCheckRun lets other screens open a run
 * by number in a main-window tab.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableCheckRunVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.Component;

public class APCheckRunActionManager extends AbstractActionManager {

	public APCheckRunActionManager(APCheckRunListUI ui) {
		super(ui);
	}

	/**
	 * On ServerActionException the error is shown and null is returned instead of a detail view.
	 */
	protected ClientUI getDetailUI(Object o) {
		APCheckRunDetailUI  ui = null;
		try{
			AccountPayableCheckRunVO vo = (AccountPayableCheckRunVO)o;
			AccountPayableCheckRunVO  result = AccountingServerActionManager.getInstance().getAccountPayableCheckRunByPk(vo.getCheckRunNumber());
			ui = new APCheckRunDetailUI(true);
			ui.setVO(result);
		}catch(ServerActionException e){
			ClientUtil.showException(e);
		}
		return ui;
	}

	protected ClientUI getAddUI() {
		return null;
	}

	/**
	 * Returns the opened view, or null if no run matches or the lookup fails. After a failure the
	 * catch falls through, so the exception dialog is followed by the no-data notice.
	 */
	public static ClientUI createAPCheckRun(Component comp,String checkRun){
		try{
			AccountPayableCheckRunVO result = AccountingServerActionManager.getInstance().getAccountPayableCheckRunByPk(checkRun);
			if(result != null){
				APCheckRunDetailUI ui = new APCheckRunDetailUI(true);
				ui.setVO(result);
				MainUI.getInstance().showTab(ui);
				return ui;
			}
		}catch(ServerActionException e){
			ClientUtil.showException(comp,e);
		}
		CommonUI.showNoData(comp);
		return null;
	}

	protected boolean isAddable() {
		return false;
	}

	protected boolean isUpdateable() {
		return false;
	}
	
}
