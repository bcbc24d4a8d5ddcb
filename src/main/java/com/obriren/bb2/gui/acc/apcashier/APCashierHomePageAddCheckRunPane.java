/*
 * Home-page entry for adding a check run. It returns a new APCashierAddCheckRunPane on every call,
 * and it takes the dialog title and the button text from two different accounting resource keys.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class APCashierHomePageAddCheckRunPane  extends HomePageAddPane {

    public AddActionPane getAddActionPane() {
        return new APCashierAddCheckRunPane();
    }


    public String getAddUiTitle() {
        return AccountingUtil.getString("APCashierHomePage.AddCheckRun");
    }


    public String getButtonText() {
        return AccountingUtil.getString("APCashierHomePage.2AddCheckRun");
    }
}
