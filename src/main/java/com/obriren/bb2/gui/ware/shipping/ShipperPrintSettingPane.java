/*
 * Builds the print-options panel for shipper documents and works out what is to be printed. One
 * constructor serves a single shipper opened in a ShipperUI. It shows an editable shipper-number
 * field filled from that window's shipper, selects the shipper's language and registers each
 * option control under a PRINT_ key. The other constructor serves a batch of shipper numbers,
 * hides the number field and starts from the client locale. Which constructor built the pane is
 * recorded by whether parent or shipperNumbers is set, and getPrintFileName and
 * checkInputAndGetData both branch on a non-empty shipperNumbers in the same way.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.sales.SalesUtil;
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

public class ShipperPrintSettingPane extends PrintSettingPane {
    TableLayout layout = new TableLayout();
    JLabel lbShipperNumber = new JLabel();

    JLabel lbLanguage = new JLabel();
    JLabel lbPrintMFG = new JLabel();
    /**
     * Starts checked; it sits beside the MFG label in mfgPane and is also handed to txtPrintMFG
     * when that combo box is constructed.
     */
    JCheckBox txtPrintMPN = new JCheckBox("", true);
    JLabel lbAcknowledgmentRequired = new JLabel();
    JLabel lbCertificateRequired = new JLabel();
    JLabel lbSOCost = new JLabel();
    JLabel lbPrintComments = new JLabel();
    JLabel lbPrintPrivateNotes = new JLabel();
    JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    JTextField txtShipperNumber = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    PrintMFGComboBox txtPrintMFG = new PrintMFGComboBox(false, txtPrintMPN);

    JLabel lbPrintWeight = new JLabel();
    YesNoComboBox txtPrintWeight = new YesNoComboBox(false);
    YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
    YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
    YesNoComboBox txtSOCost = new YesNoComboBox(false);
    /**
     * Only this yes/no box uses the no-argument constructor; the others pass false.
     */
    YesNoComboBox txtPrintComments = new YesNoComboBox();
    YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);

    /**
     * Set only by the single-shipper constructor; checkInputAndGetData reads its vo to avoid a
     * server lookup when the number is unchanged.
     */
    ShipperUI parent = null;
    /**
     * Set only by the batch constructor; a non-empty collection switches both the file name and
     * the print data to batch mode.
     */
    Collection shipperNumbers = null;

    public ShipperPrintSettingPane(ShipperUI parent) {
        // The batch constructor instead relies on the superclass's no-argument constructor.
        super(true);
        this.parent = parent;
        init(true);
        txtShipperNumber.setText(parent.vo.getShipperNumber());
        txtLanguage.setSelectedLocal(parent.vo.getLanguage());
        // Each option control is registered with addPrintOption under a PRINT_ key; the batch
        // constructor makes no such calls.
        addPrintOption("PRINT_MPN", txtPrintMPN);
        addPrintOption("PRINT_MFG", txtPrintMFG);
        addPrintOption("PRINT_ACKNOWLEDGMENT", txtAcknowledgmentRequired);
        addPrintOption("PRINT_WEIGHT", txtPrintWeight);
        addPrintOption("PRINT_CERTIFICATE", txtCertificateRequired);
        addPrintOption("PRINT_SOCOST",txtSOCost);
        addPrintOption("PRINT_COMMENTS", txtPrintComments);
        addPrintOption("PRINT_PRIVATENOTES", txtPrintPrivateNotes);
    }

    @Override
    protected String getID() {
        // Identifier this pane reports to PrintSettingPane.
        return "SHIPPING";
    }

    public ShipperPrintSettingPane(Collection shipperNumbers) {
        this.shipperNumbers = shipperNumbers;
        init(false);
        // No single shipper supplies a language here, so the client's locale is the starting
        // choice.
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
    }

    /**
     * Sets the translated label texts, then adds the components as label-then-control pairs, one
     * pair per row. A new row needs its label and control added together at the same point. The
     * shipper-number pair is added only when isShowShipper is true.
     */
    private void init(boolean isShowShipper) {
        setLayout(layout);
        lbShipperNumber.setText(BB2Translator.getString("ShipperPrintSettingPane.ShipperNumber"));
        lbLanguage.setText(BB2Translator.getString("ShipperPrintSettingPane.Language"));
        lbPrintMFG.setText(BB2Translator.getString("ShipperPrintSettingPane.PrintMFG"));
        txtPrintMPN.setText(BB2Translator.getString("ShipperPrintSettingPane.AndMPN"));
        lbAcknowledgmentRequired.setText(BB2Translator.getString("ShipperPrintSettingPane.AcknowledgmentRequired"));
        lbPrintWeight.setText(SalesUtil.getString("QuotePrintSettingPane.PrintWeightforEachItem"));
        lbCertificateRequired.setText(BB2Translator.getString("ShipperPrintSettingPane.CertificateofConformanceRequired"));
        lbSOCost.setText(BB2Translator.getString("ShipperPrintSettingPane.PrintSOPrice"));
        lbPrintComments.setText(BB2Translator.getString("ShipperPrintSettingPane.PrintComments"));
        lbPrintPrivateNotes.setText(BB2Translator.getString("ShipperPrintSettingPane.PrintPrivateNotes"));
        if (isShowShipper) {
            add(lbShipperNumber);
            add(txtShipperNumber);
        }
        add(lbLanguage);
        add(txtLanguage);
        // The MFG label and the MPN checkbox share one left-aligned FlowLayout panel with no gaps,
        // so they are added to the layout as one component, followed by the MFG combo box.
        add(mfgPane);
        mfgPane.add(lbPrintMFG);
        mfgPane.add(txtPrintMPN);
        add(txtPrintMFG);
        add(lbPrintWeight);
        add(txtPrintWeight);
        add(lbAcknowledgmentRequired);
        add(txtAcknowledgmentRequired);
        add(lbCertificateRequired);
        add(txtCertificateRequired);
        add(lbSOCost);
        add(txtSOCost);
        add(lbPrintComments);
        add(txtPrintComments);
        add(lbPrintPrivateNotes);
        add(txtPrintPrivateNotes);
    }

    /**
     * With a non-empty batch the name is a fixed constant; otherwise it is the text of the
     * shipper-number field, e.g. a typed S1001 gives S1001.
     */
    public String getPrintFileName() {
        if ((shipperNumbers != null) && !shipperNumbers.isEmpty()) {
            return "Print_Shipper_Detail_Print_Many";
        } else {
            return txtShipperNumber.getText();
        }
    }

    /**
     * Trims the window's text fields first, so the comparison and lookup below use the trimmed
     * number. It stores the print data in the inherited data field and returns true. The data is
     * the batch collection, or the parent's shipper when the typed number matches it ignoring case
     * (no server call), or a shipper fetched by the typed number. When the server returns null, a
     * message naming the number is shown and false is returned, with data left null.
     */
    public boolean checkInputAndGetData() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        if ((shipperNumbers != null) && !shipperNumbers.isEmpty()) {
            data = shipperNumbers;
            return true;
        } else {
            // E.g. a parent shipper SH-10 and a typed sh-10 match, so the already loaded vo is
            // reused.
            if (parent.vo.getShipperNumber().equalsIgnoreCase(txtShipperNumber.getText())) {
                data = parent.vo;
                return true;
            }
            data = WarehouseServerActionManager.getInstance().getShipperById(txtShipperNumber.getText());
            if (data != null) {
                return true;
            } else {
                CommonUI.showMessage(this, WareHouseUtil.getString("ShipperPrintSettingPane.Shipperdoesnotexist", txtShipperNumber.getText()));
                return false;
            }
        }
    }

    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        return BB2Translator.getString("ShipperPrintSettingPane.ShipperPrint");
    }
}
