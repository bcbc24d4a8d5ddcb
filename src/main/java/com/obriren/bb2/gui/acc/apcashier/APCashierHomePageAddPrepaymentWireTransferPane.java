/*
 * Home-page entry for adding a prepayment wire transfer. It returns a new
 * APCashierAddPrepaymentWireTransferPane on each call, and the dialog title and the button text
 * share one resource key.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class APCashierHomePageAddPrepaymentWireTransferPane extends HomePageAddPane {

    public AddActionPane getAddActionPane() {
        return new APCashierAddPrepaymentWireTransferPane();
    }


    public String getAddUiTitle() {
        return AccountingUtil.getString("APCashierHomePageAddPrepaymentWireTransferPane.AddPrepaymentWireTransfer");
    }


    public String getButtonText() {
        return AccountingUtil.getString("APCashierHomePageAddPrepaymentWireTransferPane.AddPrepaymentWireTransfer");
    }


}
