/*
 * Print settings pane for a credit memo, which lets the user pick a memo number, a language and a
 * set of yes/no and list print options. The constructor lays out the controls in init, fills in
 * the number of the memo open in the parent window, and registers each option control with the
 * superclass under a string key. Before printing, checkInputAndGetData resolves the typed number
 * to a memo record and stores it in the inherited data field. If the number is the parent's own
 * memo, no server call is made. The other getters supply the file name, locale, dialog title and
 * the "CM" identifier to the print framework.
 */
package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.PrintMFGComboBox;
import com.obriren.bb2.gui.swing.PrintOverallComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CMPrintSettingPane extends PrintSettingPane{
	TableLayout layout = new TableLayout();
	JLabel lbInvoiceNumber = new JLabel();
	JLabel lbLanguage = new JLabel();
	JLabel lbAccountingInfo = new JLabel();
	JLabel lbPrintMFG = new JLabel();
	/**
	 * Starts checked and is passed into the manufacturer combo box below, so the two controls are
	 * linked from construction.
	 */
	JCheckBox txtPrintMPN = new JCheckBox("", true);
	JLabel lbPrintIncotermDescription = new JLabel();
	JLabel lbOverall = new JLabel();
	JLabel lbAcknowledgmentRequired = new JLabel();
	JLabel lbCertificateRequired = new JLabel();
	JLabel lbPrintComments = new JLabel();
	JLabel lbPrintPrivateNotes = new JLabel();
	JLabel lbPrintCloseItem = new JLabel();
	JLabel lbPrintMargin = new JLabel();
	JTextField txtInvoiceNumber = new JTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	PrintMFGComboBox txtPrintMFG = new PrintMFGComboBox(false, txtPrintMPN);
	JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	YesNoComboBox txtAccountingInfo = new YesNoComboBox(false);
	YesNoComboBox txtPrintIncotermDescription = new YesNoComboBox(false);
	PrintOverallComboBox txtOverall = new PrintOverallComboBox();
	YesNoComboBox txtPrintMargin = new YesNoComboBox(false);
	YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
	YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
	YesNoComboBox txtPrintComments = new YesNoComboBox(false);
	YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
	/**
	 * Built with the no-argument constructor, unlike the other yes/no boxes, which all pass false.
	 */
	YesNoComboBox txtPrintCloseItem = new YesNoComboBox();
	CMInvoiceUI parent;
	public CMPrintSettingPane(CMInvoiceUI parent) {
		// init must run before the number is filled in, because it sets the layout and adds the
		// fields in display order.
		super(true);
		this.parent=parent;
		init();
		// parent.vo must be set by the time this pane is created, or this line throws.
		txtInvoiceNumber.setText(parent.vo.getInvoiceNumber());
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
		// Each control is registered with the superclass under a string key, and the MPN checkbox
		// and manufacturer box get separate keys.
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

	@Override
	protected String getID() {
		return "CM";
	}

	/**
	 * The TableLayout places components in the order they are added, so each label must come
	 * directly before its control. The manufacturer row is the exception: mfgPane holds the label
	 * together with the MPN checkbox in the label slot, and the combo box fills the control slot.
	 */
	private void init(){
		this.setLayout(layout);
		lbInvoiceNumber.setText(AccountingUtil.getString("CMPrintSettingPane.CreditMemoNumber"));
		lbLanguage.setText(AccountingUtil.getString("CMPrintSettingPane.Language"));
		lbPrintMFG.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintMFR"));
		txtPrintMPN.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.AndMPN"));
		lbAccountingInfo.setText(AccountingUtil.getString("CMPrintSettingPane.AccountingInformation"));
		lbPrintIncotermDescription.setText(AccountingUtil.getString("APPrintSettingPane.PrintIncotermDescription"));
		lbOverall.setText(AccountingUtil.getString("APPrintSettingPane.OverallLineitemDISCOUNTS"));
		lbAcknowledgmentRequired.setText(AccountingUtil.getString("CMPrintSettingPane.AcknowledgmentRequired"));
		lbCertificateRequired.setText(AccountingUtil.getString("APPrintSettingPane.CertificateofConformanceRequired"));
		lbPrintComments.setText(AccountingUtil.getString("CMPrintSettingPane.PrintComments"));
		lbPrintPrivateNotes.setText(AccountingUtil.getString("CMPrintSettingPane.PrintPrivateNotes"));
		lbPrintCloseItem.setText(AccountingUtil.getString("CMPrintSettingPane.PrintClosedItems"));
		lbPrintMargin.setText(AccountingUtil.getString("CMPrintSettingPane.PrintMargin"));
		this.add(lbInvoiceNumber);
		this.add(txtInvoiceNumber);
		this.add(lbLanguage);
		this.add(txtLanguage);
		this.add(lbAccountingInfo);
		this.add(txtAccountingInfo);
		this.add(mfgPane);
		mfgPane.add(lbPrintMFG);
		mfgPane.add(txtPrintMPN);
		this.add(txtPrintMFG);
		this.add(lbPrintIncotermDescription);
		this.add(txtPrintIncotermDescription);
		this.add(lbOverall);
		this.add(txtOverall);
		this.add(lbPrintMargin);
		this.add(txtPrintMargin);
		this.add(lbAcknowledgmentRequired);
		this.add(txtAcknowledgmentRequired);
		this.add(lbCertificateRequired);
		this.add(txtCertificateRequired);
		this.add(lbPrintComments);
		this.add(txtPrintComments);
		this.add(lbPrintPrivateNotes);
		this.add(txtPrintPrivateNotes);
		this.add(lbPrintCloseItem);
		this.add(txtPrintCloseItem);
	}

	/**
	 * Text fields are trimmed first so that padding in the typed number does not affect the
	 * comparison or the lookup. For example, if the parent memo is "CM100" and the user types
	 * "cm100", the case-insensitive match reuses parent.vo. Any other number is fetched from the
	 * server, and a null result shows a not-found message and returns false, leaving data null.
	 */
	public boolean checkInputAndGetData() throws Exception{
		ClientUtil.trimWindowTextFields(this);
		if(parent.vo.getInvoiceNumber().equalsIgnoreCase(txtInvoiceNumber.getText())){
			data = parent.vo;
			return true;
		}
		// Errors from the server call are not caught here and pass to the caller through the
		// throws clause.
		data = AccountingServerActionManager.getInstance().getCMByPk(txtInvoiceNumber.getText());
		if(data != null){
			return true;
		}else{
			CommonUI.showMessage(this, AccountingUtil.getString("CMPrintSettingPane.cmdoesnotexsit",txtInvoiceNumber.getText()));
			return false;
		}
	}

	/**
	 * Returns the trimmed number only if checkInputAndGetData has already run; before that, the
	 * raw field text is returned.
	 */
	public String getPrintFileName() {
		return txtInvoiceNumber.getText();
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {
		return AccountingUtil.getString("CMPrintSettingPane.CreditMemoprint");
	}
}
