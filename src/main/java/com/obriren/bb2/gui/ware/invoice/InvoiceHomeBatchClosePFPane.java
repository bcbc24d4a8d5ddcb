/*
 * Home-page entry that takes no input and opens a new ClosePFPane, the screen for closing proforma
 * shippers in a batch.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class InvoiceHomeBatchClosePFPane extends HomePageBaseSearchPane {
    
    public InvoiceHomeBatchClosePFPane(){
        super(WareHouseUtil.getString("InvoiceHomeBatchClosePFPane.CloseProformaShippers"));
    }
    
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // A new pane is built on every search, so no state carries over between openings.
        return new ClosePFPane();
    }    
            
}
