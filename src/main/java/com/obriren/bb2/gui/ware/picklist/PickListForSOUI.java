/*
 * Shows one sales order as a warehouse pick list, with a general pane in the centre and a button
 * bar below. retrieveVO fetches an order from the sales server, falling back to the held order's
 * number when no key is given. setVO copies the order into the general pane's text fields, address
 * panes, comment tabs and item, shipper and transaction tables. For printing,
 * getConcretSettingPane creates and remembers a PickListForSOPrintSettingPane, and
 * getConcretGenerator passes that same pane to a PickListForSOPrintGenerator, so the setting pane
 * must be created first.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.gl.GLActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.util.Collection;

import javax.swing.BorderFactory;

public class PickListForSOUI extends ClientUI implements DetailUI ,PrintableDetailUI {
    BorderLayout layout = new BorderLayout();
    ButtonPane windowButtonPane                 =
                        ButtonPaneFactory.
                            createButtonPane("help,print,refresh,lookup|close");
    BorderLayout buttonPaneLayout =   new BorderLayout();

    /**
     * Null until setVO or retrieveVO sets it; retrieveVO with a null key,
     * setUIComponentPropertiesAfterSettingData and the print setting pane all dereference it.
     */
    SalesOrderVO vo     =   null;
    PickListForSalesOrderUIGeneralPane 
                        generalPane =
                            new PickListForSalesOrderUIGeneralPane();
    
    /**
     * Null until getConcretSettingPane runs; getConcretGenerator passes whatever is stored, null
     * if called first.
     */
    PickListForSOPrintSettingPane    printSettingPane    =   null;
    public 
    PickListForSOUI() {
        init();
        // Runs after init so the window is set up with its components already added.
        ClientUtil.setupWindow(this);
    }
     
    public PrintSettingPane getConcretSettingPane(){
        // Each call builds a new pane and replaces the stored one, so the generator always gets
        // the latest.
        return printSettingPane = new PickListForSOPrintSettingPane(this);
    }
    
    public TemplateGenerator getConcretGenerator(){
        return new PickListForSOPrintGenerator(printSettingPane);
    }
    public Object retrieveVO(Object key) throws ServerActionException{
        String pk = null;
        // A null key reloads the currently held order, which requires vo to be non-null.
        if(key == null){
            pk  =   vo.getSalesOrderNumber();
        }
        else{
            // The key must be a String; getLookUpPK returns the lookup text unchanged, so that
            // text arrives here as the key.
            pk  =   (String)key;
        }
        SalesOrderVO tempvo =   SalesServerActionManager.getInstance().getSalesOrderById(pk);
        // vo is replaced only on a hit; a miss returns null and keeps the old order, and neither
        // case updates the display.
        if(tempvo!=null){
            vo  =   tempvo;
            return vo;
        }
        return null;
    }
    public Object getLookUpPK(String text){
        return text;
    }
    public void setVO(SalesOrderVO vo){
        this.vo =   vo;
        // A null order is stored but every display update is skipped, leaving the previous order's
        // data on screen.
        if(vo != null){
            windowButtonPane.getLookUpPane().setLookupText(vo.getSalesOrderNumber());
            
            setTitle(WareHouseUtil.getString("PickListForSOUI.WarehousePICKLISTforSO")+" "+vo.getSalesOrderNumber());
            generalPane.txtSONumber.setText(vo.getSalesOrderNumber());
            generalPane.txtSaleman.setText(vo.getSalesman());
            generalPane.txtRequester.setText(vo.getRequester());
            generalPane.txtProject.setText(vo.getProjectName());
            generalPane.txtCustomerPO.setText(vo.getCustomerPo());
            generalPane.txtIncoterm.setText(vo.getIncoterm());
            generalPane.txtIncotermPlacePort.setText(vo.getIncotermPlacePort());
            
            generalPane.txtCarrier.setText(vo.getCarrier());
            generalPane.txtCarrierAccount.setText(vo.getCarrierAccount());
            generalPane.txtSalesOrderDate.setText(ClientUtil.getDateLocalString(vo.getSalesOrderDate()));
            generalPane.txtChangeOrder.setText(vo.getChangeOrder());
            generalPane.txtStatus.setText(vo.getStatus());
            generalPane.txtReviewedBy.setText(vo.getReviewedBy());
            generalPane .txtReviewDate.setText(ClientUtil.getTimeLocalString(vo.getReviewedDate()));
            
            generalPane.txtRefSO.setText(vo.getReferenceSalesOrder());
            generalPane.txtContact.setText(vo.getContact());
            generalPane.txtLanguage.setText(vo.getLanguage());
            generalPane.txtCurrency.setText(vo.getCurrency());
            generalPane.txtCreditAccount.setText(vo.getCreditAccount());
            generalPane.txtTerms.setText(vo.getTerms());
            
            generalPane.customerPane.setVO(vo.getCustomerAddressInfo());
            generalPane.billToPane.setVO(vo.getBillToAddressInfo());
            generalPane.shipToPane.setVO(vo.getShipToAddressInfo());
            
            // Empty comments or notes remove their tab; nothing in this class adds a removed tab
            // back for a later order.
            if(ClientUtil.isNullObject(vo.getSalesOrderComments())){
                generalPane.commentPane.getTab().remove(generalPane.commentPane.getCommentsPane());
            }
            else{
                generalPane.commentPane.setComments(vo.getSalesOrderComments());
            }
            if(ClientUtil.isNullObject(vo.getSalesOrderPrivateNotes())){
                generalPane.commentPane.getTab().remove(generalPane.commentPane.getPrivateNotePane());
            }
            else{
                generalPane.commentPane.setPrivateNote(vo.getSalesOrderPrivateNotes());
            }
            if(ClientUtil.isNullObject(vo.getBp())){
                generalPane.commentPane.getTab().remove(generalPane.commentPane.getBpPane());                
            }
            // setBP is called even when the BP tab was just removed for an empty value.
            generalPane.commentPane.setBP(vo.getBp());
            
            generalPane.lowerPane.itemTable.installTableData(vo.getSalesOrderItems());
            
            TotalNumbersPane pane = generalPane.lowerPane.totalNumbersPane;
            // Each total is converted with toString, so a null total throws NullPointerException
            // here.
            pane.setSubTotal(vo.getSubTotal().toString());
            pane.setTax(vo.getTotalTax().toString());
            pane.setFreight(vo.getTotalFreight().toString());
            pane.setGrantTotal(vo.getGrantTotal().toString());
            
            // A server failure is only printed; the shipper tab is then neither filled nor
            // removed.
            try {
                Collection shipper = 
                    SalesServerActionManager.getInstance().
                        getSOShipperItemListResultsOfSalesOrder(vo.getSalesOrderNumber());
                if(shipper!=null&&shipper.size()>0)
                    generalPane.lowerPane.shipperTable.
                        installTableData(shipper);
                else
                    generalPane.lowerPane.tab.remove(
                        generalPane.lowerPane.shipperPane
                    );    
            } catch (ServerActionException ex) {
                ex.printStackTrace();
            }
            
            Collection trans = 
                GLActionManager.getTransactionCountBySONumber(vo.getSalesOrderNumber());
            // A null or empty transaction list removes the transaction tab instead of showing an
            // empty table.
            if(trans != null && trans.size() != 0)
                generalPane.lowerPane.transactionTable.
                        installTableData(trans);
            else
                generalPane.lowerPane.tab.remove(
                    generalPane.lowerPane.transactionPane
                );   
            // Runs last because it reads the vo just stored.
            setUIComponentPropertiesAfterSettingData();
        }
    }
    
    
    private void init(){

        setLayout(layout);
        // Empty border of 3 pixels on top, 10 on each side and none at the bottom.
        generalPane.setBorder(BorderFactory.createEmptyBorder(3,10,0,10));
        add(generalPane,BorderLayout.CENTER);
        add(windowButtonPane,BorderLayout.SOUTH);
        
    }
    
    void setUIComponentPropertiesAfterSettingData(){
        // Enabled only for a non-null, non-empty incoterm; null or "" disables the button.
        generalPane.btnIncoterm.
        setEnabled(vo.getIncoterm()!=null&&!vo.getIncoterm().equals(""));
    }
    public 
    Object[] getTemplatePrintData() {
        // The template receives a one-element array holding the current order, which is null if
        // none was set.
        return new Object[]{vo};         
    }
    public 
    String getTemplatePrintType() {
        
        return Constant.PrintTemplateType.PickList_For_SO;
    }
    
}
