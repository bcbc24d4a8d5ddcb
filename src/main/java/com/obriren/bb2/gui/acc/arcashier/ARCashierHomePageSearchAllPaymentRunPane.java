/*
 * A button-only search pane that opens a paged list of every AR payment run, with no filter. The
 * count and page queries both cover all runs, so paging spans the whole set. The add and edit
 * buttons of the resulting list are disabled.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class ARCashierHomePageSearchAllPaymentRunPane extends HomePageBaseSearchPane
{
    public ARCashierHomePageSearchAllPaymentRunPane() {
        super(AccountingUtil.getString("ARCashierHomePageSearchAllPaymentRunPane.AllPaymentRun"));
    }

    @Override
    public ClientUI getSearchResultUI () throws ServerActionException {
 		// The list has no search text because there is no input to filter on.
 		ARPaymentRunListUI ui = new ARPaymentRunListUI() {
            @Override
            public int getTotalCount () throws ServerActionException {
                    return AccountingServerActionManager.getInstance().getAllARPaymentRunsCount();
            }
            @Override
            public Collection queryFromServer (int firstIndex, int length) throws ServerActionException {
                    // Pages are fetched by position only, firstIndex then length, across all runs.
                    return AccountingServerActionManager.getInstance().findAllARPaymentRuns(firstIndex, length);
            }
        };
        ui.setTitle(AccountingUtil.getString("ARCashierHomePageSearchAllPaymentRunPane.AllPaymentRun"));
        ui.setHeaderTitle(AccountingUtil.getString("ARCashierHomePageSearchAllPaymentRunPane.AllPaymentRun"));
        // Add and edit are switched off on this unfiltered list, while view and paging remain as
        // the list UI provides them.
        ui.getOperationPane().getAddButton().setEnabled(false);
        ui.getOperationPane().getEditButton().setEnabled(false);
        return ui;
    }
}
