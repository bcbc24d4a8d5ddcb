/*
 * Searches loans by the loan number typed in a single text field, which starts with the value
 * ClientUtil.getSearchPrefixWithYear builds from LN. The returned OnLoanListUI pages and counts
 * with the entered number, shows it in its quick-search box, and repeats it in the title and
 * header.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class OnLoanHomePageSearchPane extends HomePageSingleTextFieldSearchPane {
    public OnLoanHomePageSearchPane() {
        super(WareHouseUtil.getString("OnLoanHomePage.2SearchOnLoan"), true);
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("LN"));
    }

    protected ClientUI getSearchResultUI(final String loanNumber) throws ServerActionException {
        OnLoanListUI onLoanListUI = new OnLoanListUI() {
            {
                // Shows the loan number in the list's quick-search box; this list overrides no
                // quick-search methods.
                getOperationPane().setSearchText(loanNumber);
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findOnLoansByLoanNumber(loanNumber, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getOnLoansByLoanNumberCount(loanNumber);
            }

        };

        // The title and header are the same text: the localized prefix, the loan number, then a
        // literal quote and period.
        onLoanListUI.setTitle(WareHouseUtil.getString("OnLoanHomePageSearchPane.OnLoansthatstartwith") + loanNumber + "\".");
        onLoanListUI.setHeaderTitle(WareHouseUtil.getString("OnLoanHomePageSearchPane.OnLoansthatstartwith") + loanNumber + "\".");
        return onLoanListUI;
    }


}
