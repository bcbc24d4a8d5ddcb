/*
 * Builds the quote wizard step for general terms: salesman, project, shipping, incoterm, carrier,
 * accounts, requestor, contact, language, currency and payment terms. The constructor lays out two
 * columns of label and field pairs and then loads every field from the QuoteVO, including setting
 * up the carrier combo from the quote's customer, bill-to and ship-to ids and the company id.
 * beforeLeave trims the text fields and copies each value back into the same QuoteVO. The
 * UpdateStep callbacks let cancelling go ahead only after the user confirms, and they always allow
 * leaving and finishing.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.sales.CarrierComboBox;
import com.obriren.bb2.gui.sales.IncotermComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWQuoteGeneralPane
    extends JPanel
    implements UpdateStep {
  BorderLayout layout = new BorderLayout();
  JPanel leftPane = new JPanel();
  BorderLayout leftPaneLayout = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  JTextField txtSalesman = new JTextField();
  JTextField txtProject = new JTextField();
  JLabel jLabel2 = new JLabel();
  JTextField txtShipVia = new JTextField();
  JLabel jLabel3 = new JLabel();
  JComboBox txtIncoterm = new IncotermComboBox();
  JLabel jLabel4 = new JLabel();
  JTextField txtPlacePort = new JTextField();
  JLabel jLabel5 = new JLabel();
  CarrierComboBox txtCarrier = new CarrierComboBox();
  JLabel lbWriteIn = new JLabel();
  JTextField txtWriteIn = new JTextField();
  JLabel lbCarrierAccount = new JLabel();
  JTextField txtCarrierAccount = new JTextField();
  JLabel jLabel6 = new JLabel();
  CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();
  JLabel lbChartofAccount = new JLabel();
  /**
   * The quote shown and updated by this step. When it is null nothing is loaded or saved, but
   * getDescription reads it without a null check.
   */
  QuoteVO vo = null;
  JTextField txtRequestor = new JTextField();
  JLabel jLabel11 = new JLabel();
  JLabel jLabel12 = new JLabel();
  JTextField txtContact = new JTextField();
  LanguageComboBox txtLanguage = new LanguageComboBox();
  JLabel jLabel15 = new JLabel();
  JLabel jLabel14 = new JLabel();
  CurrencyComboBox txtCurrency = new CurrencyComboBox(false);
  JTextField txtTerms = new JTextField();
  JLabel jLabel16 = new JLabel();
  /**
   * Two equal columns with a 10-pixel gap, holding panel2 on the left and panrl3 on the right.
   */
  GridLayout layout1 = new GridLayout(1, 2);
  /**
   * One TableLayout instance is set on both column panels.
   */
  TableLayout layout2 = new TableLayout(10, 1);
  JPanel panel1 = new JPanel();
  JPanel panel2 = new JPanel();
  JPanel panrl3 = new JPanel();

  /**
   * init must come first so the widgets exist. Any exception is only printed, which can leave
   * fields partly filled.
   */
  public UWQuoteGeneralPane(QuoteVO vo) {
    try {
      init();
      this.vo = vo;
      if (vo != null) {
        // The stored carrier name is loaded into the write-in field. beforeLeave also saves the
        // carrier from this field, not from the combo.
        txtWriteIn.setText(vo.getCarrier());
        txtCarrierAccount.setText(vo.getCarrierAccount());
        txtContact.setText(vo.getContact());
        txtChartOfAccount.setChartOfAccount(vo.getCreditAccount());
        txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
        txtCurrency.setSelectedItem(vo.getCurrency());
        txtIncoterm.setSelectedItem(vo.getIncoterm());
        txtLanguage.setSelectedItem(vo.getLanguage());
        txtPlacePort.setText(vo.getIncotermPlacePort());
        txtProject.setText(vo.getProjectName());
        txtRequestor.setText(vo.getRequester());
        txtSalesman.setText(vo.getSalesman());
        txtShipVia.setText(vo.getShipVia());
        txtTerms.setText(vo.getTerms());
        // The carrier combo gets the customer, bill-to and ship-to ids plus the company id before
        // the saved carrier and account are added and selected. The write-in and carrier-account
        // fields are passed to addActionListener only after that initial selection.
        txtCarrier.setData(new String[] {vo.getCustomerId(),
                           vo.getBillToId(), vo.getShipToId(),
                           CompanySettingServerActionManager.getInstance().
                           getCompanyId()});
        txtCarrier.addAndSelectItem(vo.getCarrier(), vo.getCarrierAccount());
        txtCarrier.addActionListener(txtWriteIn, txtCarrierAccount);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void init() {
    panel1.setLayout(layout1);
    layout1.setHgap(10);
    panel2.setLayout(layout2);
    panrl3.setLayout(layout2);
    this.setLayout(layout);
    leftPane.setLayout(leftPaneLayout);
    jLabel1.setText(SalesUtil.getString("UWQuoteGeneralPane.Salesman"));
    jLabel2.setText(SalesUtil.getString("UWQuoteGeneralPane.Project"));
    jLabel3.setText(SalesUtil.getString("UWQuoteGeneralPane.ShipVia"));
    jLabel4.setText(SalesUtil.getString("UWQuoteGeneralPane.Incoterm"));
    jLabel5.setText(SalesUtil.getString("UWQuoteGeneralPane.PlacePort"));
    jLabel6.setText(SalesUtil.getString("UWQuoteGeneralPane.Carrier"));
    lbChartofAccount.setText(SalesUtil.getString("UWQuoteGeneralPane.CreditAccount"));
    jLabel11.setText(SalesUtil.getString("UWQuoteGeneralPane.Requestor"));
    jLabel12.setText(SalesUtil.getString("UWQuoteGeneralPane.Contact"));
    jLabel15.setText(SalesUtil.getString("UWQuoteGeneralPane.Language"));
    jLabel14.setText(SalesUtil.getString("UWQuoteGeneralPane.Currency"));
    jLabel16.setText(SalesUtil.getString("UWQuoteGeneralPane.Terms"));
    lbWriteIn.setText(SalesUtil.getString("UWQuoteGeneralPane.Writein"));
    lbCarrierAccount.setText(SalesUtil.getString("UWQuoteGeneralPane.CarrierAcc"));
    this.add(leftPane, BorderLayout.CENTER);
    leftPane.add(panel1, BorderLayout.CENTER);
    // Components are added as alternating label and field pairs, so the order of these add calls
    // sets which label sits beside which field. The left column holds seven pairs, from salesman
    // to write-in.
    panel1.add(panel2);
    panel1.add(panrl3);
    panel2.add(jLabel1, null);
    panel2.add(txtSalesman, null);
    panel2.add(jLabel2, null);
    panel2.add(txtProject, null);
    panel2.add(jLabel3, null);
    panel2.add(txtShipVia, null);
    panel2.add(jLabel4, null);
    panel2.add(txtIncoterm, null);
    panel2.add(jLabel5, null);
    panel2.add(txtPlacePort, null);
    panel2.add(jLabel6, null);
    panel2.add(txtCarrier);
    panel2.add(lbWriteIn);
    panel2.add(txtWriteIn);
    // The right column holds seven pairs, from carrier account to terms, added in the same
    // label-then-field order.
    panrl3.add(lbCarrierAccount, null);
    panrl3.add(txtCarrierAccount, null);
    panrl3.add(lbChartofAccount, null);
    panrl3.add(txtChartOfAccount, null);
    panrl3.add(jLabel11, null);
    panrl3.add(txtRequestor, null);
    panrl3.add(jLabel12, null);
    panrl3.add(txtContact, null);
    panrl3.add(jLabel15, null);
    panrl3.add(txtLanguage, null);
    panrl3.add(jLabel14, null);
    panrl3.add(txtCurrency, null);
    panrl3.add(jLabel16, null);
    panrl3.add(txtTerms, null);
  }

  public void afterActive() {
  }

  /**
   * Cancel goes ahead only if the user answers Yes in the warning dialog.
   */
  public boolean beforeCancel() {
    int answer = CommonUI.showCancelWarningMessage(this);
    if (answer == JOptionPane.YES_OPTION) {
      return true;
    }
    return false;
  }

  public boolean beforeFinish() {
    return true;
  }

  public java.lang.String getDescription() {
    return SalesUtil.getString("UWQuoteGeneralPane.ReturnTextMessage",
        vo.getQuoteNumber());
  }

  public java.lang.String getTitle() {
    return SalesUtil.getString("UWQuoteGeneralPane.ReturnText");
  }

  public void doHelp() {
  }

  public boolean isCancelable() {
    return true;
  }

  public boolean isFinishable() {
    return true;
  }

  public boolean beforeLeave() {
    // Trimming runs before the copy so every stored text value is already trimmed.
    ClientUtil.trimWindowTextFields(this);
    if (vo != null) {
      vo.setSalesman(txtSalesman.getText());
      vo.setProjectName(txtProject.getText());
      vo.setShipVia(txtShipVia.getText());
      // A missing incoterm selection is stored as an empty string.
      vo.setIncoterm(txtIncoterm.getSelectedItem() == null ? "" : txtIncoterm.getSelectedItem().toString());
      vo.setIncotermPlacePort(txtPlacePort.getText());
      vo.setCarrier(txtWriteIn.getText());
      vo.setCarrierAccount(txtCarrierAccount.getText());
      // The company unit id and the credit account both come from the chart-of-account picker: the
      // id from its selected unit and the account from its text.
      vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
      vo.setCreditAccount(txtChartOfAccount.getText());
      vo.setRequester(txtRequestor.getText());
      vo.setContact(txtContact.getText());
      // Unlike incoterm, language and currency are read with no null check, so both combos need a
      // selected item when the step is left.
      vo.setLanguage(txtLanguage.getSelectedItem().toString());
      vo.setCurrency(txtCurrency.getSelectedItem().toString());
      vo.setTerms(txtTerms.getText());
    }
    return true;
  }

}
