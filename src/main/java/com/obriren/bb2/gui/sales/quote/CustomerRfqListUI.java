/*
 * Abstract list screen for customer requests for quote: rows are SGCustRequestForQuoteListResult
 * values, actions come from a CRfqActionManager, and the quick-search pane is removed on
 * construction.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.SGCustRequestForQuoteListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class CustomerRfqListUI extends AbstractListUI{

	public CustomerRfqListUI() {
	    getOperationPane().deleteQuickSearchPane();			
		}

    protected Class getVOClass() {
        return SGCustRequestForQuoteListResult.class;
    }

	@Override
	protected AbstractActionManager createActionManager() {
		 return new CRfqActionManager(this);
	}
}
