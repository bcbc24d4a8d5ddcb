/*
 * Builds the print settings form for a request for quote. The form has a number field filled from
 * the owning RfqUI's record, a language selector and several print options, each registered with
 * the base class under a fixed key. Before printing, checkInputAndGetData turns the typed number
 * into a record and stores it in the inherited data field. It reuses the parent's loaded record
 * when the number is unchanged and otherwise asks the purchasing server. The parent must already
 * hold a record when the pane is built, because the constructor reads its number.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.PrintMFGComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RfqPrintSettingPane extends PrintSettingPane
{
  public RfqPrintSettingPane(RfqUI parent)
  {
    super(true);
    // Kept so checkInputAndGetData can compare the typed number with parent.vo and reuse that
    // record; parent.vo must be non-null here, since the next lines read its number.
    this.parent = parent;

    init();

    txtRFQNumber.setText(parent.vo.getRequestForQuoteNumber());
    txtLanguage.setSelectedLocal(ClientContext.getLocale());

    // Each control is registered under its key; the MPN checkbox gets its own key, although it was
    // also handed to the manufacturer combo box when that was built.
    this.addPrintOption("PRINT_MPN", txtPrintMPN);
    this.addPrintOption("PRINT_MFG", txtPrintMFG);
    this.addPrintOption("PRINT_INCOTERMDESCRIPTION", txtPrintIncotermDescription);
    this.addPrintOption("PRINT_ACKNOWLEDGMENT", txtAcknowledgmentRequired);
    this.addPrintOption("PRINT_CERTIFICATE", txtCertificateRequired);
    this.addPrintOption("PRINT_COMMENTS", txtPrintComments);
    this.addPrintOption("PRINT_PRIVATENOTES", txtPrintPrivateNotes);
  }

  protected String getID()
  {
    return "RFQ";
  }

  TableLayout layout = new TableLayout();

  JLabel lbRFQNumber = new JLabel();
  JLabel lbLanguage = new JLabel();
  JLabel lbPrintMFG = new JLabel();
  /**
   * Declared before txtPrintMFG because field initializers run in textual order; the manufacturer
   * combo box below receives this checkbox and would get null if the order were swapped.
   */
  JCheckBox txtPrintMPN = new JCheckBox("", true);
  JLabel lbPrintIncotermDescription = new JLabel();
  JLabel lbAcknowledgmentRequired = new JLabel();
  JLabel lbCertificateRequired = new JLabel();
  JLabel lbPrintComments = new JLabel();
  JLabel lbPrintPrivateNotes = new JLabel();
  
  /**
   * Holds the manufacturer label and the MPN checkbox together, so both fill one slot of the table
   * layout, opposite txtPrintMFG.
   */
  JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));

  JTextField txtRFQNumber = new JTextField();
  LanguageComboBox txtLanguage = new LanguageComboBox();
  PrintMFGComboBox txtPrintMFG = new PrintMFGComboBox(false, txtPrintMPN);
  YesNoComboBox txtPrintIncotermDescription = new YesNoComboBox(false);
  YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
  YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
  YesNoComboBox txtPrintComments = new YesNoComboBox(false);
  YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);

  RfqUI parent;
  private void init()
  {
    this.setLayout(layout);

    this.lbRFQNumber.setText(PurchasingUtil.getString("RfqPrintSettingPane.RFQNumber"));
    this.lbLanguage.setText(PurchasingUtil.getString("RfqPrintSettingPane.Language"));
    // These two texts come from the purchase order pane's resource keys, not from RFQ keys.
    this.lbPrintMFG.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintMFR"));
    this.txtPrintMPN.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.AndMPN"));
    this.lbPrintIncotermDescription.setText(PurchasingUtil.getString("RfqPrintSettingPane.PrintIncotermDescription"));
    this.lbAcknowledgmentRequired.setText(PurchasingUtil.getString("RfqPrintSettingPane.AcknowledgmentRequired"));
    this.lbCertificateRequired.setText(PurchasingUtil.getString("RfqPrintSettingPane.CertificateofConformanceRequired"));
    this.lbPrintComments.setText(PurchasingUtil.getString("RfqPrintSettingPane.PrintComments"));
    this.lbPrintPrivateNotes.setText(PurchasingUtil.getString("RfqPrintSettingPane.PrintPrivateNotes"));

    // Components are added as label/control pairs in display order; the manufacturer row uses
    // mfgPane in place of a plain label.
    this.add(this.lbRFQNumber);
    this.add(this.txtRFQNumber);
    this.add(this.lbLanguage);
    this.add(this.txtLanguage);
    
    this.add(mfgPane);
    mfgPane.add(lbPrintMFG);
    this.mfgPane.add(txtPrintMPN);
    this.add(this.txtPrintMFG);
    this.add(this.lbPrintIncotermDescription);
    this.add(this.txtPrintIncotermDescription);
    this.add(this.lbAcknowledgmentRequired);
    this.add(this.txtAcknowledgmentRequired);
    this.add(this.lbCertificateRequired);
    this.add(this.txtCertificateRequired);
    this.add(this.lbPrintComments);
    this.add(this.txtPrintComments);
    this.add(this.lbPrintPrivateNotes);
    this.add(this.txtPrintPrivateNotes);
  }

  /**
   * Returns whatever number the user left in the field, which may differ from the parent's record
   * if it was edited.
   */
  public String getPrintFileName()
  {
    return this.txtRFQNumber.getText();
  }

  @Override
  public boolean checkInputAndGetData() throws Exception
  {
    // Trimming first means the comparison and the server lookup both see the trimmed text, so "
    // RFQ001 " typed with spaces matches a record numbered "RFQ001".
    ClientUtil.trimWindowTextFields(this);
    // Comparison ignores case: typing "rfq001" while the parent shows "RFQ001" reuses parent.vo
    // with no server call.
    if(parent.vo.getRequestForQuoteNumber().equalsIgnoreCase(this.txtRFQNumber.getText()))//same as old
    {
      data = parent.vo;
      return true;
    }
    else
    {
      data = PurchasingServerActionManager.getInstance().getRequestForQuoteByRfqNumber(
          this.txtRFQNumber.getText());
      // A null result means no record has that number; the user is told, with the typed number in
      // the message, and false stops printing.
      if(null == data)
      {
        CommonUI.showMessage(this, PurchasingUtil.getString(
            "RfqPrintSettingPane.RFQdoesnotexist", this.txtRFQNumber.getText()));
        return false;
      }
      else
      {
        return true;
      }
    }
  }

  /**
   * Starts at the client locale set in the constructor, unless the user picks another language.
   */
  public Locale getSelectedLocale()
  {
    return this.txtLanguage.getSelectedLocale();
  }

  @Override
  public String getPrintDialogTitle()
  {
    return PurchasingUtil.getString("RfqPrintSettingPane.RequestForQuotePrint");
  }
}
