/*
 * Home-page search over proforma invoice items using eight criteria: a date range, PF number,
 * part, part type, SO number, customer id and status. The result list reads each criterion through
 * getValue by index and passes all eight, in one fixed order, to both the count and the page
 * queries, so the total matches the pages. The header title lists each criterion except part type
 * that has a value.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class InvoiceHomePageSearchPane extends HomePageMultiRowSearchPane {
    
    public InvoiceHomePageSearchPane(){
        // The label and component arrays are parallel. Their positions match the getValue indices
        // used below: 0 from date, 1 to date, 2 PF, 3 part, 4 part type, 5 SO, 6 customer id, 7
        // status. The from date starts at the first day of the current month, and status offers
        // OPEN, SHIPPED and ALL.
        super(new String[]{GeneralUtil.getString("General.FromDateSemicolon"),
                           GeneralUtil.getString("General.ToDateSemicolon"),
                           WareHouseUtil.getString("InvoiceHomePageSearchPane.PF"),
                           WareHouseUtil.getString("InvoiceHomePageSearchPane.Part"),
                           WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.PartType"),
                           WareHouseUtil.getString("InvoiceHomePageSearchPane.SO"),                           
                           WareHouseUtil.getString("InvoiceHomePageSearchPane.CustomerID"),
                           WareHouseUtil.getString("InvoiceHomePageSearchPane.Status")},
             new JComponent[]{new JDatePicker(ClientUtil.getMonthFirstDay()),
                              new JDatePicker(),
                              new JTextField(),
                              new PartNumberBrowsePane(),
                              new PartTypeWithAllComboBox(),
                              new JTextField(),                              
                              new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER),
                              new GeneralStatusComboBox(new String[]{"OPEN", "SHIPPED", "ALL"})},
             WareHouseUtil.getString("InvoiceHomePageSearchPane.2Search"));
    }
        
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        InvoiceItemListUI ui=new InvoiceItemListUI(){
            
            // Each getter casts getValue at a fixed index, so reordering the constructor arrays
            // means changing these indices as well.
            public String getPFNumber(){
                return (String)this.getValue(2);
            }
            
            public String getPartNumber(){
                return (String)this.getValue(3);
            }
            
            private String getPartType(){
                return (String)this.getValue(4);
            }
            
            public String getSONumber(){
                return (String)this.getValue(5);
            }
            
            public String getCustomerID(){
                return (String)this.getValue(6);
            }
            
            public String getStatus(){
                return (String)this.getValue(7);
            }
            
            public Date getDateFrom(){
                return (Date)this.getValue(0);
            }
            
            public Date getDateTo(){
                return (Date)this.getValue(1);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                // Argument order is dates, PF, part, part type, SO, customer, status;
                // findProformaInvoiceItems below takes the same order plus paging.
                return WarehouseServerActionManager.getInstance().getProformaInvoiceItemsCount(getDateFrom(), getDateTo(), getPFNumber(), getPartNumber(), getPartType(), getSONumber(), getCustomerID(), getStatus());
                
            }

            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // firstIndex and length are passed through unchanged, so paging is done by the
                // server.
                return WarehouseServerActionManager.getInstance().findProformaInvoiceItems(getDateFrom(), getDateTo(), getPFNumber(), getPartNumber(), getPartType(), getSONumber(), getCustomerID(), getStatus(),firstIndex,length);
            }
            @Override
            public String getHeaderTitle() {
                // Starts from the caption and appends " label value" for each criterion that
                // ClientUtil.isNullObject reports as set. For example, PF P1 with status OPEN
                // gives "caption PF P1 Status" followed by the status's shown text. Dates come
                // last, in local format, and part type never appears.
                String title=WareHouseUtil.getString("InvoiceHomePageSearchPane.ProformaShipper");
                if(!ClientUtil.isNullObject(getPFNumber())) {
                    title=new StringBuilder(String.valueOf(title)).append(" ").append(WareHouseUtil.getString("InvoiceHomePageSearchPane.PF")).append(" ").append(getPFNumber()).toString();
                }
                if(!ClientUtil.isNullObject(getPartNumber())) {
                    title=new StringBuilder(String.valueOf(title)).append(" ").append(WareHouseUtil.getString("InvoiceHomePageSearchPane.Part")).append(" ").append(getPartNumber()).toString();
                }
                if(!ClientUtil.isNullObject(getSONumber())) {
                    title=new StringBuilder(String.valueOf(title)).append(" ").append(WareHouseUtil.getString("InvoiceHomePageSearchPane.SO")).append(" ").append(getSONumber()).toString();
                }
                if(!ClientUtil.isNullObject(getCustomerID())) {
                    title=new StringBuilder(String.valueOf(title)).append(" ").append(WareHouseUtil.getString("InvoiceHomePageSearchPane.CustomerID")).append(" ").append(getCustomerID()).toString();
                }
                if(!ClientUtil.isNullObject(getStatus())) {
                    // Status is shown through StatusTextField.getShowingText rather than as its
                    // raw code.
                    title=new StringBuilder(String.valueOf(title)).append(" ").append(WareHouseUtil.getString("InvoiceHomePageSearchPane.Status")).append(" ").append(StatusTextField.getShowingText(getStatus())).toString();                            
                }
                
                if(!ClientUtil.isNullObject(getDateFrom())) {
                    title=new StringBuilder(String.valueOf(title)).append(" ").append(GeneralUtil.getString("General.FromDateSemicolon")).append(" ").append(ClientUtil.getDateLocalString(getDateFrom())).toString();
                }
                if(!ClientUtil.isNullObject(getDateTo())) {
                    title=new StringBuilder(String.valueOf(title)).append(" ").append(GeneralUtil.getString("General.ToDateSemicolon")).append(" ").append(ClientUtil.getDateLocalString(getDateTo())).toString();
                }
                return title;                
            }
            
        };        
        return ui;
    }

}
