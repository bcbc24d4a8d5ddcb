/*
 * List screen for loans whose quick search goes to the warehouse server singleton. It fetches a
 * page of loans matched by loan number and counts them for the same text. It supplies an
 * OnLoanActionManager bound to this screen and declares OnLoanListResult as its row type.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnLoanListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public abstract class OnLoanListUI extends AbstractListUI {

	
	protected AbstractActionManager createActionManager() {
		return new OnLoanActionManager(this);
	}

    public String getHeaderTitle() {
        return WareHouseUtil.getString("OnLoanListUI.SearchOnLoan");
    }
    
    protected Class getVOClass() {
    	return OnLoanListResult.class;
    }
    

    
    /**
     * row and pageLength pick one page of the match; getCountOnQuickSearch below gives the total
     * for the same text, so paging relies on both calls using the same loan-number match.
     */
    public Collection getDataOnQuickSearch(String searchText, int row, int pageLength) throws ServerActionException {
        return WarehouseServerActionManager.getInstance().findOnLoansByLoanNumber(searchText, row, pageLength);
    }

    public int getCountOnQuickSearch(String searchText) throws ServerActionException {
        return WarehouseServerActionManager.getInstance().getOnLoansByLoanNumberCount(searchText);
    }

    public String getQuickSearchTitle(String searchText) {
        // The title is the localized prefix, then the raw search text, then a closing quote and
        // period; for text AB the title ends in AB".
        return new StringBuilder().append(WareHouseUtil.getString("OnLoanListUI.OnLoansthatstartwith")).append(searchText).append("\".").toString();
    }



}
