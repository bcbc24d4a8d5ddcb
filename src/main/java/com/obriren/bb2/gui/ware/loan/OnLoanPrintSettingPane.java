/*
 * Builds the print-options form for a loan record, pre-filled from the OnLoanUI that opens it, and
 * supplies PrintSettingPane with the record to print. The constructor lays out label and field
 * pairs, then copies the loan number and language from parent.vo. When printing is requested,
 * checkInputAndGetData turns the typed loan number into a record and stores it in the inherited
 * data field. It reuses the open loan when the number matches and asks the warehouse server
 * otherwise. The output file name, locale and dialog title come from the number field, the
 * language box and a resource string.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.PrintCompletedItemsComboBox;
import com.obriren.bb2.gui.swing.PrintMFGComboBox;
import com.obriren.bb2.gui.swing.PrintOverallComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class OnLoanPrintSettingPane extends PrintSettingPane {

	TableLayout layout = new TableLayout();
	
	JLabel lbLNNumber = new JLabel();
	
	JLabel lbLanguage = new JLabel();
	
	JLabel lbPrintMFG = new JLabel();
	
	/**
	 * Starts checked and is passed to the manufacturer combo box below; field initializers run in
	 * declaration order, so it already exists when that combo is built.
	 */
	JCheckBox txtPrintMPN = new JCheckBox("",true);
	
	JLabel lbPrintIncotermDescription = new JLabel();
	
	JLabel lbPrintTransitTime = new JLabel();
	
	JLabel lbOverall = new JLabel();
	
	JLabel lbPrintCompletedItems = new JLabel();
	
	JLabel lbAcknowledgmentRequired = new JLabel();
	
	JLabel lbCertificateRequired = new JLabel();
	
	JLabel lbPrintComments = new JLabel();
	
	JLabel lbPrintPrivateNotes = new JLabel();
	
	JLabel lbPrintBoilerplate = new JLabel();
	
	JPanel mfgPane  = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
	
	JTextField txtLNNumber = new JTextField();
	
	LanguageComboBox txtLanguage = new LanguageComboBox();
	
	PrintMFGComboBox txtPrintMFG = new PrintMFGComboBox(false, txtPrintMPN);
	
	YesNoComboBox txtPrintIncotermDescription = new YesNoComboBox(false);
	
	YesNoComboBox txtPrintTransitTime = new YesNoComboBox(false);
	
	PrintOverallComboBox txtOverall = new PrintOverallComboBox();
	
	PrintCompletedItemsComboBox txtPrintCompletedItems = new PrintCompletedItemsComboBox();
	
	YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
	
	YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
	
	YesNoComboBox txtPrintComments = new YesNoComboBox(false);
	
	YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
	
	YesNoComboBox txtPrintBoilerplate = new YesNoComboBox();
	
	/**
	 * The loan screen that opened this pane; its vo supplies the default loan number and language,
	 * and it is reused when the number is left unchanged.
	 */
	OnLoanUI parent;
	
	/**
	 * The true passed to super lets spreadsheets be chosen besides PDF.
	 */
	public OnLoanPrintSettingPane(OnLoanUI parent) {
		super(true);
		this.parent = parent;
		init();
		// Both defaults are read from parent.vo, so parent and its vo must be non-null when the
		// pane is built.
		txtLNNumber.setText(parent.vo.getLoanNumber());
		txtLanguage.setSelectedLocal(parent.vo.getLanguage());
	}
	
	private void init() {
		this.setLayout(layout);
		
		lbLNNumber.setText(WareHouseUtil.getString("OnLoanPrintSettingPane.OnLoanNumber"));
		lbLanguage.setText(WareHouseUtil.getString("OnLoanPrintSettingPane.Language"));
		lbPrintMFG.setText(WareHouseUtil.getString("OnLoanPrintSettingPane.PrintMFR"));
		txtPrintMPN.setText(WareHouseUtil.getString("OnLoanPrintSettingPane.AndMPN"));
		lbPrintIncotermDescription.setText(WareHouseUtil.getString("OnLoanPrintSettingPane.PrintIncotermDescription"));
		lbPrintTransitTime.setText(WareHouseUtil.getString("OnLoanPrintSettingPane.PrintTransitTime"));
		lbOverall.setText(WareHouseUtil.getString("OnLoanPrintSettingPane.OverallLineitemDISCOUNTS"));
		lbPrintCompletedItems.setText(WareHouseUtil.getString("OnLoanPrintSettingPane.PrintCompletedItems"));
		lbAcknowledgmentRequired.setText(WareHouseUtil.getString("OnLoanPrintSettingPane.AcknowledgmentRequired"));
		lbCertificateRequired.setText(WareHouseUtil.getString("OnLoanPrintSettingPane.CertificateofConformanceRequired"));
		lbPrintComments.setText(WareHouseUtil.getString("OnLoanPrintSettingPane.PrintComments"));
		lbPrintPrivateNotes.setText(WareHouseUtil.getString("OnLoanPrintSettingPane.PrintPrivateNotes"));
		lbPrintBoilerplate.setText(WareHouseUtil.getString("OnLoanPrintSettingPane.PrintBoilerplate"));
		
		// Each label is added immediately before its field, so the form reads as label and field
		// pairs in this order.
		this.add(lbLNNumber);this.add(txtLNNumber);
		this.add(lbLanguage);this.add(txtLanguage);
		
		
		this.add(lbPrintIncotermDescription);this.add(txtPrintIncotermDescription);
		this.add(lbPrintTransitTime);this.add(txtPrintTransitTime);
		this.add(lbOverall);this.add(txtOverall);
		this.add(lbPrintCompletedItems);this.add(txtPrintCompletedItems);
		this.add(lbAcknowledgmentRequired);this.add(txtAcknowledgmentRequired);
		this.add(lbCertificateRequired);this.add(txtCertificateRequired);
		this.add(lbPrintComments);this.add(txtPrintComments);
		this.add(lbPrintPrivateNotes);this.add(txtPrintPrivateNotes);
		this.add(lbPrintBoilerplate);this.add(txtPrintBoilerplate);
		
	}
	
	/**
	 * Returns true after setting the inherited data field to the loan to print, or false after
	 * telling the user the number is unknown; text fields are trimmed first so stray spaces do not
	 * defeat the comparison or the lookup.
	 */
	public boolean checkInputAndGetData() throws Exception{
		ClientUtil.trimWindowTextFields(this);
			
		// The match ignores case: typing ln-001 for a loan numbered LN-001 reuses parent.vo
		// without a server call, and any other text is looked up on the server.
		if (parent.vo.getLoanNumber().equalsIgnoreCase(this.txtLNNumber.getText())){
			data = parent.vo;
			return true;
		}
		else{
			// A null result means the server has no loan with that number.
			data = WarehouseServerActionManager.getInstance().getOnLoanByLoanNumber(txtLNNumber.getText());
			if(data!=null)
			return true;
			else{
				// The message puts the typed number between two resource strings.
				CommonUI.showMessage(this, WareHouseUtil.getString("OnLoanPrintSettingPane.OnLoan")+" "+ txtLNNumber.getText()+" "+WareHouseUtil.getString("OnLoanPrintSettingPane.doesnotexist"));
				return false;
			}
		}
	}
	
	/**
	 * The loan number as typed, trimmed if checkInputAndGetData has already run, names the output
	 * file.
	 */
	public String getPrintFileName(){
		return txtLNNumber.getText();
	}
	
	public Locale getSelectedLocale(){
		return txtLanguage.getSelectedLocale();
	}
        
        
  
        public String getPrintDialogTitle(){
             return WareHouseUtil.getString("OnLoanPrintSettingPane.OnLoanPrint");
        }
        
      
	
}
