/*
 * Builds the print-options panel for a sales-order pick list: an order number field, a language
 * selector and a column of choice controls, each added as a label followed by its control. The
 * constructor first runs init to set texts and add components, then presets the fields from the
 * owning PickListForSOUI's current order and registers each option control under a string key with
 * addPrintOption. checkInputAndGetData then turns the entered order number into an order object in
 * data. It reuses the parent's loaded order when the number matches and otherwise asks the sales
 * server. getPrintFileName and getSelectedLocale read the same fields for the print run.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.PrintCompletedItemsComboBox;
import com.obriren.bb2.gui.swing.PrintMFGComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public
class PickListForSOPrintSettingPane extends PrintSettingPane{

    /**
     * init installs this as the panel's layout before any component is added.
     */
    TableLayout         layout  =   new TableLayout();
    JLabel    
                        lbSONumber                  =
                                    new JLabel(),                         

                        lbLanguage                  =
                                    new JLabel(),                         
                                    
                        lbPrintMFG                  =
                                    new JLabel();                         
    /**
     * Starts checked; it is created before txtPrintMFG, which receives it, and it also sits inside
     * mfgPane beside the manufacturer label rather than in a row of its own.
     */
    JCheckBox           txtPrintMPN =   new JCheckBox("",true);
    JLabel
                        lbPrintIncotermDescription  =
                                    new JLabel(),                      
                                                             
                        lbPrintTransitTime          =
                                    new JLabel(),                      
                                                             
                        lbPrintCompletedItems       =
                                    new JLabel(),                      

                        lbAcknowledgmentRequired    =
                                    new JLabel(),                      

                        lbCertificateRequired       =
                                    new JLabel(),                      


                        lbPrintComments             =
                                    new JLabel(),                      

                        lbPrintPrivateNotes         =
                                    new JLabel();   
    /**
     * Left-aligned flow with zero gaps, so the manufacturer label and the MPN checkbox fill a
     * single label slot together.
     */
    JPanel      mfgPane =   new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));                   
                                                                
    JTextField
                        txtSONumber                 =   
                                    new JTextField();
    LanguageComboBox    txtLanguage                 =
                                    new LanguageComboBox();
    /**
     * Field initialisers run in declaration order, so txtPrintMPN above is already built here;
     * declaring this field before it would pass null.
     */
    PrintMFGComboBox    txtPrintMFG                 =
                                    new PrintMFGComboBox(false,txtPrintMPN);
    YesNoComboBox
                        txtPrintIncotermDescription=
                                    new YesNoComboBox(false),
                                    
                        txtPrintTransitTime         =
                                    new YesNoComboBox(false);
    PrintCompletedItemsComboBox
                        txtPrintCompletedItems      =
                                    new PrintCompletedItemsComboBox();
    YesNoComboBox
                        txtAcknowledgmentRequired   =
                                    new YesNoComboBox(false),
                                    
                        txtCertificateRequired      =
                                    new YesNoComboBox(false),
                                    
                        txtPrintComments            =
                                    new YesNoComboBox(false),
                        
                        txtPrintPrivateNotes        =
                                    new YesNoComboBox(false);
    /**
     * The owning window; its vo must be non-null both at construction and in checkInputAndGetData,
     * since each calls getSalesOrderNumber on it.
     */
    PickListForSOUI parent;                                  
    public 
    PickListForSOPrintSettingPane(PickListForSOUI parent) {
        this.parent =   parent;
        init();
        // Runs after init, so this overrides the setSelectedIndex(1) made there; the later call
        // decides the starting choice.
        txtPrintCompletedItems.setValue(false);
        
        // Pre-filled with the parent's order number, so by default checkInputAndGetData reuses
        // parent.vo and makes no server call.
        txtSONumber.setText(parent.vo.getSalesOrderNumber());
        txtLanguage.setSelectedLocal (ClientContext.getLocale());
                
        // Each control is registered under a fixed key; the MPN checkbox gets its own key even
        // though txtPrintMFG also holds a reference to it.
        addPrintOption("PRINT_MPN",txtPrintMPN);                
        addPrintOption("PRINT_MFG",                 txtPrintMFG);                        
        addPrintOption("PRINT_INCOTERMDESCRIPTION", txtPrintIncotermDescription);  
               
        addPrintOption("PRINT_TRANSITTIME",         txtPrintTransitTime);          
         
        addPrintOption("PRINT_COMPLETEDITEMS",      txtPrintCompletedItems);       
           
        addPrintOption("PRINT_ACKNOWLEDGMENT",      txtAcknowledgmentRequired);    
   
        addPrintOption("PRINT_CERTIFICATE",         txtCertificateRequired);       
        
        addPrintOption("PRINT_COMMENTS",            txtPrintComments);             
                         
        addPrintOption("PRINT_PRIVATENOTES",        txtPrintPrivateNotes);        
    }


    protected String getID() { return "SOPICKLIST"; }
    private void init() {
        // Label texts come from WareHouseUtil resource keys, so changing a key here needs a
        // matching resource entry.
        setLayout(layout);                       
        lbSONumber.setText
                        (WareHouseUtil.getString("PickListForSOPrintSettingPane.SONumber"));                         
        lbLanguage.setText
                        (WareHouseUtil.getString("PickListForSOPrintSettingPane.Language"));                         
        lbPrintMFG.setText
                        (WareHouseUtil.getString("PickListForSOPrintSettingPane.PrintMFR")); 
        txtPrintMPN.setText
                        (WareHouseUtil.getString("PickListForSOPrintSettingPane.AndMPN"));                 
        lbPrintIncotermDescription.setText
                        (WareHouseUtil.getString("PickListForSOPrintSettingPane.PrintIncotermDescription"));   
                                                 
        lbPrintTransitTime.setText
                        (WareHouseUtil.getString("PickListForSOPrintSettingPane.PrintTransitTime"));           
                                                 
        lbPrintCompletedItems.setText
                        (WareHouseUtil.getString("PickListForSOPrintSettingPane.PrintCompletedItems"));        

        lbAcknowledgmentRequired.setText
                        (WareHouseUtil.getString("PickListForSOPrintSettingPane.AcknowledgmentRequired"));     

        lbCertificateRequired.setText
                        (WareHouseUtil.getString("PickListForSOPrintSettingPane.CertificateofConformanceRequired"));        


        lbPrintComments.setText
                        (WareHouseUtil.getString("PickListForSOPrintSettingPane.PrintComments"));              

        lbPrintPrivateNotes.setText
                        (WareHouseUtil.getString("PickListForSOPrintSettingPane.PrintPrivateNotes"));          



        txtPrintCompletedItems.setSelectedIndex(1);
        
        // Components go in as label-then-control pairs, and each pair relies on this order, so
        // moving a single add shifts the pairing of everything after it.
        add(lbSONumber);
        add(txtSONumber);
        
        add(lbLanguage);
        add(txtLanguage);
        
        // mfgPane takes the label slot; its children are added right after it, which Swing allows
        // on an already added container.
        add(mfgPane); 
        mfgPane.add(lbPrintMFG);
        mfgPane.add(txtPrintMPN);
        // The manufacturer combo box is the control paired with the combined mfgPane label.
        add(txtPrintMFG);
         
        add(lbPrintIncotermDescription );
        add(txtPrintIncotermDescription);
                 
        add(lbPrintTransitTime );
        add(txtPrintTransitTime);
                                 
        add(lbPrintCompletedItems);
        add(txtPrintCompletedItems);     
                  
        add(lbAcknowledgmentRequired );
        add(txtAcknowledgmentRequired);  
                  
        add(lbCertificateRequired);
        add(txtCertificateRequired);     
        
        add(lbPrintComments );
        add(txtPrintComments);           
                   
        add(lbPrintPrivateNotes );
        add(txtPrintPrivateNotes);       
    }
    public 
    boolean checkInputAndGetData() throws Exception {
        // Trims the text fields first so spaces around a typed number do not defeat the comparison
        // below or the server lookup.
        ClientUtil.trimWindowTextFields(this);
        // Case-insensitive match: with the parent holding "SO100" and "so100" typed, parent.vo is
        // reused without a server call.
        if(parent.vo.getSalesOrderNumber().
            equalsIgnoreCase(txtSONumber.getText()))
        {
            data    =   parent.vo;
            return true;
        }
        
        // Otherwise the order is fetched by the typed number; a null result means it was not
        // found, and any exception from the call propagates to the caller.
        data    =   SalesServerActionManager.getInstance().getSalesOrderById(txtSONumber.getText());
        if(data!=null){
            return true;
        }
        // The message wraps the typed number in two resource strings; data stays null and false is
        // returned.
        CommonUI.showMessage(this,
            WareHouseUtil.getString("PickListForSOPrintSettingPane.SO")+" "+txtSONumber.getText()+" "+WareHouseUtil.getString("PickListForSOPrintSettingPane.doesnotexist"));
        return false;    
    }
    public String getPrintFileName() {

        // Uses the typed number, which may name a different order than the parent's.
        return  txtSONumber.getText();
    }    
    public Locale getSelectedLocale() {
        // Starts at the client locale set in the constructor unless the user picks another
        // language.
        return txtLanguage.getSelectedLocale();
    }
    public String getPrintDialogTitle() {
        return 
        WareHouseUtil.getString("PickListForSOPrintSettingPane.SalesOrderPickListPrint");
    }
}
