/*
 * Home-page entry for adding a prepayment check run. It returns a new
 * APCashierAddPrepaymentCheckRunPane on each call. The dialog title and the button text use the
 * same resource key, so they always match.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class APCashierHomePageAddPrepaymentCheckRunPane extends HomePageAddPane {

    public AddActionPane getAddActionPane() {
        return new APCashierAddPrepaymentCheckRunPane();
    }


    public String getAddUiTitle() {
        return AccountingUtil.getString("APCashierHomePageAddPrepaymentCheckRunPane.AddPrepaymentCheckRun");
    }


    public String getButtonText() {
        return AccountingUtil.getString("APCashierHomePageAddPrepaymentCheckRunPane.AddPrepaymentCheckRun");
    }

}
