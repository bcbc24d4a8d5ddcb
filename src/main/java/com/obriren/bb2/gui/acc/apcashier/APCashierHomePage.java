/*
 * Builds the AP cashier home page. The first tab gets two groups of search panes: an accounting
 * group with a by-date AP search, and a check run group with check lookup, check search, check run
 * search, all-check-run search and check run date search. A separate tab built on its own holds
 * the six add-payment entry points: check run, single check and wire transfer, each in a regular
 * and a prepayment form. All visible text comes from AccountingUtil resource keys.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ap.APHomePageByDateSearchPane;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

public class APCashierHomePage  extends BaseHomePage {

    public APCashierHomePage() {
        super( 2 );

        // Each group receives a labelled entry with a null pane before its real panes.
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        group.addSearchPane(null, AccountingUtil.getString("APCashierHomePage.AccountingAPCashier"));
        group.addSearchPane(new APHomePageByDateSearchPane());

        group = getTabPane(0).getGroupPane(1);
        group.addSearchPane(null, AccountingUtil.getString("APCashierHomePage.CheckRun"));
        group.addSearchPane( new APCashierHomePageCheckLookupPane());
        group.addSearchPane( new APCashierHomePageCheckSearchPane());
        group.addSearchPane( new APCashierHomePageCheckRunSearchPane());
        group.addSearchPane( new APCashierHomePageSearchAllCheckRunPane());
        group.addSearchPane(new APCashierHomePageCheckRunSearchByDatePane());

        // The add panes get their own tab object, which is attached under the add-payment label
        // only after its group is filled.
        HomePageTabPane addPane = new HomePageTabPane( 1, 1 );
        group = addPane.getGroupPane(0);
        group.addSearchPane(new APCashierHomePageAddCheckRunPane());
        group.addSearchPane(new APCashierHomePageAddSingleCheckPane());
        group.addSearchPane(new APCashierHomePageAddWireTransferPane());
        group.addSearchPane(new APCashierHomePageAddPrepaymentCheckRunPane());
        group.addSearchPane(new APCashierHomePageAddPrepaymentSingleCheckPane());
        group.addSearchPane(new APCashierHomePageAddPrepaymentWireTransferPane());
        addTabPane( addPane, AccountingUtil.getString("APCashierHomePage.2AddPayment"));

        setTitle(AccountingUtil.getString("APCashierHomePage.APCashier"));
    }
}
