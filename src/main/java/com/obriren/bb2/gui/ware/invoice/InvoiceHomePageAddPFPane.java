/*
 * Home-page button for adding a proforma invoice; it opens a PFInvoiceAddPane under the same title
 * key that InvoiceActionManager.getAddUI uses.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class InvoiceHomePageAddPFPane extends HomePageAddPane {

    @Override
    public AddActionPane getAddActionPane() {
        return new PFInvoiceAddPane();
    }

    @Override
    public String getAddUiTitle() {
         return WareHouseUtil.getString("InvoiceActionManager.AddNewPFInvoice");
    }

    @Override
    public String getButtonText() {
        // Wrapping the text in HTML makes Swing draw the button label in blue.
        return new StringBuilder("<html><font color=blue>").append(WareHouseUtil.getString("InvoiceActionManager.AddNewPFInvoice")).append("</font></html>").toString();
    }    
}
