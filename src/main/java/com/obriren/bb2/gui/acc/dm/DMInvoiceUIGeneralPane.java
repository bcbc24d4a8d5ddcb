/*
 * Shows the general details of one accounts-receivable record as read-only text fields and
 * clickable link panes, arranged as four labelled sub-panels in a single row. The constructor only
 * builds the layout and wires the link panes. setVO then stores the record and copies its
 * properties into the components. Each click handler reads the stored record, or the displayed
 * feedback number, and hands it to another module's action manager, which opens the related
 * document. setVO must therefore run before any link is clicked, because the handlers dereference
 * vo.
 */
package com.obriren.bb2.gui.acc.dm;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.CustomerFeedbackVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ar.ARInvoiceActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.cs.feedback.FeedbackActionManager;
import com.obriren.bb2.gui.sales.incoterm.IncotermActionManager;
import com.obriren.bb2.gui.sales.so.SalesOrderActionManager;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.shipping.ShipperActionManager;

import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DMInvoiceUIGeneralPane extends JPanel {
  /**
   * GridLayout() starts with one row, and a nonzero row count takes precedence over the column
   * count. So the four sub-panels added at the end of init sit side by side in one row.
   */
  GridLayout layout = new GridLayout();
  JPanel jPanel4 = new JPanel();
  /**
   * Each of the four sub-panels gets its own TableLayout. init fills it with label and value
   * components in alternating order.
   */
  TableLayout borderLayout1 = new TableLayout(10,0);
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  /**
   * Display fields are only filled by setVO; nothing in this panel reads their text back.
   */
  JTextField txtLanguage = new DisplayTextField();
  JTextField txtCurrency = new DisplayTextField();
  JTextField txtTerms = new DisplayTextField();
  JTextField txtCreditAccount = new DisplayTextField();
  JTextField txtTracking = new DisplayTextField();
  JTextField txtCarrier = new DisplayTextField();
  JTextField txtShippedBy = new DisplayTextField();
  JLabel jLabel7 = new JLabel();
  JPanel jPanel5 = new JPanel();
  JLabel jLabel8 = new JLabel();
  JLabel jLabel9 = new JLabel();
  JTextField txtContact = new DisplayTextField();
  JLabel jLabel10 = new JLabel();
  JTextField txtIncotermPlacePort = new DisplayTextField();
  JLabel jLabel11 = new JLabel();
  JTextField txtShipVia = new DisplayTextField();
  TableLayout borderLayout2 = new TableLayout(10,0);
  JLabel jLabel12 = new JLabel();
  JLabel jLabel13 = new JLabel();
  JPanel jPanel6 = new JPanel();
  JLabel jLabel14 = new JLabel();
  JLabel jLabel15 = new JLabel();
  JTextField txtInvoicedBy = new DisplayTextField();
  JLabel jLabel16 = new JLabel();
  JLabel jLabel17 = new JLabel();
  JTextField txtStatus = new DisplayTextField();
  JTextField txtSalesman = new DisplayTextField();
  JTextField txtInvoiced = new DisplayTextField();
  TableLayout borderLayout3 = new TableLayout(10,0);
  JLabel jLabel18 = new JLabel();
  JTextField txtInvoiceNumber = new DisplayTextField();
  JLabel jLabel19 = new JLabel();
  JPanel jPanel7 = new JPanel();
  JLabel jLabel110 = new JLabel();
  JLabel jLabel111 = new JLabel();
  JLabel jLabel112 = new JLabel();
  JTextField txtCustomerPO = new DisplayTextField();
  JLabel jLabel113 = new JLabel();
  JTextField txtInvoiceDate = new DisplayTextField();
  JTextField txtCO = new DisplayTextField();
  TableLayout borderLayout4 = new TableLayout(10,0);
  JLabel jLabel114 = new JLabel();
  /**
   * Unlike the other link panes, this one is built with true. In setVO it is given two listeners,
   * one that browses existing feedback and one that adds new feedback.
   */
  BrowserPane feedbackPane = new BrowserPane(true);
  BrowserPane soPane = new BrowserPane();
  BrowserPane relatedDocPane = new BrowserPane();
  BrowserPane incotermPane = new BrowserPane();
  BrowserPane refSOPane = new BrowserPane();
  BrowserPane shipperPane = new BrowserPane();

  /**
   * The record passed to the last setVO call, null until then. Every click handler except the
   * feedback browser reads its numbers from here, not from the displayed text.
   */
  AccountsReceivableVO vo;

  /**
   * A failure in init is printed and swallowed, so the constructor still returns a panel, which
   * may be only partly built.
   */
  public DMInvoiceUIGeneralPane() {
    try {
      init();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void init() {
    layout.setColumns(4);
    layout.setHgap(10);
    layout.setVgap(10);
    this.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("ARInvoiceUIGeneralPane.GeneralInformation"), new Insets(3,10,3,10)));
    this.setLayout(layout);
    jPanel4.setLayout(borderLayout1);
    jLabel1.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.Carrier"));
    jLabel2.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.Tracking"));
    jLabel3.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.Language"));
    jLabel4.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.Currency"));
    jLabel5.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.CreditAccount"));
    jLabel6.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.Terms"));
    jLabel7.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.IncotermPlacePort"));
    jPanel5.setLayout(borderLayout2);
    jLabel8.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.ShippedBy"));
    jLabel9.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.Incoterm"));
    jLabel10.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.ShipVia"));
    jLabel11.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.Contact"));
    jLabel12.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.RefSO"));
    jLabel13.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.RelatedDoc"));
    jPanel6.setLayout(borderLayout3);
    jLabel14.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.Shipper"));
    jLabel15.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.Status"));
    jLabel16.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.Salesman"));
    jLabel17.setText(AccountingUtil.getString("CM By"));
    jLabel18.setText(AccountingUtil.getString("CM ed"));
    jLabel19.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.CustomerPO"));
    jPanel7.setLayout(borderLayout4);
    jLabel110.setText(AccountingUtil.getString("CM #:"));
    jLabel111.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.InvoiceDate"));
    jLabel112.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.ChangeOrder"));
    jLabel113.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.SO"));
    jLabel114.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.Feedback"));

    // Listeners for the five single-action link panes are registered once here. The feedback
    // pane's listeners are registered in setVO instead.
    soPane.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnSONumber_actionPerformed(e);
      }
    });
    relatedDocPane.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnRelatedDoc_actionPerformed(e);
      }
    });
    incotermPane.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnIncoterm_actionPerformed(e);
      }
    });
    refSOPane.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnRefSO_actionPerformed(e);
      }
    });
    shipperPane.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnShipper_actionPerformed(e);
      }
    });

    // Each sub-panel alternates label and value, so the order of these add calls is the on-screen
    // row order. Moving a label without its value would misalign every following row.
    jPanel4.add(jLabel1, null);  jPanel4.add(txtCarrier, null);
    jPanel4.add(jLabel2, null);  jPanel4.add(txtTracking, null);
    jPanel4.add(jLabel3, null);  jPanel4.add(txtLanguage, null);
    jPanel4.add(jLabel4, null);  jPanel4.add(txtCurrency, null);
    jPanel4.add(jLabel5, null);  jPanel4.add(txtCreditAccount, null);
    jPanel4.add(jLabel6, null);  jPanel4.add(txtTerms, null);

    jPanel5.add(jLabel8, null);  jPanel5.add(txtShippedBy, null);
    jPanel5.add(jLabel10, null);  jPanel5.add(txtShipVia, null);
    jPanel5.add(jLabel9,null);  jPanel5.add(incotermPane, null);
    jPanel5.add(jLabel7,null);  jPanel5.add(txtIncotermPlacePort, null);
    jPanel5.add(jLabel12,null);  jPanel5.add(refSOPane, null);
    jPanel5.add(jLabel11,null);  jPanel5.add(txtContact, null);

    jPanel6.add(jLabel14,null);  jPanel6.add(shipperPane);
    jPanel6.add(jLabel16,null);  jPanel6.add(txtSalesman, null);
    jPanel6.add(jLabel15,null);  jPanel6.add(txtStatus, null);
    jPanel6.add(jLabel13,null);  jPanel6.add(relatedDocPane, null);
    jPanel6.add(jLabel18,null);  jPanel6.add(txtInvoiced, null);
    jPanel6.add(jLabel17,null);  jPanel6.add(txtInvoicedBy, null);
    jPanel7.add(jLabel110, null);  jPanel7.add(txtInvoiceNumber, null);
    jPanel7.add(jLabel112,null);  jPanel7.add(txtCO, null);
    jPanel7.add(jLabel111,null);  jPanel7.add(txtInvoiceDate, null);
    jPanel7.add(jLabel19,null);  jPanel7.add(txtCustomerPO, null);
    jPanel7.add(jLabel114,null);  jPanel7.add(feedbackPane, null);
    jPanel7.add(jLabel113,null);  jPanel7.add(soPane, null);

    // Added left to right: number, change order, date, PO, feedback and SO first; then shipper,
    // salesman, status and related document; then shipping details; and finally the carrier,
    // currency and terms block.
    this.add(jPanel7, null);
    this.add(jPanel6, null);
    this.add(jPanel5, null);
    this.add(jPanel4, null);
  }

  /**
   * vo must be non-null, since its getters are called right away. It is stored before any field is
   * filled, so a handler fired later always sees this record.
   */
  public void setVO(AccountsReceivableVO vo) {
    this.vo = vo;
    txtCarrier.setText(vo.getCarrier());
    txtCO.setText(vo.getChangeOrder());
    txtContact.setText(vo.getContact());
    txtCreditAccount.setText(vo.getCreditAccount());
    txtCurrency.setText(vo.getCurrency());
    txtCustomerPO.setText(vo.getCustomerPoNumber());

    shipperPane.setText(vo.getShipperNumber());
    // A feedback number counts as present only if it is non-null and non-empty. For example, null
    // or "" both take the else branch, which leaves the text empty with the hint "add new
    // feedback". "F12" is shown with the browse icon.
    if (vo.getBb2FeedBackNumber() != null &&
        !"".equalsIgnoreCase(vo.getBb2FeedBackNumber())) {
      feedbackPane.setText(vo.getBb2FeedBackNumber());
      feedbackPane.setIcon(IconStore.BROWSE_ICON);
    }
    else {
      feedbackPane.setText("", "add new feedback");
    }
    // The first listener opens feedback by the number shown in the pane. The second creates
    // feedback for this invoice.
    feedbackPane.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnFeedback_actionPerformed(e);
      }
    },
                                   new ActionListener() {
                                     public void actionPerformed(ActionEvent e) {
                                       btnFeedback_actionPerformed_Add(e);
                                     }
                                   });

    incotermPane.setText(vo.getIncoterm());
    txtInvoiceNumber.setText(vo.getInvoiceNumber());
    // Two different date properties are formatted two ways: getInvoicedDate as a local time
    // string, and getDateInvoiced as a local date string.
    txtInvoiced.setText(ClientUtil.getTimeLocalString(vo.getInvoicedDate()));
    txtInvoiceDate.setText(ClientUtil.getDateLocalString(vo.getDateInvoiced()));
    txtInvoicedBy.setText(vo.getInvoicedBy());
    txtLanguage.setText(vo.getLanguage());
    txtIncotermPlacePort.setText(vo.getIncotermPlacePort());
    // The reference SO pane is always cleared; no record property feeds it.
    refSOPane.setText("");
    relatedDocPane.setText(vo.getReldoc());
    txtSalesman.setText(vo.getSalesman());
    txtShippedBy.setText(vo.getShippedBy());
    txtShipVia.setText(vo.getShipVia());
    txtStatus.setText(vo.getStatus());
    soPane.setText(vo.getSalesOrderNumber());
    txtTerms.setText(vo.getTerms());
    txtTracking.setText(vo.getTracking());
  }

  /**
   * Uses the pane's text, so it opens whatever feedback number setVO displayed.
   */
  void btnFeedback_actionPerformed(ActionEvent e) {
    FeedbackActionManager.showFeedback(this, feedbackPane.getText());

  }

  /**
   * Asks the server to create feedback keyed by this record's invoice number. The update screen
   * opens as a new main-window tab only when the returned number is not the empty string. A server
   * failure is printed and shown to the user in a dialog, and no tab opens.
   */
  void btnFeedback_actionPerformed_Add(ActionEvent e) {
    try {
      CustomerFeedbackVO feedbackVo = CSServerActionManager.getInstance().
          addCustomerFeedback(vo.getInvoiceNumber());
      if (!"".equalsIgnoreCase(feedbackVo.getFeedbackNumber())) {
        ClientUI ui = FeedbackActionManager.createUpdateUI(this, feedbackVo.getFeedbackNumber());
        MainUI.getInstance().showTab(ui);
      }
    }
    catch (ServerActionException e1) {
      e1.printStackTrace();
      CommonUI.showException(this, e1);
    }
  }

  /**
   * Opens the sales order by the stored record's number, which is the same value setVO put in
   * soPane.
   */
  void btnSONumber_actionPerformed(ActionEvent e) {
    SalesOrderActionManager.showSalesOrder(this, vo.getSalesOrderNumber());
  }

  /**
   * The related document is opened as an accounts-receivable invoice, using the ClientUI that
   * contains this panel as its owner.
   */
  void btnRelatedDoc_actionPerformed(ActionEvent e) {
    ARInvoiceActionManager.showARInvoice(ClientUtil.getClientUIForComponent(this),
                                         vo.getReldoc());
  }

  void btnIncoterm_actionPerformed(ActionEvent e) {
    IncotermActionManager.showIncoterm(this, vo.getIncoterm());
  }

  void btnRefSO_actionPerformed(ActionEvent e) {
    CommonUI.showMessage(this, "This button's function has not been completed.");
  }

   /**
    * Opens the shipper by the stored record's shipper number, the value shown in shipperPane.
    */
   void btnShipper_actionPerformed(ActionEvent e) {
     ShipperActionManager.showShipper(this, vo.getShipperNumber());
   }
}
