/*
 * Single-text-field search that lists payables matching a vendor invoice value, with count and
 * page requests both sent to the server.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Home page AP part. 
 */
public class APHomeSearchPayablebyVendorInvoice extends HomePageSingleTextFieldSearchPane {
	
	public APHomeSearchPayablebyVendorInvoice() {
		super(AccountingUtil.getString("APHomePage.SearchPayablebyVendorInvoice"),true);
	}
    
    /**
     * The input is final so the anonymous list UI can capture it, which keeps the count and the
     * page queries on the same search value.
     */
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		
    	APListUI ui= new APListUI(false){
			public int getTotalCount() throws ServerActionException {
			    return AccountingServerActionManager.getInstance().getAPsCountByVendorInvoice(input);
			}
			
			public Collection queryFromServer(int startIndex, int length) throws ServerActionException {
			    return AccountingServerActionManager.getInstance().findAPsByVendorInvoice(input,startIndex, length);
			}
    	};
	    // The raw input is appended directly after the localized label, with no separator added
	    // here.
	    ui.setTitle(AccountingUtil.getString("APHomePage.SearchPayablebyVendorInvoice")+input);
	    return ui;
    }

}
