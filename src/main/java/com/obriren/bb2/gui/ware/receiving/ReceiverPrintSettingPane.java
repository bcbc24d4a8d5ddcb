/*
 * Swing form where the user picks the receiver number, language and yes/no print options, then
 * resolves the choice into the data a receiver print reads. One constructor serves the parent UI's
 * current receiver: it shows the number field, pre-fills it and registers the six option controls
 * under string keys. The other takes a collection of receiver numbers, hides the number field and
 * registers nothing. checkInputAndGetData sets the inherited data to the collection, the parent's
 * value object or a server lookup. The controls are package-visible, so ReceiverPrintGenerator
 * reads them directly.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.PrintMFGComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.FlowLayout;
import java.util.Collection;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ReceiverPrintSettingPane extends PrintSettingPane{
    TableLayout layout = new TableLayout();
    JLabel lbRecieverNumber = new JLabel();
    JLabel lbLanguage = new JLabel();
    JLabel lbPrintMFG = new JLabel();
   /**
    * Starts ticked and is passed into txtPrintMFG's constructor; it is shown beside the
    * manufacturer label inside mfgPane.
    */
   JCheckBox txtPrintMPN = new JCheckBox("",true);
    JLabel lbAcknowledgmentRequired = new JLabel();
    JLabel lbCertificateRequired = new JLabel();
    JLabel lbPrintComments = new JLabel();
    JLabel lbPrintPrivateNotes = new JLabel();
    JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    JTextField txtRecieverNumber = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    /**
     * Fields initialize in declaration order, so txtPrintMPN already exists when it is passed
     * here.
     */
    PrintMFGComboBox txtPrintMFG = new PrintMFGComboBox(false,txtPrintMPN);
    YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
    YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
    YesNoComboBox txtPrintComments = new YesNoComboBox();
    YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
    /**
     * Set only by the single-receiver constructor; it stays null on the batch path.
     */
    ReceiverUI parent;
    /**
     * Set only by the batch constructor.
     */
    Collection receiverNumbers;

    /**
     * Pre-fills the number from the parent's value object and defaults the language to the client
     * locale.
     */
    public ReceiverPrintSettingPane(ReceiverUI parent){
        super(true);
        this.parent = parent;
        init(true);
        this.txtRecieverNumber.setText(parent.vo.getReceiverNumber());
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
        
        super.addPrintOption("PRINT_MPN", this.txtPrintMPN);
        super.addPrintOption("PRINT_MFG",this.txtPrintMFG);
        super.addPrintOption("PRINT_ACKNOWLEDGMENT", this.txtAcknowledgmentRequired);
        super.addPrintOption("PRINT_CERTIFICATE" , this.txtCertificateRequired);
        super.addPrintOption("PRINT_COMMENTS", this.txtPrintComments);
        super.addPrintOption("PRINT_PRIVATENOTES", this.txtPrintPrivateNotes);
    }
    protected String getID(){
    	return "RECEIVER";
    }
    /**
     * Batch form: parent stays null and no print options are registered with the base pane.
     */
    public ReceiverPrintSettingPane(Collection receiverNumbers){
        this.receiverNumbers = receiverNumbers;
        init(false);
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
    }
    /**
     * Labels get their localized text before components are added; the receiver-number label and
     * field are added only when isShowReceiver is true.
     */
    private void init(boolean isShowReceiver){
        this.setLayout(layout);
        lbRecieverNumber.setText(WareHouseUtil.getString("ReceiverPrintSettingPane.ReceiverNumber")); 
        lbLanguage.setText(WareHouseUtil.getString("ReceiverPrintSettingPane.Language")); 
        lbPrintMFG.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintMFR")); 
        txtPrintMPN.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.AndMPN"));
       lbAcknowledgmentRequired.setText(WareHouseUtil.getString("ReceiverPrintSettingPane.AcknowledgmentRequired")); 
       lbCertificateRequired.setText(WareHouseUtil.getString("ReceiverPrintSettingPane.CertificateofConformanceRequired")); 
        lbPrintComments.setText(WareHouseUtil.getString("ReceiverPrintSettingPane.PrintComments")); 
       lbPrintPrivateNotes.setText(WareHouseUtil.getString("ReceiverPrintSettingPane.PrintPrivateNotes"));

        if ( isShowReceiver) {
            this.add(lbRecieverNumber);
            this.add(txtRecieverNumber);
        }
        this.add(lbLanguage);
        this.add(txtLanguage);
        this.add(mfgPane);
        // mfgPane keeps the manufacturer label and the MPN checkbox together as a single component
        // on the form.
        mfgPane.add(lbPrintMFG);
        mfgPane.add(txtPrintMPN);
        this.add(txtPrintMFG);
        this.add(lbAcknowledgmentRequired);
        this.add(txtAcknowledgmentRequired);
        this.add(lbCertificateRequired);
        this.add(txtCertificateRequired);
        this.add(lbPrintComments);
        this.add(txtPrintComments);
        this.add(lbPrintPrivateNotes);
        this.add(txtPrintPrivateNotes);
    }
    /**
     * One receiver uses its number as the file name; a non-empty batch uses a fixed name.
     */
    public String getPrintFileName(){
        if(receiverNumbers == null || receiverNumbers.isEmpty()){
            return txtRecieverNumber.getText();
        }else{
            return "Print_Receiver_Detail_Print_Many";
        }
    }
    /**
     * Fields are trimmed first, so the comparison and lookup below use the trimmed number. A
     * non-empty batch wins, then a case-insensitive match with the parent's receiver, for example
     * field "r100" against "R100", reuses the in-memory value object without a server call.
     * Anything else is fetched by id, and a null result shows a "does not exist" message and
     * returns false.
     */
    public boolean checkInputAndGetData() throws Exception{
        ClientUtil.trimWindowTextFields(this);
        if ( receiverNumbers != null && !receiverNumbers.isEmpty() ) {
            data = receiverNumbers;
        }else if ( parent.vo.getReceiverNumber().equalsIgnoreCase(txtRecieverNumber.getText()) ) {
            data = parent.vo;
        }else{
            data = WarehouseServerActionManager.getInstance().getReceiverById(txtRecieverNumber.getText());
            if(data != null){
                return true;
            }
            CommonUI.showMessage(this,
            WareHouseUtil.getString("ReceiverPrintSettingPane.Reciever")+txtRecieverNumber.getText()+
            WareHouseUtil.getString("ReceiverPrintSettingPane.doesnotexist")); 
            return false;
        }
        return true;
    }
    public Locale getSelectedLocale(){
        return txtLanguage.getSelectedLocale();
    }
    public String getPrintDialogTitle(){
        return   WareHouseUtil.getString("ReceiverPrintSettingPane.ReceiverPrint");
    }
}
