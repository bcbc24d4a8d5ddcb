/*
 * Home-page entry for adding a wire transfer. It returns a new APCashierAddWireTransferPane on
 * each call and reads its title and button text from two separate resource keys.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class APCashierHomePageAddWireTransferPane  extends HomePageAddPane {

    public AddActionPane getAddActionPane() {
        return new APCashierAddWireTransferPane();
    }

    public String getAddUiTitle() {
        return AccountingUtil.getString("APCashierHomePage.AddWireTransfer");
    }


    public String getButtonText() {
        return AccountingUtil.getString("APCashierHomePage.2AddWireTransfer");
    }


}
