/*
 * Builds the print-options form for a return-to-vendor document and decides which return-to-vendor
 * record gets printed. The constructor lays out labels and controls through init, pre-fills the
 * number and language from the owning RTVUI's value object, then registers some of the controls
 * with the inherited addPrintOption under option keys. Before printing, checkInputAndGetData fills
 * the inherited data field from the parent's record or from the server. The other getters supply
 * the file name, locale and dialog title from the same form.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.PrintCompletedItemsComboBox;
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

public class RTVPrintSettingPane extends PrintSettingPane {
  TableLayout layout = new TableLayout();
  JLabel lbRTVNumber = new JLabel();
  JLabel lbLanguage = new JLabel();
  JLabel lbPrintMFG = new JLabel();
  /**
   * The MPN checkbox starts checked. It is declared ahead of txtPrintMFG, so field initialisation
   * has already created it by the time it is passed into the PrintMFGComboBox constructor below.
   */
  JCheckBox txtPrintMPN = new JCheckBox("", true);
  JLabel lbPrintPurchaseUnitAndQty = new JLabel(PurchasingUtil.getString("RTVPrintSettingPane.PurchaseUnitAndQty"));
  YesNoComboBox cbPrintPurchaseUnitAndQty = new YesNoComboBox(false);
  JLabel lbPrintIncotermDescription = new JLabel();
  JLabel lbPrintTransitTime = new JLabel();
  JLabel lbOverall = new JLabel();
  JLabel lbPrintCompletedItems = new JLabel();
  JLabel lbAcknowledgmentRequired = new JLabel();
  JLabel lbCertificateRequired = new JLabel();
  JLabel lbPrintComments = new JLabel();
  JLabel lbPrintPrivateNotes = new JLabel();
  JLabel lbPrintBoilerplate = new JLabel();
  JLabel lbPrintTerms = new JLabel();
  JLabel lbPrintTraceable = new JLabel();

  JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
  JTextField txtRTVNumber = new JTextField();
  LanguageComboBox txtLanguage = new LanguageComboBox();
  /**
   * Shares the txtPrintMPN checkbox, which appears beside the MFG label in mfgPane rather than in
   * a row of its own.
   */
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
   * The owning RTV window. Its vo supplies the default number and language, and it is reused when
   * the user keeps that number.
   */
  RTVUI parent = null;

  public RTVPrintSettingPane(RTVUI parent) {
    super(true);
    this.parent = parent;
    // The values below are read from parent.vo, so the parent and its vo must both be non-null
    // when this pane is built.
    init();
    txtRTVNumber.setText(parent.vo.getReturnToVendorNumber());
    txtLanguage.setSelectedLocal(parent.vo.getLanguage());

    // Seven controls are registered under option keys here. The purchase unit, transit time,
    // overall, completed items and boilerplate controls appear in the form but are not passed to
    // addPrintOption.
    addPrintOption("PRINT_MPN", txtPrintMPN);
    addPrintOption("PRINT_MFG", txtPrintMFG);
    addPrintOption("PRINT_INCOTERMDESCRIPTION", txtPrintIncotermDescription);
    addPrintOption("PRINT_ACKNOWLEDGMENT", txtAcknowledgmentRequired);
    addPrintOption("PRINT_CERTIFICATE", txtCertificateRequired);
    addPrintOption("PRINT_COMMENTS", txtPrintComments);
    addPrintOption("PRINT_PRIVATENOTES", txtPrintPrivateNotes);
  }

  private void init() {
    // Components go into the TableLayout as label and control pairs in the order below. A new row
    // should add both parts at the same point so that pattern holds.
    this.setLayout(layout);

    lbRTVNumber.setText(PurchasingUtil.getString("RTVPrintSettingPane.RTVNumber"));
    lbLanguage.setText(PurchasingUtil.getString("RTVPrintSettingPane.Language"));
    lbPrintMFG.setText(PurchasingUtil.getString("RTVPrintSettingPane.MFG"));
    txtPrintMPN.setText(PurchasingUtil.getString("RTVPrintSettingPane.AndMPN"));
    lbPrintIncotermDescription.setText(PurchasingUtil.getString("RTVPrintSettingPane.PrintIncotermDescription"));
    lbPrintTransitTime.setText(PurchasingUtil.getString("RTVPrintSettingPane.PrintTransitTime"));
    lbOverall.setText(PurchasingUtil.getString("RTVPrintSettingPane.OverallLineitemDISCOUNTS"));
    lbPrintCompletedItems.setText(PurchasingUtil.getString("RTVPrintSettingPane.PrintCompletedItems"));
    lbAcknowledgmentRequired.setText(PurchasingUtil.getString("RTVPrintSettingPane.AcknowledgmentRequired"));
    lbCertificateRequired.setText(PurchasingUtil.getString("RTVPrintSettingPane.CertificateofConformanceRequired"));
    lbPrintComments.setText(PurchasingUtil.getString("RTVPrintSettingPane.PrintComments"));
    lbPrintPrivateNotes.setText(PurchasingUtil.getString("RTVPrintSettingPane.PrintPrivateNotes"));
    lbPrintBoilerplate.setText(PurchasingUtil.getString("RTVPrintSettingPane.PrintBoilerplate"));
    lbPrintTraceable.setText(PurchasingUtil.getString("RTVPrintSettingPane.PrintTraceable"));
    lbPrintTerms.setText(PurchasingUtil.getString("RTVPrintSettingPane.PrintTerms"));

    this.add(lbRTVNumber);
    this.add(txtRTVNumber);
    this.add(lbLanguage);
    this.add(txtLanguage);

    // The MFG label and the MPN checkbox share one left-aligned, gapless FlowLayout panel, which
    // takes the label slot for the MFG combo box.
    mfgPane.add(lbPrintMFG);
    mfgPane.add(txtPrintMPN);
    this.add(mfgPane);
    this.add(txtPrintMFG);

    this.add(lbPrintPurchaseUnitAndQty);
    this.add(cbPrintPurchaseUnitAndQty);

    this.add(lbPrintIncotermDescription);
    this.add(txtPrintIncotermDescription);
    this.add(lbPrintTransitTime);
    this.add(txtPrintTransitTime);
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
  }

  /**
   * Trimming runs first, so spaces around the typed number affect neither the comparison nor the
   * server lookup. If the number matches the parent's number ignoring case, for example "rtv100"
   * against "RTV100", the loaded parent.vo becomes data and no server call is made. Otherwise the
   * record is fetched by the typed number. A null result shows a not-found message naming the
   * number, returns false and leaves data null.
   */
  public boolean checkInputAndGetData() throws Exception {
    ClientUtil.trimWindowTextFields(this);
    if (parent.vo.getReturnToVendorNumber().equalsIgnoreCase( (txtRTVNumber.getText()))) {
      data = parent.vo;
      return true;
    }

    data = PurchasingServerActionManager.getInstance().
        getReturnToVendorByRtvNumber(txtRTVNumber.getText());

    if (data != null)
      return true;
    else {
      CommonUI.showMessage(this, PurchasingUtil.getString("RTVPrintSettingPane.RTVdoesnotexist",
                                                       txtRTVNumber.getText()));
      return false;
    }
  }

  /**
   * Uses the typed number as the print file name; checkInputAndGetData trims it first.
   */
  public String getPrintFileName() {
    return (txtRTVNumber.getText());
  }

  /**
   * The locale follows the language box, which the constructor set from the parent record's
   * language.
   */
  public Locale getSelectedLocale() {
    return txtLanguage.getSelectedLocale();
  }

  public String getPrintDialogTitle() {
    return PurchasingUtil.getString("RTVPrintSettingPane.RTVPrint");
  }
}
