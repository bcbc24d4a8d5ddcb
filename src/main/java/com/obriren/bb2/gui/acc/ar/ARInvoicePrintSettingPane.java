/*
 * Collects options for printing accounts receivable invoices in one of two modes. Built from an
 * ARInvoiceUI, it shows an editable invoice number seeded from that window's item and prints one
 * invoice. Built from a collection of invoice numbers, it hides that field and prints them all. In
 * both modes saveOptions registers the option controls with the PrintSettingPane base under fixed
 * keys, and checkInputAndGetData decides what is placed in data.
 */
package com.obriren.bb2.gui.acc.ar;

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
import java.util.Collection;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ARInvoicePrintSettingPane extends PrintSettingPane {

	TableLayout layout = new TableLayout();

	JLabel lbInvoiceNumber = new JLabel();

	JLabel lbLanguage = new JLabel();

	JLabel lbAccountingInfo = new JLabel();

	JLabel lbPrintMFG = new JLabel();
	
	/**
	 * Checked by default; it is handed to the manufacturer combo box, sits beside the manufacturer
	 * label in mfgPane, and is saved under its own PRINT_MPN key.
	 */
	JCheckBox txtPrintMPN = new JCheckBox("", true);

	JLabel lbPrintIncotermDescription = new JLabel();

	JLabel lbOverall = new JLabel();

	JLabel lbAcknowledgmentRequired = new JLabel();

	JLabel lbCertificateRequired = new JLabel();

	JLabel lbPrintComments = new JLabel();

	JLabel lbPrintPrivateNotes = new JLabel();

	JLabel lbPrintCloseItem = new JLabel();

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

	YesNoComboBox txtPrintCloseItem = new YesNoComboBox();

	YesNoComboBox txtPrintTerms = new YesNoComboBox(false);

	/**
	 * Set only by the single-invoice constructor; checkInputAndGetData reads its vo whenever the
	 * number field is shown.
	 */
	ARInvoiceUI parent;
	/**
	 * Set only by the batch constructor and handed over unchanged as the print data.
	 */
	Collection arInvoiceNumbers = null;
	/**
	 * True in single-invoice mode; it selects the branch taken in checkInputAndGetData and
	 * getPrintFileName.
	 */
	boolean isShowArNumber = false;

	public ARInvoicePrintSettingPane(ARInvoiceUI parent) {
		super(true);
		this.parent = parent;
		isShowArNumber = true;
		init(true);
		// Seeds the number field from the parent's item and the language from the client locale
		// before the options are registered.
		txtInvoiceNumber.setText(parent.vo.getInvoiceNumber());
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
		saveOptions();
	}

	void saveOptions() {
		// Each call pairs a control with a plain string key in the base class's print options, so
		// a misspelt key is not caught at compile time.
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
		addPrintOption("PRINT_TERMS", txtPrintTerms);
	}

	
	
	@Override
	protected String getID() {
		// Identifier this pane reports to PrintSettingPane.
		return "AR";
	}

	/**
	 * Batch mode has no parent window, so the invoice number row is left out and
	 * checkInputAndGetData never touches parent.
	 */
	public ARInvoicePrintSettingPane(Collection arInvoiceNumbers) {
		this.arInvoiceNumbers = arInvoiceNumbers;
		isShowArNumber = false;
		init(false);
		saveOptions();
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}

	

	/**
	 * The parameter mirrors the field of the same name; both constructors pass the value they have
	 * just assigned to that field.
	 */
	private void init(boolean isShowArNumber) {
		this.setLayout(layout);

		lbInvoiceNumber.setText(AccountingUtil.getString("CMPrintSettingPane.InvoiceNumber"));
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
		
		// Controls are added to the TableLayout in label/control order; the invoice number row
		// exists only in single mode.
		if (isShowArNumber) {
			add(lbInvoiceNumber);
			add(txtInvoiceNumber);
		}
		add(lbLanguage);
		add(txtLanguage);
		add(lbAccountingInfo);
		add(txtAccountingInfo);
		// mfgPane keeps the manufacturer label and the MPN check box together in one cell,
		// followed by the manufacturer combo.
		add(mfgPane);
		mfgPane.add(lbPrintMFG);
		mfgPane.add(txtPrintMPN);
		add(txtPrintMFG);
		add(lbPrintIncotermDescription);
		add(txtPrintIncotermDescription);
		add(lbOverall);
		add(txtOverall);
		add(new JLabel(AccountingUtil.getString("CMPrintSettingPane.PrintMargin")));
		add(txtPrintMargin);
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
		JLabel lbPrintTerm = new JLabel();
		lbPrintTerm.setText(AccountingUtil.getString("CMPrintSettingPane.PrintTerms"));
		add(lbPrintTerm);
		add(txtPrintTerms);

	}

	@Override
	public boolean checkInputAndGetData() throws Exception {
		// Text fields are trimmed first, so spaces around the typed number do not affect the
		// comparison or the lookup.
		ClientUtil.trimWindowTextFields(this);
		// Batch mode passes the collection of numbers straight through.
		if (!isShowArNumber) {
			data = arInvoiceNumbers;
			return true;
		} else if (isShowArNumber && parent.vo.getInvoiceNumber().equalsIgnoreCase(txtInvoiceNumber.getText())) {
			data = parent.vo;
			return true;
		} else {
			// Any other number is looked up on the server. A null result shows a not-found message
			// naming the typed number and returns false, so the caller sees the input as rejected.
			data = AccountingServerActionManager.getInstance().findARByPk(txtInvoiceNumber.getText());
			if (data != null) {
				return true;
			} else {
				CommonUI.showMessage(this, AccountingUtil.getString("CMPrintSettingPane.Invoicedoesnotexist", txtInvoiceNumber.getText()));
				return false;
			}
		}
	}
	
	@Override
	public String getPrintFileName() {
		// Batch prints use a fixed file name; single prints are named after the typed invoice
		// number.
		if(!isShowArNumber) {
			return "Ar_Detail_print_many";
		}
		return txtInvoiceNumber.getText();
	}
	
	@Override
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}
	
	@Override
	public String getPrintDialogTitle() {
		return AccountingUtil.getString("CMPrintSettingPane.InvoicePrint");
	}

}
