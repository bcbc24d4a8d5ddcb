/*
 * Builds the options pane for printing purchase orders, in one of two modes. Built from a
 * PurchaseOrderUI, it shows an editable PO number prefilled from the open order, selects that
 * order's language, and registers fifteen controls under PRINT_* keys through addPrintOption.
 * Built from a collection of PO numbers, it hides the number field and starts on the client
 * locale. checkInputAndGetData and getPrintFileName test the collection first, so a non-empty
 * poNumbers takes precedence over the single-number lookup. Choosing ARRIVAL DATE as the date type
 * hides the transit time row through checkDateType.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.PrintCompletedItemsComboBox;
import com.obriren.bb2.gui.swing.PrintMFGComboBox;
import com.obriren.bb2.gui.swing.PrintOverallComboBox;
import com.obriren.bb2.gui.swing.PrintTermsComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PurchaseOrderPrintSettingPane extends PrintSettingPane {
	
    /**
     * jbInit adds components as label and control pairs, so the order of its add calls decides
     * where each option appears in this layout.
     */
    TableLayout layout = new TableLayout(5, 0);
	JLabel lbPONumber = new JLabel();
	JLabel lbLanguage = new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.Language"));
	JLabel lbPrintMFG = new JLabel();
    /**
     * Checked by default; it sits beside the MFR label inside mfgPane and is also passed to the
     * txtPrintMFG constructor.
     */
    JCheckBox txtPrintMPN = new JCheckBox("", true);
	JLabel lbPrintPurchaseUnitAndQty = new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PurchaseUnitAndQty"));
    YesNoComboBox cbPrintPurchaseUnitAndQty = new YesNoComboBox(false);
    JLabel lbPrintIncotermDescription = new JLabel();
    JLabel lbPrintTransitTime = new JLabel();
    JLabel lbPrintDateType = new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintDateType"));
    JLabel lbOverall = new JLabel();
    JLabel lbPrintCompletedItems = new JLabel();
    JLabel lbAcknowledgmentRequired = new JLabel();
	JLabel lbCertificateRequired = new JLabel();
    JLabel lbPrintComments = new JLabel();
    JLabel lbPrintPrivateNotes = new JLabel();
    JLabel lbPrintBoilerplate = new JLabel();
    JLabel lbPrintTerms = new JLabel();
    JLabel lbPrintTraceable = new JLabel();
    JLabel lbPrintDebitAccount = new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintDebitAccount"));
	YesNoComboBox txtDebitAccount = new YesNoComboBox(false);	
	JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	JTextField txtPONumber = new JTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();
    PrintMFGComboBox txtPrintMFG = new PrintMFGComboBox(false, txtPrintMPN);
    YesNoComboBox txtPrintIncotermDescription = new YesNoComboBox(false);
	YesNoComboBox txtPrintTransitTime = new YesNoComboBox(false);
    /**
     * These item strings are compared literally in checkDateType, so renaming "ARRIVAL DATE" here
     * requires the same change there.
     */
    DateTypeComboBox txtPrintDateType = new DateTypeComboBox(new String[] {"SHIP DATE", 
   	    											      "ARRIVAL DATE"});    
    PrintOverallComboBox txtOverall = new PrintOverallComboBox();
    PrintCompletedItemsComboBox txtPrintCompletedItems = new PrintCompletedItemsComboBox();
    YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
    YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
    YesNoComboBox txtPrintComments = new YesNoComboBox();
    YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
    YesNoComboBox txtPrintBoilerplate = new YesNoComboBox();
    PrintTermsComboBox txtPrintTerms = new PrintTermsComboBox();
    YesNoComboBox txtPrintTraceable = new YesNoComboBox(true);
    JLabel lbPrintCO = new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintChangeOrder"));
    YesNoComboBox txtPrintCO = new YesNoComboBox();
    
    /**
     * Each constructor sets only one of these two fields and leaves the other null; the input and
     * file-name methods branch on them.
     */
    PurchaseOrderUI parent = null;
    Collection poNumbers = null;
    
    public PurchaseOrderPrintSettingPane(PurchaseOrderUI parent) {
        super(true);
        this.parent = parent;
        
        // Passing true makes jbInit add the PO number label and field ahead of the language row.
        jbInit(true);
        
        // parent and parent.vo must be non-null here; the field starts with the open order's
        // number but stays editable, so a different order can be printed.
        txtPONumber.setText(parent.vo.getPurchaseOrderNumber());
        txtLanguage.setSelectedLocal(parent.vo.getLanguage());
        
        // Registers each control with PrintSettingPane under a PRINT_* key; only this constructor
        // makes these calls.
        addPrintOption("PRINT_CO", txtPrintCO);
        addPrintOption("PRINT_MPN", txtPrintMPN);
        addPrintOption("PRINT_MFG", txtPrintMFG);
        addPrintOption("PRINT_INCOTERMDESCRIPTION", txtPrintIncotermDescription);
        addPrintOption("PRINT_TRANSITTIME", txtPrintTransitTime);
        addPrintOption("PRINT_DATETYPE", txtPrintDateType);
        addPrintOption("PRINT_OVERALL", txtOverall);
        addPrintOption("PRINT_COMPLETEDITEMS", txtPrintCompletedItems);
        addPrintOption("PRINT_ACKNOWLEDGMENT", txtAcknowledgmentRequired);
        addPrintOption("PRINT_CERTIFICATE", txtCertificateRequired);
        addPrintOption("PRINT_COMMENTS", txtPrintComments);
        addPrintOption("PRINT_PRIVATENOTES", txtPrintPrivateNotes);
        addPrintOption("PRINT_BOILERPLATE", txtPrintBoilerplate);
        addPrintOption("PRINT_TERMS", txtPrintTerms);
        addPrintOption("PRINT_TRACEABLE", txtPrintTraceable);
    }
	
	
	protected String getID() {
	    return "PURCHASEORDER";
	}
	
	/**
	 * Multi-order mode calls the no-argument PrintSettingPane constructor instead of super(true),
	 * and it leaves parent null.
	 */
	public PurchaseOrderPrintSettingPane(Collection poNumbers) {
	    this.poNumbers = poNumbers;
	    
	    jbInit(false); 
	    
	    // No single order supplies a language here, so the selection starts on the client's
	    // locale.
	    txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}	

   /**
    * Sets the label texts from the purchasing resources and then adds each label before its
    * control. The MFR label and MPN checkbox share mfgPane so they take one slot, and txtPrintMFG
    * follows them.
    */
   private void jbInit(boolean isShowPONumber) {
        this.setLayout(layout);
        
        lbPONumber.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PONumber"));
        lbPrintMFG.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintMFR"));
        txtPrintMPN.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.AndMPN"));
        lbPrintIncotermDescription.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintIncotermDescription"));
        lbPrintTransitTime.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintTransitTime"));
        lbOverall.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.OverallLineitemDISCOUNTS"));
        lbPrintCompletedItems.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintCompletedItems"));
        lbAcknowledgmentRequired.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.AcknowledgmentRequired"));
		lbCertificateRequired.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.CertificateofConformanceRequired"));
        lbPrintComments.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintComments"));
        lbPrintPrivateNotes.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintPrivateNotes"));
        lbPrintBoilerplate.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintBoilerplate"));
        lbPrintTraceable.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintTraceable"));
        lbPrintTerms.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintTerms"));
        
        if (isShowPONumber) {
            this.add(lbPONumber);
            this.add(txtPONumber);
        }
        this.add(lbLanguage);
        this.add(txtLanguage);

        this.add(lbPrintCO);
        this.add(txtPrintCO);
        
        this.add(mfgPane);
        mfgPane.add(lbPrintMFG);
        mfgPane.add(txtPrintMPN);
        this.add(txtPrintMFG);
        this.add(lbPrintPurchaseUnitAndQty);
        this.add(cbPrintPurchaseUnitAndQty);
        this.add(lbPrintIncotermDescription);
        this.add(txtPrintIncotermDescription);
        this.add(lbPrintDateType);
        this.add(txtPrintDateType);
        this.add(lbPrintTransitTime);
        this.add(txtPrintTransitTime);
        this.add(lbPrintDebitAccount);
        this.add(txtDebitAccount);
        this.add(lbOverall);
        this.add(txtOverall);
        this.add(lbPrintCompletedItems);
        this.add(txtPrintCompletedItems);
        this.add(lbAcknowledgmentRequired);
        this.add(txtAcknowledgmentRequired);
		this.add(lbCertificateRequired);
		this.add(txtCertificateRequired);
        this.add(lbPrintComments);
        this.add(txtPrintComments);
        this.add(lbPrintPrivateNotes);
        this.add(txtPrintPrivateNotes);
        this.add(lbPrintBoilerplate);
        this.add(txtPrintBoilerplate); 
        this.add(lbPrintTerms);
        this.add(txtPrintTerms);
        this.add(lbPrintTraceable);
        this.add(txtPrintTraceable);
        
        // Re-evaluates the transit time row each time the date type combo fires an action.
        txtPrintDateType.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
			    checkDateType();
			}
        });
    }
   
   public void checkDateType() {
		// Putting the constant first tolerates a null selection, which falls to the else branch
		// and shows the transit time row.
		if ("ARRIVAL DATE".equals(txtPrintDateType.getSelectedItem())) {
		    lbPrintTransitTime.setVisible(false);
		    txtPrintTransitTime.setVisible(false);
		} else {
		    lbPrintTransitTime.setVisible(true);
		    txtPrintTransitTime.setVisible(true);
		}
   }
  
   public boolean checkInputAndGetData() throws Exception {
	   // A non-empty collection is passed on as data without any server check; an empty or null
	   // one falls through, and then a null parent makes the method return false.
	   if (poNumbers != null && !poNumbers.isEmpty()) {
	       this.data = poNumbers;
	       return true;
	   }
       
       if (parent == null) return false;
       
       // Trims the window's text fields first, so surrounding spaces in the typed PO number are
       // removed before the lookup.
       ClientUtil.trimWindowTextFields(this);
       
       // Looks up the order by the number currently in the field, which may differ from parent.vo
       // if it was edited; a null result means no such order.
       data = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(txtPONumber.getText());
       
       if(data != null) {
           return true;
       } else {
           // The typed number is passed as an argument to the message text, and false is returned
           // so the caller treats the input as rejected.
           CommonUI.showMessage(this, PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PONumberdoesnotexist", txtPONumber.getText()));
           return false;
       }       
   }
   
   public String getPrintFileName() {
	   // Follows the same test as checkInputAndGetData: a non-empty collection prints under one
	   // fixed name, and otherwise the file is named after the PO number text, so typing 1234
	   // gives 1234.
	   if (poNumbers != null && !poNumbers.isEmpty()) {
	       return "ppo_detail_print_many";
	   }
       return txtPONumber.getText();
   }
   
   public Locale getSelectedLocale() {
       // Returns the current language combo selection, which each constructor presets.
       return txtLanguage.getSelectedLocale();
   }
   
   public String getPrintDialogTitle() {
       return PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PurchaseOrderPrint");
   }
}
