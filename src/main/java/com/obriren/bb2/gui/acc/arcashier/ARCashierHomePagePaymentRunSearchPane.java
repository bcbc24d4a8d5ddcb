/*
 * Searches AR payment runs whose payment number matches the typed text, with the field prefilled
 * with a year-based prefix. It returns a paged ARPaymentRunListUI. The count query and the page
 * query both use the same input, so the total and the rows come from the same filter.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class ARCashierHomePagePaymentRunSearchPane extends HomePageSingleTextFieldSearchPane {

    public ARCashierHomePagePaymentRunSearchPane() {
        super(AccountingUtil.getString("ARCashierHomePagePaymentRunSearchPane.2SearchPaymentRun"), true);
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("AR_PAYMENT_RUN"));
    }
    
    @Override
    protected ClientUI getSearchResultUI (final String input) throws ServerActionException {
		ARPaymentRunListUI ui = new ARPaymentRunListUI() {
			{
				// The instance initializer runs while the list is being built and copies the query
				// into its operation pane, so the list shows what was searched.
				super.getOperationPane().setSearchText(input);
			}
    	
            @Override
            public int getTotalCount () throws ServerActionException {
        		// The total from this count query sets the paging range for queryFromServer.
        		return AccountingServerActionManager.getInstance().getARPaymentRunsCountByPaymentNumberLike(input);
            }
            @Override
            public Collection queryFromServer (int firstIndex, int length) throws ServerActionException {
        		// firstIndex and length come from the list UI's paging, for example 0 and the page
        		// size for the first page.
        		Collection result = AccountingServerActionManager.getInstance().findARPaymentRunsByPaymentNumberLike(input, firstIndex, length);
                return result;
            }
        };
        // The title is the caption, a space and the input, so input X gives "<caption> X"; the
        // header uses the same text.
        ui.setTitle(AccountingUtil.getString("ARCashierHomePagePaymentRunSearchPane.ARPaymentRunstartwith") + " " + input);
        ui.setHeaderTitle(AccountingUtil.getString("ARCashierHomePagePaymentRunSearchPane.ARPaymentRunstartwith") + " " + input);
        return ui;
    }
}
