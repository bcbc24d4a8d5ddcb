/*
 * Home-page add entry that opens ARAddPane to create an invoice without a sales order or shipper.
 * The dialog title and button text come from two different resource keys.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class ARHomePageAddARPane extends HomePageAddPane {

    @Override
    public AddActionPane getAddActionPane() {
        return new ARAddPane();
    }

    @Override
    public String getAddUiTitle() {
        return AccountingUtil.getString("ARHomePage.AddARwithoutSOShipper");
    }

    @Override
    public String getButtonText() {
        // Uses a different key from getAddUiTitle, so the button text and the dialog title can
        // differ.
        return AccountingUtil.getString("ARHomePage.2AddInvoiceWithoutSalesOrderShipper");
    }
}
