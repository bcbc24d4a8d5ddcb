/*
 * Searches AR payments whose payment number matches the typed text and shows them in a paged
 * ARPaymentListUI. Unlike the payment-run search, the field starts without a prefix.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class ARCashierHomePagePaymentSearchPane extends HomePageSingleTextFieldSearchPane {

    public ARCashierHomePagePaymentSearchPane() {
        super(AccountingUtil.getString("ARCashierHomePagePaymentSearchPane.2SearchPayment"), true);
    }
    
    @Override
    protected ClientUI getSearchResultUI (final String input) throws ServerActionException {
		// The anonymous subclass ties paging to this one input. The initializer puts the input
		// into the list's search field before the UI is returned.
		ARPaymentListUI ui = new ARPaymentListUI() {
			{
				super.getOperationPane().setSearchText(input);
			}
    	
            @Override
            public int getTotalCount () throws ServerActionException {
        		// This count bounds the pages that queryFromServer is asked for.
        		return AccountingServerActionManager.getInstance().getARPaymentsCountByPaymentNumberLike(input);
            }
            @Override
            public Collection queryFromServer (int firstIndex, int length) throws ServerActionException {
        		// Each page is fetched with the same input, from firstIndex for length rows.
        		Collection result = AccountingServerActionManager.getInstance().findARPaymentsByPaymentNumberLike(input, firstIndex, length);
                return result;
            }
        };
        // The title and header both read as the caption followed by the input.
        ui.setTitle(AccountingUtil.getString("ARCashierHomePagePaymentSearchPane.ARPayment") + " " + input);
        ui.setHeaderTitle(AccountingUtil.getString("ARCashierHomePagePaymentSearchPane.ARPayment") + " " + input);
        return ui;
    }
}
