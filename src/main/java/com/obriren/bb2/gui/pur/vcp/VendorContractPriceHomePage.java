/*
 * Builds the vendor contract price home page with one tab whose first group receives five panes in
 * this order: add, lookup by contract number, contract search, search by ID, and search of all
 * contract prices. The title is set last from a sales resource string.
 */
package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import javax.swing.JPanel;

public class VendorContractPriceHomePage extends BaseHomePage
{

    public VendorContractPriceHomePage()
    {
        super(1);

        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        group.addSearchPane(new VendorContractPriceHomePageAddVendorContractPricePane());
        group.addSearchPane(new VendorContractPriceHomePageLookupPane());
        JPanel pane = new VendorContractPriceHomePageSearchContractPane();
        group.addSearchPane(pane);
        group.addSearchPane(new VendorContractPriceHomePageSearchByIDPane());
        group.addSearchPane(new AllVendorContractPriceHomePageSearchPane());


        setTitle(SalesUtil.getString("VendorContractPriceHomePage.Title"));
    }

}
