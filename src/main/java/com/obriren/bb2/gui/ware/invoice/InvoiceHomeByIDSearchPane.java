/*
 * Home-page search that lists proforma invoices for a customer id entered in a customer address
 * picker. getSearchResultUI reads and trims the picker text once, then builds an InvoiceListUI
 * whose page and count queries send that text to the server. Quick search inside the list sends
 * the typed text to the same two server calls instead. The title and the header title are both set
 * to one localized caption followed by the input.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JComponent;

public class InvoiceHomeByIDSearchPane extends HomePageMultiRowSearchPane {
    
    public InvoiceHomeByIDSearchPane(){
        // One label and one picker limited to customer addresses.
        super(new String[]{WareHouseUtil.getString("InvoiceHomeByIDSearchPane.PSNumber")},
              new JComponent[]{new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER)},
              WareHouseUtil.getString("InvoiceHomeByIDSearchPane.2SearchbyID"));
    }
        
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // Relies on the picker being child 1 of this pane. The trimmed text, for example "C100"
        // from " C100 ", is captured in a final variable, so later edits to the picker do not
        // change a list that is already open.
        final String input=((AddressBrowserPickPane)this.getComponent(1)).getText().trim();
        InvoiceListUI ui = new InvoiceListUI(){

            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The page query and the count must use the same input so that the list's paging
                // totals match the rows it fetches.
                return WarehouseServerActionManager.getInstance().findProformaInvoiceListResultsByCustomerId(input, firstIndex,length);
            }
            @Override
            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getProformaInvoiceListResultsCountByCustomerId(input);
            }
            
            @Override
            public Collection getDataOnQuickSearch(String searchText,int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findProformaInvoiceListResultsByCustomerId(searchText, firstIndex,length);
            }
            
            @Override
            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getProformaInvoiceListResultsCountByCustomerId(searchText);
            }
            
            @Override
            public String getQuickSearchTitle(String searchText){
                // The quick-search title puts a space between the caption and the text and ends
                // with a space; the main titles set below append the input directly after the
                // caption.
                return new StringBuilder(String.valueOf(WareHouseUtil.getString("InvoiceHomeByIDSearchPane.AllProformaShipperWithCustomerIDStartingWith"))).append(" ").append(searchText).append(" ").toString();
            }
            
        };
        ui.setTitle(new StringBuilder(String.valueOf(WareHouseUtil.getString("InvoiceHomeByIDSearchPane.AllProformaShipperWithCustomerIDStartingWith"))).append(input).append(" ").toString());
        ui.setHeaderTitle(new StringBuilder(String.valueOf(WareHouseUtil.getString("InvoiceHomeByIDSearchPane.AllProformaShipperWithCustomerIDStartingWith"))).append(input).append(" ").toString());
        return ui;
    }
   
}
