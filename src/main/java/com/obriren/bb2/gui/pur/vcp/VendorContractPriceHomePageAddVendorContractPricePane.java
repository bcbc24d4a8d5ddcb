/*
 * Supplies the home page's add entry: the button text and dialog title come from purchasing
 * resource strings, and each call to getAddActionPane returns a new VendorContractPriceAddPane.
 */
package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * Add vendor Contract price
 */
public class VendorContractPriceHomePageAddVendorContractPricePane extends HomePageAddPane
{
    public AddActionPane getAddActionPane()
    {
        return new VendorContractPriceAddPane();
    }

    public String getAddUiTitle()
    {
        return PurchasingUtil.getString("VendorContractPriceHomePage.AddContractPriceTitle");
    }

    public String getButtonText()
    {
        return PurchasingUtil.getString("VendorContractPriceHomePage.2AddContractPrice");
    }
}
