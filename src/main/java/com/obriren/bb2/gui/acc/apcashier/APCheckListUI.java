/*
 * Base list view for accounts-payable checks. Rows are AccountPayableCheckVO objects, row actions
 * go through a new APCashierActionManager bound to this list, and quick search looks checks up on
 * the server by check number. It is abstract, so subclasses supply any hooks of AbstractListUI
 * still left open.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableCheckVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.util.Collection;

public abstract class APCheckListUI extends AbstractListUI {

	protected AbstractActionManager createActionManager() {
		return new APCashierActionManager(this);
	}

	protected Class getVOClass() {
		return AccountPayableCheckVO.class;
	}

	public String getHeaderTitle() {
		return AccountingUtil.getString("APCheckListUI.APCheck");
	}

	public String getQuickSearchTitle(String o) {
		return AccountingUtil.getString("APCheckListUI.APCheck");
	}

	/**
	 * The typed text o goes to the server unchanged as a check number, and getCountOnQuickSearch
	 * counts with the same text, so the total and the pages describe the same result set.
	 */
	public Collection getDataOnQuickSearch(String o, int start, int num)throws ServerActionException {
		return AccountingServerActionManager.getInstance().findAccountPayableChecksByCheckNumber(o, start, num);
	}

	public int getCountOnQuickSearch(String o) throws ServerActionException{
		return AccountingServerActionManager.getInstance().getAccountPayableChecksCountByCheckNumber(o);
	}	
}
