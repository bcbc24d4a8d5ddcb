/*
 * Adds a home page entry whose search action opens a dialog for creating a proforma receiver from
 * an AddPRFromPFPane, under the same localized title that names the pane.
 */
package com.obriren.bb2.gui.ware.pr;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.vg.AddPRFromPFPane;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

/**
 * Home page pane that opens the add proforma receiver dialog.
 */
public class AddPrReceiverVendorPartPane extends HomePageBaseSearchPane {

    public AddPrReceiverVendorPartPane() {
        super(WareHouseUtil.getString("AddPrReceiverVendorPartPane.2AddProformaReceiver"));
    }
    
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        
        // A new AddPRFromPFPane is built on each call, so every dialog opened from the home page
        // starts from a fresh form.
        return AddUI.createAddDialog(new AddPRFromPFPane(), 
                WareHouseUtil.getString("AddPrReceiverVendorPartPane.2AddProformaReceiver"));
    }
    
}
