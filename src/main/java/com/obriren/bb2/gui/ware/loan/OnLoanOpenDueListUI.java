/*
 * List screen for due loan items. It uses OnLoanItemListResult rows, an OnLoanItemActionManager
 * and the layout named by OnLoanOpenDueConf.xml. Its constructor removes the quick search pane.
 * The quick search hooks remain and ignore the search text, paging through every due loan from the
 * warehouse server and counting all of them.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnLoanItemListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public abstract class OnLoanOpenDueListUI extends AbstractListUI {

	public OnLoanOpenDueListUI() {
		// The superclass constructor has already run at this point, so the operation pane it
		// provides exists before its quick search pane is deleted.
		getOperationPane().deleteQuickSearchPane();
	}
	  protected AbstractActionManager createActionManager() {
	        return new OnLoanItemActionManager(this);
	    }
	  
	    
	    protected Class getVOClass() {
	    	return OnLoanItemListResult.class;
	    }


		public String getConfFileName() {
			return "OnLoanOpenDueConf.xml";
		}
	  
	    public Collection getDataOnQuickSearch(String searchText, int row, int pageLength) throws ServerActionException {
	    	// searchText is not used; only row and pageLength reach the server, so any text
	    	// returns the same page.
	    	return WarehouseServerActionManager.getInstance().findAllDueLoan(row, pageLength);
	    }

	    public int getCountOnQuickSearch(String searchText) throws ServerActionException {
	    	return WarehouseServerActionManager.getInstance().getAllDueLoanCount();
	    }

	    public String getQuickSearchTitle(String searchText) {
	    	// The search text is passed as an argument to the localized message rather than
	    	// appended to it.
	    	return WareHouseUtil.getString("OnLoanOpenDueListUI.super", searchText);
	    }

  
}
