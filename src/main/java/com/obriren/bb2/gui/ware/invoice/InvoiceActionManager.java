/*
 * Supplies the invoice list screens with their actions: viewing, adding and editing a proforma
 * invoice, and showing the customer, bill-to or ship-to address of the selected row. Each of the
 * three address listeners reads the first selected table row, takes its last cell as a
 * ProformaInvoiceListResult and passes one of its ids to CVAddressActionManager. Viewing and
 * editing both reload the full ProformaInvoiceVO from WarehouseServerActionManager by PF number
 * before building a UI. Editing builds a four-step update wizard whose finish action saves the VO,
 * fetches it again by number, and then either returns it or opens it in a new tab.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.ProformaInvoiceItemListResult;
import com.obriren.bb2.common.ProformaInvoiceListResult;
import com.obriren.bb2.common.ProformaInvoiceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class InvoiceActionManager extends AbstractActionManager {

    /**
     * These listeners are built once in the constructor, so every caller of the getters below
     * shares the same instances.
     */
    private ActionListener billToAction=null;
    private ActionListener vendorAction=null;
    private ActionListener shipToAction=null;
    
    public InvoiceActionManager(AbstractListUI ui){
        super(ui);
        
        vendorAction=new ActionListener(){
            @Override
	    public void actionPerformed(ActionEvent e) {                
                // Only the first selected row is used, so at least one row must be selected; the
                // row's last element must be the list result object for the cast below to work.
                Vector currentRow=(Vector)InvoiceActionManager.this.getListUI().getTable().getTableModel().getSelectedRows().get(0);
                Object o=currentRow.get(currentRow.size()-1);
                ProformaInvoiceListResult vo=(ProformaInvoiceListResult)o;                    
		// Unlike the bill-to and ship-to actions, the customer id is passed on without a null
		// test.
		CVAddressActionManager.showCustomerVendorAddress(ui, vo.getCustomerId(), false);
	    }
        };
        
        billToAction=new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                Vector currentRow=(Vector)InvoiceActionManager.this.getListUI().getTable().getTableModel().getSelectedRows().get(0);
                Object o=currentRow.get(currentRow.size()-1);
                ProformaInvoiceListResult vo=(ProformaInvoiceListResult)o;
                // A row with no bill-to id does nothing and shows no message; the ship-to action
                // below behaves the same way.
                if(vo.getBillToId()!=null) {
                    CVAddressActionManager.showCustomerVendorAddress(ui, vo.getBillToId(), false);                            
                }                            
            }
        };
        shipToAction=new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                Vector currentRow=(Vector)InvoiceActionManager.this.getListUI().getTable().getTableModel().getSelectedRows().get(0);
                Object o=currentRow.get(currentRow.size()-1);
                ProformaInvoiceListResult vo=(ProformaInvoiceListResult)o;
                if(vo.getShipToId()!=null) {
                    CVAddressActionManager.showCustomerVendorAddress(ui, vo.getShipToId(), false);
                }                            
            }
        };
        
           
    }
        
    
     @Override
    protected void deleteVO(Object o) throws ServerActionException {
    }

    @Override
    public ClientUI getDetailUI(Object o) {
        // Accepts either an item-level result or an invoice-level list result; any object that is
        // not an item result is cast to ProformaInvoiceListResult.
        String pfNumber="";
        if(o instanceof ProformaInvoiceItemListResult) {
            pfNumber=((ProformaInvoiceItemListResult)o).getPfInvoiceNumber();
        } else {
            pfNumber=((ProformaInvoiceListResult)o).getPfnumber();
        }
        
        try {
            ProformaInvoiceVO vo=WarehouseServerActionManager.getInstance().getPFInvoiceByPFNumber(pfNumber);
            ProformaShipperUI ui=new ProformaShipperUI();
            ui.setVO(vo);
            return ui;
        } catch (ServerActionException ex) {            
            return null;
        }
    }

    @Override
    public ClientUI getAddUI() {
        return AddUI.createAddDialog(new PFInvoiceAddPane(), WareHouseUtil.getString("InvoiceActionManager.AddNewPFInvoice"));
    }
    
    
    @Override
    protected ClientUI getEditUI(Object o) {
        // Editing works only on invoice-level rows and opens the update wizard with the list UI as
        // parent.
        return createUpdateUI(this.getListUI(), ((ProformaInvoiceListResult)o).getPfnumber());
    }

    public ActionListener getBillToAction() {
        return billToAction;
    }

    public ActionListener getShipToAction() {
        return shipToAction;
    }
    
    public ActionListener getVendorAction() {
        return vendorAction;
    }
    
    /**
     * Opens an invoice in a main-window tab by its number. A null result from the server means no
     * invoice has that number, so the user sees the NotFound message with the number filled in.
     * Server errors are shown as an exception dialog, and nothing is returned.
     */
    public static void showPFInvoice(Component parent, String pfNumber){
        try {
            ProformaInvoiceVO vo=WarehouseServerActionManager.getInstance().getPFInvoiceByPFNumber(pfNumber);
            if(vo==null) {
                CommonUI.showMessage(parent, WareHouseUtil.getString("InvoiceActionManager.NotFound",pfNumber));
            } else {
                ProformaShipperUI ui=new ProformaShipperUI();
                ui.setVO(vo);
                MainUI.getInstance().showTab(ui);
            }
        } catch (ServerActionException ex) {
            ClientUtil.showException(parent, ex);        
        }                
    }
    
    public static ClientUI createUpdateUI(Component parent, String pfNumber){
        // The default does not open the invoice in its own tab after saving.
        return createUpdateUI(parent, pfNumber, false);
    }
    public static ClientUI createUpdateUI(Component parent, String pfNumber, boolean selectBoxTab){
        try {
            // The VO is fetched once and the same instance is given to all four steps and to the
            // finish action.
            final ProformaInvoiceVO vo=WarehouseServerActionManager.getInstance().getPFInvoiceByPFNumber(pfNumber);
            Vector<UpdateStep> steps=new Vector<UpdateStep>();
            steps.add(new UWInvoiceOverviewPane(vo));
            steps.add(new UWInvoiceGeneralPane(vo));
            steps.add(new UWInvoiceItemPane(vo));
            steps.add(new UWInvoiceDescriptionPane(vo));
            UpdateFinishAction finishAction=new AbstractFinishAction(vo,parent){
                @Override
                public Object submitToServer() throws ServerActionException {
                    // Saves first, then fetches the invoice again by its own number so that the
                    // copy returned or shown comes from the server. With selectBoxTab true, that
                    // copy opens in a new tab through setVO(result, true) and null is returned;
                    // getDetailUI then also returns null, and the two must stay in step. With
                    // selectBoxTab false, the fetched VO is returned and getDetailUI supplies a
                    // fresh ProformaShipperUI.
                    WarehouseServerActionManager.getInstance().updateProformaInvoice((ProformaInvoiceVO)vo); 
                    ProformaInvoiceVO result;
                    result = WarehouseServerActionManager.getInstance().getPFInvoiceByPFNumber(((ProformaInvoiceVO)vo).getPfInvoiceNumber());
                    if(selectBoxTab) {
                        ProformaShipperUI ui=new ProformaShipperUI();
                        ui.setVO(result,true);
                        MainUI.getInstance().showTab(ui);
                        return null;
                    }
                    return result;
                }
                @Override                
                public ClientUI getDetailUI(){
                    if(selectBoxTab) {
                        return null;
                    }
                    return new ProformaShipperUI();
                }
            };            
            return UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("InvoiceActionManager.Wizard", pfNumber), steps, finishAction);
        } catch (ServerActionException se) {
            // A failure while loading is shown to the user, and the method then returns null, so
            // callers must handle a null UI.
            ClientUtil.showException(parent, se);               
        }
        return null;
    }
    
}
