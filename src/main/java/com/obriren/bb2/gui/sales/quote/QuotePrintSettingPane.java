/*
 * Builds the print-options form for a quote: a TableLayout grid of label and control pairs,
 * prefilled with the owning QuoteUI's quote number and the client's locale. The constructor runs
 * init() to label and place the components, then registers each option control with the superclass
 * through addPrintOption under a fixed key string. Before printing, checkInputAndGetData reloads
 * the quote by the typed number into the inherited data field and stops when the server returns
 * nothing. The remaining overrides supply the file name, language and dialog title from the form's
 * current contents.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.PermissionPanel;
import com.obriren.bb2.gui.swing.PrintCompletedItemsComboBox;
import com.obriren.bb2.gui.swing.PrintOverallComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class QuotePrintSettingPane extends PrintSettingPane
{
	
    /**
     * init adds each label directly before its control, so a new row should keep that
     * label-then-control pairing.
     */
    TableLayout layout = new TableLayout();
    JLabel lbQuoteNumber = new JLabel();
    JLabel lbLanguage = new JLabel();
    JLabel lbPrintMFG = new JLabel();
    /**
     * Starts checked and sits beside the manufacturer label inside mfgPane instead of on its own
     * row; it is registered as PRINT_MPN.
     */
    JCheckBox txtPrintMPN = new JCheckBox("", true);
    JLabel lbPrintIncotermDescription = new JLabel();
    JLabel lbPrintWeight = new JLabel();
    JLabel lbOverall = new JLabel();
    JLabel lbPrintCompletedItems = new JLabel();
    JLabel lbAcknowledgmentRequired = new JLabel();
    JLabel lbCertificateRequired = new JLabel();
    JLabel lbPrintComments = new JLabel();
    JLabel lbPrintPrivateNotes = new JLabel();
    JLabel lbPrintBoilerplate = new JLabel();
    JLabel lbPrintTerms = new JLabel();
    JLabel lbPrintTraceable = new JLabel();
    /**
     * Zero gaps and left alignment let the MFG label and the MPN checkbox share one grid cell,
     * which then acts as the label of txtPrintMFG.
     */
    JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    JTextField txtQuoteNumber = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    YesNoComboBox txtPrintMFG = new YesNoComboBox(false);
    YesNoComboBox txtPrintIncotermDescription = new YesNoComboBox(false);
    YesNoComboBox txtPrintWeight = new YesNoComboBox(false);
    PrintOverallComboBox txtOverall = new PrintOverallComboBox();
    PrintCompletedItemsComboBox txtPrintCompletedItems = new PrintCompletedItemsComboBox();
    /**
     * Shown only wrapped in the PermissionPanel built at the end of init.
     */
    YesNoComboBox txtPrintMargin = new YesNoComboBox(false);
    YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
    YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
    YesNoComboBox txtPrintComments = new YesNoComboBox();
    YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
    YesNoComboBox txtPrintBoilerplate = new YesNoComboBox();
    YesNoComboBox txtPrintTerms = new YesNoComboBox(false);
    YesNoComboBox txtPrintTraceable = new YesNoComboBox(false);
    
    /**
     * This label takes its text from the purchasing resource bundle when the field is initialised,
     * not in init() like the other labels.
     */
    JLabel lbPrintCO = new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintChangeOrder"));
    YesNoComboBox txtPrintCO = new YesNoComboBox(true);
    
    /**
     * The constructor reads parent.vo directly, so the owning QuoteUI must already hold a quote,
     * or getQuoteNumber throws a NullPointerException.
     */
    QuoteUI parent;
    
    public QuotePrintSettingPane(QuoteUI parent)
    {
    	super(true);
		this.parent = parent;
		init();
		txtQuoteNumber.setText(parent.vo.getQuoteNumber());
		// The language defaults to the client's locale, not to the language stored on the quote.
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
		
		// Each control is registered under a fixed key string; this registration order differs
		// from the on-screen order built in init.
		addPrintOption("PRINT_CO", txtPrintCO);
		addPrintOption("PRINT_MPN", txtPrintMPN);
		addPrintOption("PRINT_MFG", txtPrintMFG);
		addPrintOption("PRINT_INCOTERMDESCRIPTION", txtPrintIncotermDescription);
		addPrintOption("PRINT_WEIGHT", txtPrintWeight);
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
    
	@Override
	protected String getID() {
		// Identifier handed to the PrintSettingPane superclass for this form.
		return "QUOTE";
	}
	
	private void init()
    {
        setLayout(layout);
        // Label
        lbQuoteNumber.setText(SalesUtil.getString("QuotePrintSettingPane.QuoteNumber"));
        lbLanguage.setText(SalesUtil.getString("QuotePrintSettingPane.Language"));
        lbPrintMFG.setText(SalesUtil.getString("QuotePrintSettingPane.PrintMFR"));
        txtPrintMPN.setText(SalesUtil.getString("QuotePrintSettingPane.AndMPN"));
        lbPrintIncotermDescription.setText(SalesUtil.getString("QuotePrintSettingPane.PrintIncotermDescription"));
        lbPrintWeight.setText(SalesUtil.getString("QuotePrintSettingPane.PrintWeightforEachItem"));
        lbOverall.setText(SalesUtil.getString("QuotePrintSettingPane.OverallLineitemDISCOUNTS"));
        lbPrintCompletedItems.setText(SalesUtil.getString("QuotePrintSettingPane.PrintCompletedItems"));
        lbAcknowledgmentRequired.setText(SalesUtil.getString("QuotePrintSettingPane.AcknowledgmentRequired"));
        lbCertificateRequired.setText(SalesUtil.getString("QuotePrintSettingPane.CertificateofConformanceRequired"));
        lbPrintComments.setText(SalesUtil.getString("QuotePrintSettingPane.PrintComments"));
        lbPrintPrivateNotes.setText(SalesUtil.getString("QuotePrintSettingPane.PrintPrivateNotes"));
        lbPrintBoilerplate.setText(SalesUtil.getString("QuotePrintSettingPane.PrintBoilerplate"));
        lbPrintTraceable.setText(SalesUtil.getString("QuotePrintSettingPane.PrintTraceable"));
        lbPrintTerms.setText(SalesUtil.getString("QuotePrintSettingPane.PrintTerms"));
        this.add(lbQuoteNumber);
        this.add(txtQuoteNumber);
        this.add(lbLanguage);
        this.add(txtLanguage);
        this.add(lbPrintCO);
        this.add(txtPrintCO);
        this.add(lbPrintWeight);
        this.add(txtPrintWeight);
        
        // mfg
        this.add(mfgPane);
        // mfgPane is already in the grid; Swing allows its children to be added afterwards.
        mfgPane.add(lbPrintMFG);
        mfgPane.add(txtPrintMPN);
        // Placed straight after mfgPane, so that composite pane serves as this box's label.
        this.add(txtPrintMFG);
        
        // txtPrintIncotermDescription
        this.add(lbPrintIncotermDescription);
        this.add(txtPrintIncotermDescription);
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
        
        // Only the margin box is wrapped, under the VIEW_INVENTORY_COST permission name; its label
        // on the next line is added without a wrapper.
        PermissionPanel marginPrintPane = new PermissionPanel("VIEW_INVENTORY_COST", txtPrintMargin);
        this.add(new JLabel(SalesUtil.getString("QuotePrintSettingPane.PrintMargin")));
        this.add(marginPrintPane);

    }
    
    
	@Override
	public boolean checkInputAndGetData() throws Exception {
		// Trims the text fields first, so stray spaces around a typed quote number do not break
		// the lookup below or the file name.
		ClientUtil.trimWindowTextFields(this);
		// data is the inherited field; a null result means no quote exists for that number.
		data = SalesServerActionManager.getInstance().getQuoteById(txtQuoteNumber.getText());
		if (data != null) {
			return true;
		} else {
			CommonUI.showMessage(this, SalesUtil.getString("QuotePrintSettingPane.Qutodoesnotexist", txtQuoteNumber.getText()));
			return false;
		}
	}

	@Override
	public String getPrintFileName() {
		// The output file is named after the typed quote number, which is trimmed once
		// checkInputAndGetData has run.
		return txtQuoteNumber.getText();
	}

	@Override
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	@Override
	public String getPrintDialogTitle() {
		return SalesUtil.getString("QuotePrintSettingPane.QuotePrint");
	}

}
