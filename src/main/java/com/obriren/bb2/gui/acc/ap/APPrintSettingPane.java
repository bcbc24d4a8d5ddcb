/*
 * Builds the settings panel shown before printing AP records, in one of two modes: single-AP, with
 * an editable AP number field pre-filled from the parent detail UI, or multi-AP, where a fixed
 * collection of AP numbers is printed as is. The constructor calls init to lay out label and field
 * pairs for the chosen mode, then saveOptions registers each option widget with the base
 * PrintSettingPane under a string key. When the user confirms, checkInputAndGetData puts into the
 * inherited data field whatever the print step receives: the collection, the parent's VO, or a VO
 * fetched from the server by number.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.PrintMFGComboBox;
import com.obriren.bb2.gui.swing.PrintOverallComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.FlowLayout;
import java.util.Collection;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * APPrintSettingPane
 */
public class APPrintSettingPane extends PrintSettingPane{

	TableLayout layout = new TableLayout();
	JLabel lbAPNumber = new JLabel();
	JLabel lbLanguage = new JLabel();
	JLabel lbAccountingInfo = new JLabel();
	JLabel lbPrintMFG = new JLabel();
	/**
	 * Starts checked; the same checkbox is given to the MFG combo box below and also shown beside
	 * the MFG label.
	 */
	JCheckBox txtPrintMPN= new JCheckBox("", true);
	JLabel lbPrintIncotermDescription = new JLabel();
	JLabel lbOverall = new JLabel();
	JLabel lbAcknowledgmentRequired = new JLabel();
	JLabel lbCertificateRequired = new JLabel();
	JLabel lbPrintComments = new JLabel();
	JLabel lbPrintPrivateNotes = new JLabel();
	JLabel lbPrintCloseItem = new JLabel();
	
	/**
	 * Holds the MFG label and the MPN checkbox together, left-aligned with no gaps, so that both
	 * fill the single label cell of the MFG row.
	 */
	JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

	JTextField txtAPNumber = new JTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	YesNoComboBox txtAccountingInfo = new YesNoComboBox(false);
	PrintMFGComboBox txtPrintMFG = new PrintMFGComboBox(false, txtPrintMPN);
	YesNoComboBox txtPrintIncotermDescription = new YesNoComboBox(false);
	PrintOverallComboBox txtOverall = new PrintOverallComboBox();
	YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
	YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
	YesNoComboBox txtPrintComments = new YesNoComboBox(false);
	YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
	YesNoComboBox txtPrintCloseItem = new YesNoComboBox();
	
	
	
	/**
	 * Set only by the single-AP constructor, so it stays null in multi-AP mode; init therefore
	 * checks it for null before use.
	 */
	APDetailUI parent;
	/**
	 * Set only in multi-AP mode, and handed on unchanged as the print data.
	 */
	Collection apNumbers = null;
	/**
	 * Chooses the branch taken in checkInputAndGetData; it becomes true only through init(true).
	 */
	boolean isShowApNumber = false;	
	
	/**
	 * for single ap mode
	 */
	public APPrintSettingPane(APDetailUI parent){
		super(true);
		this.parent = parent;
		try {
			// If init fails, the error is shown to the user and construction goes on, so the panel
			// may be only partly built.
			init(true);
		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}
		// Pre-fills the number from the parent's VO; as long as the user leaves it unchanged,
		// checkInputAndGetData reuses that VO and skips the server lookup.
		txtAPNumber.setText(parent.vo.getApNumber());
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
		saveOptions();
	}
	
	@Override
	protected String getID() {
		return "AP";
	}
	
	/**
	 * for multiple ap mode
	 */
	public APPrintSettingPane(Collection apNumbers){
		this.apNumbers = apNumbers;
		try {
			init(false);
		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
		saveOptions();
	}
	
	/**
	 * Each key is paired with the widget that holds its value; the base class takes the pairs
	 * through addPrintOption.
	 */
	private void saveOptions() {
	    addPrintOption("PRINT_ACCOUNTINGINFO", txtAccountingInfo);
	    addPrintOption("PRINT_MPN", txtPrintMPN);
	    addPrintOption("PRINT_MFG", txtPrintMFG);
	    addPrintOption("PRINT_INCOTERMDESCRIPTION", txtPrintIncotermDescription);
	    addPrintOption("PRINT_OVERALL", txtOverall);
	    addPrintOption("PRINT_ACKNOWLEDGMENT", txtAcknowledgmentRequired);
	    addPrintOption("PRINT_CERTIFICATE", txtCertificateRequired);
	    addPrintOption("PRINT_COMMENTS", txtPrintComments);
	    addPrintOption("PRINT_PRIVATENOTES", txtPrintPrivateNotes);
	    addPrintOption("PRINT_CLOSEITEM", txtPrintCloseItem);
	}

	/**
	 * The parameter has the same name as the field, so it is copied into the field explicitly.
	 */
	private void init(boolean isShowApNumber) {
		this.isShowApNumber = isShowApNumber;
		setLayout(layout);
		
		// An EP record gets its own label for the number row; in multi-AP mode parent is null, so
		// the AP label is always used.
		if(parent != null && parent.isEP()) {
			lbAPNumber.setText(AccountingUtil.getString("APDetailUIGeneralPane.epNumber"));
		}
		else {
			lbAPNumber.setText(AccountingUtil.getString("APPrintSettingPane.APNumber"));
		}
		lbLanguage.setText(AccountingUtil.getString("APPrintSettingPane.Language")); 
		lbAccountingInfo.setText(AccountingUtil.getString("APPrintSettingPane.AccountingInformation"));
		lbPrintMFG.setText(AccountingUtil.getString("APPrintSettingPane.PrintMFR"));
		txtPrintMPN.setText(AccountingUtil.getString("APPrintSettingPane.AndMPN"));
		lbPrintIncotermDescription.setText(AccountingUtil.getString("APPrintSettingPane.PrintIncotermDescription"));
		lbOverall.setText(AccountingUtil.getString("APPrintSettingPane.OverallLineitemDISCOUNTS"));
		lbAcknowledgmentRequired.setText(AccountingUtil.getString("APPrintSettingPane.AcknowledgmentRequired"));
		lbCertificateRequired.setText(AccountingUtil.getString("APPrintSettingPane.CertificateofConformanceRequired"));
		lbPrintComments.setText(AccountingUtil.getString("APPrintSettingPane.PrintComments"));
		lbPrintPrivateNotes.setText(AccountingUtil.getString("APPrintSettingPane.PrintPrivateNotes"));
		lbPrintCloseItem.setText(AccountingUtil.getString("APPrintSettingPane.PrintClosedItems"));
		
		// Components are added in label-then-field order, so the TableLayout pairs them into rows;
		// the AP number row exists only in single-AP mode.
		if(isShowApNumber) {
			add(lbAPNumber);
			add(txtAPNumber);
		}
		add(lbLanguage);
		add(txtLanguage);
		
		add(lbAccountingInfo);
		add(txtAccountingInfo);

		// mfgPane takes the label position in this row and the MFG combo box the field position.
		add(mfgPane);
		mfgPane.add(lbPrintMFG);
		mfgPane.add(txtPrintMPN);
		add(txtPrintMFG);
		
		add(lbPrintIncotermDescription);
		add(txtPrintIncotermDescription);
		add(lbOverall);
		add(txtOverall);
		add(lbAcknowledgmentRequired);
		add(txtAcknowledgmentRequired);
		add(lbCertificateRequired);
		add(txtCertificateRequired);
		add(lbPrintComments);
		add(txtPrintComments);
		add(lbPrintPrivateNotes);
		add(txtPrintPrivateNotes);
		add(lbPrintCloseItem);
		add(txtPrintCloseItem);
	}
	
	@Override
	public boolean checkInputAndGetData() throws Exception {
		// Trims the text fields first, so that stray spaces around a typed number do not break the
		// comparison or the lookup.
		ClientUtil.trimWindowTextFields(this);
		// In multi-AP mode no validation is done and the collection is passed through as is.
		if(!isShowApNumber) {
			data = apNumbers;
			return true;
		}
			
		// The comparison ignores case, so typing "ap100" when the parent holds "AP100" still
		// reuses the VO already in memory.
		if(parent.vo.getApNumber().equalsIgnoreCase(txtAPNumber.getText())) {
			data = parent.vo;
			return true;
		}
		
		// A different number is looked up on the server by primary key; a null result means no
		// such AP exists, and the user is told so.
		data = AccountingServerActionManager.getInstance().findAPByPk(txtAPNumber.getText());
		if(data != null) {
			return true;
		}
		else {
			CommonUI.showMessage(this, "AP #: "+txtAPNumber.getText()+AccountingUtil.getString("APPrintSettingPane.doesnotexist"));
			return false;
		}
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.print.PrintSettingPane#getPrintFileName()
	 */
	@Override
	public String getPrintFileName() {
		// Uses the AP number text as the file name; in multi-AP mode this field is never filled
		// in.
		return txtAPNumber.getText();
	}
	
	@Override
	public Locale getSelectedLocale() {
		// Comes from the language combo box, which both constructors set to the client's locale at
		// the start.
		return txtLanguage.getSelectedLocale();
	}
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.print.PrintSettingPane#getPrintDialogTitle()
	 */
	@Override
	public String getPrintDialogTitle() {
		return AccountingUtil.getString("APPrintSettingPane.APPrint");
	}

}
