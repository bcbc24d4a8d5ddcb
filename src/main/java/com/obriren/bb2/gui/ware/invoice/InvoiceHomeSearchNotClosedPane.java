/*
 * Report entry that lists all open proforma invoices, with no input. The list removes its quick
 * search pane and pages only through the two server calls for open invoices.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class InvoiceHomeSearchNotClosedPane extends HomePageBaseSearchPane {
        
    public InvoiceHomeSearchNotClosedPane(){
        super(WareHouseUtil.getString("InvoiceHomeSearchNotClosedPane.AllOpenProformaShippers"));
    }
      
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {        
        InvoiceListUI ui = new InvoiceListUI(){
            {
                // An instance initializer runs after the superclass constructor, so the operation
                // pane already exists when its quick search pane is removed.
                this.getOperationPane().deleteQuickSearchPane();
            }
            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findOpenProformaInvoiceListResults(firstIndex,length);
            }
            @Override
            public int getTotalCount() throws ServerActionException {
                // The count takes no argument, like the page query above, so both cover the same
                // set of open invoices.
                return WarehouseServerActionManager.getInstance().getOpenProformaInvoiceListResultsCountByPfNumber();
            }            
        };
        
        ui.setTitle(WareHouseUtil.getString("InvoiceHomeSearchNotClosedPane.AllOpenProformaShippers"));
        // The title and the header share one localized caption.
        ui.setHeaderTitle(WareHouseUtil.getString("InvoiceHomeSearchNotClosedPane.AllOpenProformaShippers"));
        return ui;
    }

}
