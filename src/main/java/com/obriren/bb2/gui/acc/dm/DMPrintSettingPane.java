/*
 * Builds the print-settings panel for a debit memo: a number field, a language choice and a set of
 * yes/no and option combo boxes, each with a localized label. The constructor fills the number
 * from the parent detail UI's record and the language from the client locale. checkInputAndGetData
 * turns the typed number into the record to print. It reuses the parent's record when the number
 * matches and otherwise asks the accounting server for it. The remaining getters give the print
 * flow inherited from PrintSettingPane its file name, locale and dialog title.
 */
package com.obriren.bb2.gui.acc.dm;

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
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DMPrintSettingPane extends PrintSettingPane {
    TableLayout layout = new TableLayout();
    JLabel lbAPNumber = new JLabel();
    JLabel lbLanguage = new JLabel();
    JLabel lbAccountingInfo = new JLabel();
    JLabel lbPrintMFG = new JLabel();
    /**
     * Starts checked, and is declared before txtPrintMFG because field initializers run in
     * declaration order and that combo box receives this checkbox in its constructor.
     */
    JCheckBox txtPrintMPN = new JCheckBox("", true);
    JLabel lbPrintIncotermDescription = new JLabel();
    JLabel lbOverall = new JLabel();
    JLabel lbAcknowledgmentRequired = new JLabel();
    JLabel lbCertificateRequired = new JLabel();
    JLabel lbPrintComments = new JLabel();
    JLabel lbPrintPrivateNotes = new JLabel();
    JLabel lbPrintCloseItem = new JLabel();
    /**
     * Left-aligned with zero gaps so the MFG label and the MPN checkbox share the single label
     * cell that pairs with txtPrintMFG.
     */
    JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    JTextField txtAPNumber = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    YesNoComboBox txtAccountingInfo = new YesNoComboBox(false);
    /**
     * Must stay below txtPrintMPN; moved above it, this initializer would pass null instead of the
     * checkbox.
     */
    PrintMFGComboBox txtPrintMFG = new PrintMFGComboBox(false , txtPrintMPN);
    YesNoComboBox txtPrintIncotermDescription = new YesNoComboBox(false);
    PrintOverallComboBox txtOverall = new PrintOverallComboBox();
    YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
    YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
    YesNoComboBox txtPrintComments = new YesNoComboBox(false);
    YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
    YesNoComboBox txtPrintCloseItem = new YesNoComboBox();
    /**
     * Supplies the record whose number seeds txtAPNumber and which checkInputAndGetData reuses as
     * print data when the number is unchanged.
     */
    DMDetailUI parent;

    public DMPrintSettingPane(DMDetailUI parent) {
        super(true);
        this.parent = parent;
        // A failure while building the components is reported to the user, but construction goes
        // on, so the number and language defaults are still applied.
        try {
            init();
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }

        // Defaults the printout to the memo currently open in the parent UI.
        txtAPNumber.setText(parent.vo.getApNumber());
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
    }

    /**
     * Sets every label from the accounting resource strings, then adds components as label/input
     * pairs. Each add passes null constraints, so placement depends only on the order of these
     * calls, and reordering them breaks the label/input pairing.
     */
    private void init() {
        this.setLayout(layout);
        lbAPNumber.setText(AccountingUtil.getString("DMDetailUIGeneralPane.DM"));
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

        add(lbAPNumber, null);
        add(txtAPNumber, null);
        add(lbLanguage, null);
        add(txtLanguage, null);
        add(lbAccountingInfo, null);
        add(txtAccountingInfo, null);
        // mfgPane takes the label slot of its row, and its two children are added to it before
        // txtPrintMFG fills the input slot.
        add(mfgPane, null);
        mfgPane.add(lbPrintMFG, null);
        mfgPane.add(txtPrintMPN, null);
        add(txtPrintMFG, null);
        add(lbPrintIncotermDescription, null);
        add(txtPrintIncotermDescription, null);
        add(lbOverall, null);
        add(txtOverall, null);
        add(lbAcknowledgmentRequired, null);
        add(txtAcknowledgmentRequired, null);
        add(lbCertificateRequired, null);
        add(txtCertificateRequired, null);
        add(lbPrintComments, null);
        add(txtPrintComments, null);
        add(lbPrintPrivateNotes, null);
        add(txtPrintPrivateNotes, null);
        add(lbPrintCloseItem, null);
        add(txtPrintCloseItem, null);
    }

    /**
     * Trims the window's text fields first, so both the comparison and the server lookup use the
     * number without surrounding spaces. For example, if the parent record's number is "DM100" and
     * the user typed " dm100 ", trimming and equalsIgnoreCase make it match, and the in-memory
     * record is used with no server call.
     */
    public boolean checkInputAndGetData() throws Exception {
        ClientUtil.trimWindowTextFields( this );

        if (parent.vo.getApNumber().equalsIgnoreCase(txtAPNumber.getText())) {
            this.data = parent.vo;
            return true;
        }

        // A different number is fetched by primary key, and a null result means no such memo
        // exists.
        this.data = AccountingServerActionManager.getInstance().findDMByPk(
                txtAPNumber.getText());
        if (this.data != null) {
            return true;
        } else {
            // The message shows the typed number between an "AP #: " prefix and a localized
            // suffix. Returning false leaves data null, so the caller must not go on to print.
            CommonUI.showMessage(this,
                "AP #: "
                    + txtAPNumber.getText()
                    + AccountingUtil
                            .getString("APPrintSettingPane.doesnotexist"));
            return false;
        }
    }

    /**
     * Returns the text as the user left it, which has already been trimmed if checkInputAndGetData
     * ran before this call.
     */
    public String getPrintFileName() {
        return txtAPNumber.getText();
    }

    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle(){
        return AccountingUtil.getString("APPrintSettingPane.APPrint");
    }
}
