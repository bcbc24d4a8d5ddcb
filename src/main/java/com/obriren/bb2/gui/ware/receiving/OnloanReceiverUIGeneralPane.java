/*
 * Builds the read-only "general information" block of an on-loan receiver screen: three titled
 * columns of label and field pairs covering the receiver header, project and shipping details, and
 * status, currency and related document. The constructor only lays out the components. Values
 * reach the fields through package-visible or public references that other code fills in. The one
 * live action is the browse button beside the on-loan shipper number. It loads that shipper from
 * the warehouse server and opens its detail screen as a new tab in the main window.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.OnloanShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ChageOrderDisplayPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.IncotermBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RefDocBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.shipping.OnLoanShipperDetailUI;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class OnloanReceiverUIGeneralPane extends JPanel {
  GridLayout layout = new GridLayout();
  JPanel P1 = new JPanel();
  TableLayout borderLayout1 = new TableLayout(10, 2);
  JLabel jLabel1 = new JLabel();
  /**
   * Public, unlike most fields, so code outside the package can read or fill the receiver number
   * directly.
   */
  public DisplayTextField txtReceiverNumber = new DisplayTextField(true);
  JLabel jLabel2 = new JLabel();
  JTextField txtReceiverDate = new DisplayTextField();
  JLabel jLabel6 = new JLabel();
  JTextField txtVendorInvoiceDate = new DisplayTextField();
  JLabel jLabel9 = new JLabel();
  JLabel jLabel10 = new JLabel();
  TableLayout borderLayout2 = new TableLayout(10, 2);
  JLabel jLabel11 = new JLabel();
  JLabel jLabel12 = new JLabel();
  JLabel jLabel13 = new JLabel();
  JTextField txtProject = new DisplayTextField();
  JLabel jLabel14 = new JLabel();
  JPanel P3 = new JPanel();
  JTextField txtShipVia = new DisplayTextField();
  JLabel jLabel15 = new JLabel();
  TableLayout borderLayout3 = new TableLayout(10, 2);
  JLabel jLabel16 = new JLabel();
  JLabel jLabel17 = new JLabel();
  JTextField txtTrackingNumber = new DisplayTextField();
  JLabel jLabel19 = new JLabel();
  JPanel P4 = new JPanel();
  JTextField txtCarrierAccount = new DisplayTextField();
  JTextField txtCarrier = new DisplayTextField();
  TableLayout borderLayout4 = new TableLayout(10, 2);
  JLabel jLabel3 = new JLabel();
  JTextField txtIncotermPlacePort = new DisplayTextField();
  JLabel lbReceivedBy = new JLabel();
  JTextField txtReceivedBy = new DisplayTextField();
  JLabel lbDateReceived = new JLabel();
  JLabel lbReceiverStatus = new JLabel();
  StatusTextField txtReceiverStatus = new StatusTextField();
  JLabel jLabel4 = new JLabel();
  ChageOrderDisplayPane txtChangeOrder = new ChageOrderDisplayPane();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel20 = new JLabel();
  JTextField txtCurrency = new DisplayTextField();
  JLabel jLabel22 = new JLabel();
  JButton btnOnloanShipper = new BrowserButton();
  JPanel jPanel6 = new JPanel();
  JTextField txtOnloanNumber = new DisplayTextField();
  BorderLayout borderLayout11 = new BorderLayout();
  IncotermBrowserPane txtIncoterm = new IncotermBrowserPane();
  JLabel lbVendorInvoice = new JLabel();
  /**
   * The fields from here down are plain JTextFields rather than display fields, so init() turns
   * off editing on most of them by hand.
   */
  JTextField txtDateReceived = new JTextField();
  JTextField txtTerms = new JTextField();
  NumberDisplayTextField txtVendorInvoiceTotal = new
      NumberDisplayTextField();
  JTextField txtVendorShipper = new JTextField();
  JTextField txtBuyer = new JTextField();
  JTextField txtRequestor = new JTextField();
  JTextField txtVendorInvoice = new JTextField();
  JLabel jLabel7 = new JLabel();
  JLabel lbVendorShipDate = new JLabel(WareHouseUtil.getString(
      "RMAReceiverUIGeneralPane.CustomerShipDate"));
  DisplayTextField txtVendorShipDate = new DisplayTextField();
  RefDocBrowserPane txtRelatedDoc = new RefDocBrowserPane();

  public OnloanReceiverUIGeneralPane() {
    init();
  }

  private void init() {
    // new GridLayout() starts with one row, and with a non-zero row count GridLayout derives the
    // columns from the component count, so the three panels P1, P3 and P4 sit side by side at
    // equal width.
    layout.setColumns(3);
    layout.setHgap(10);
    layout.setVgap(10);
    // The title border's insets add 10 pixels of padding on the left and right only.
    setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString(
        "ReceiverUIGeneralPane.GeneralInformation"), new Insets(0, 10, 0, 10)));
    setLayout(layout);

    P1.setLayout(borderLayout1);
    jLabel1.setText(WareHouseUtil.getString("OnloanReceiverUIGeneralPane.OnloanReceiver"));
    jLabel2.setText(WareHouseUtil.getString(
        "ReceiverUIGeneralPane.ReceiverDate"));
    jLabel6.setText(WareHouseUtil.getString(
        "RMAReceiverUIGeneralPane.CustomerInvoiceDMdate"));
    lbVendorInvoice.setText(WareHouseUtil.getString(
        "RMAReceiverUIGeneralPane.CustomerInvoiceDM"));
    jLabel9.setText(WareHouseUtil.getString(
        "RMAReceiverUIGeneralPane.CustomerInvoiceDMTotal"));
    jLabel10.setText(WareHouseUtil.getString(
        "RMAReceiverUIGeneralPane.CustomerShipper"));
    jLabel11.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Project"));
    jLabel12.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Buyer"));
    jLabel13.setText(WareHouseUtil.getString(
        "ReceiverUIGeneralPane.Incoterm"));
    jLabel14.setText(WareHouseUtil.getString(
        "ReceiverUIGeneralPane.Requester"));
    P3.setLayout(borderLayout3);
    jLabel15.setText(WareHouseUtil.getString(
        "ReceiverUIGeneralPane.ShipVia"));
    jLabel16.setText(WareHouseUtil.getString(
        "ReceiverUIGeneralPane.TrackingNumber"));
    jLabel17.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Carrier"));
    jLabel19.setText(WareHouseUtil.getString(
        "ReceiverUIGeneralPane.CarrierAccount"));
    P4.setLayout(borderLayout4);
    jLabel3.setText(WareHouseUtil.getString(
        "ReceiverUIGeneralPane.IncotermPlacePort"));
    lbReceivedBy.setText(WareHouseUtil.getString(
        "ReceiverUIGeneralPane.ReceivedBy"));
    lbDateReceived.setText(WareHouseUtil.getString(
        "ReceiverUIGeneralPane.DateReceived"));
    lbReceiverStatus.setText(WareHouseUtil.getString(
        "ReceiverUIGeneralPane.ReceiverStatus"));
    jLabel4.setText(WareHouseUtil.getString("OnloanReceiverUIGeneralPane.OnloanShipper"));
    jLabel5.setText(WareHouseUtil.getString(
        "ReceiverUIGeneralPane.ChangeOrder"));
    jLabel20.setText(WareHouseUtil.getString(
        "ReceiverUIGeneralPane.Currency"));
    jLabel22.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Terms"));
    jPanel6.setLayout(borderLayout11);
    // Editing is turned off here so these plain text fields behave as read-only, like the
    // DisplayTextField siblings. Any new plain field added to the pane needs the same call.
    txtDateReceived.setEditable(false);
    txtDateReceived.setText("");
    txtTerms.setEditable(false);
    txtVendorShipper.setEditable(false);
    txtVendorShipper.setText("");
    txtBuyer.setEditable(false);
    txtBuyer.setText("");
    txtRequestor.setEditable(false);
    txtRequestor.setText("");
    txtVendorInvoice.setEditable(false);
    txtVendorInvoice.setText("");
    // The anonymous listener only forwards to a public method, so the lookup can also be triggered
    // or overridden without a click.
    btnOnloanShipper.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnOnloanShipper_actionPerformed(e);
      }
    });
    jLabel7.setText(WareHouseUtil.getString(
        "ReceiverUIGeneralPane.CreditMemo"));

    // Adding P1, P3 and P4 in this order fixes their left-to-right position in the one-row grid.
    this.add(P1, null);
    this.add(P3, null);
    this.add(P4, null);

    // Each label is added directly before its field, so the add order keeps every label paired
    // with the value it describes. Inserting a new row means adding a label and field together at
    // the same point.
    P1.add(jLabel1, null);
    P1.add(txtReceiverNumber, null);
    P1.add(jLabel2, null);
    P1.add(txtReceiverDate, null);
     P1.add(lbVendorShipDate, null);
     P1.add(txtVendorShipDate, null);
    P1.add(jLabel4, null);
    P1.add(jPanel6, null);
    // The shipper number fills the centre of jPanel6 and the browse button is pinned to its east
    // edge. The button therefore stays beside the number however wide the column gets.
    jPanel6.add(txtOnloanNumber, BorderLayout.CENTER);
    jPanel6.add(btnOnloanShipper, BorderLayout.EAST);
    P1.add(jLabel5, null);
    P1.add(txtChangeOrder, null);

    P1.add(jLabel12, null);
    P1.add(txtBuyer);
    P1.add(jLabel14, null);
    P1.add(txtRequestor);
    P3.add(jLabel11, null);
    P3.add(txtProject, null);
    P3.add(jLabel15, null);
    P3.add(txtShipVia, null);
    P3.add(jLabel13, null);
    P3.add(txtIncoterm, null);
    P3.add(jLabel3, null);
    P3.add(txtIncotermPlacePort, null);
    P3.add(jLabel17, null);
    P3.add(txtCarrier, null);
    P3.add(jLabel19, null);
    P3.add(txtCarrierAccount, null);
    P3.add(jLabel16, null);
    P3.add(txtTrackingNumber, null);

    P4.add(lbReceiverStatus, null);
    P4.add(txtReceiverStatus, null);
    P4.add(lbDateReceived, null);
    P4.add(txtDateReceived);
    P4.add(lbReceivedBy, null);
    P4.add(txtReceivedBy, null);
    P4.add(jLabel20, null);
    P4.add(txtCurrency, null);
    P4.add(jLabel22, null);
    P4.add(txtTerms);
    // The related-document label is built inline from the accounting resources and kept in no
    // field, so nothing else can reach it later.
    P4.add(new JLabel(AccountingUtil.getString(
        "ARInvoiceUIGeneralPane.RelatedDoc")), null);
    P4.add(txtRelatedDoc, null);
  }

  protected void makeCreditMemo() {

  }

  /**
   * The lookup is skipped when the shipper number is empty after trimming; for example, "  " trims
   * to "" and nothing happens. Otherwise the trimmed text, such as "abc" from " abc ", is the key
   * for the server fetch. The returned VO is set on a fresh detail screen before that screen is
   * handed to the main window as a tab. A ServerActionException is shown to the user through
   * ClientUtil, and in that case no tab opens.
   */
  public void btnOnloanShipper_actionPerformed(ActionEvent e) {
    String lnShipperNumber = txtOnloanNumber.getText().trim();
    if (!lnShipperNumber.equalsIgnoreCase("")) {
      try {
        OnloanShipperVO shipperVo = WarehouseServerActionManager.
            getInstance().getOnloanShipperById(lnShipperNumber);
        OnLoanShipperDetailUI ui = new OnLoanShipperDetailUI();
        ui.setVO(shipperVo);
        MainUI.getInstance().showTab(ui);
      }
      catch (ServerActionException se) {
        ClientUtil.showException(se);
      }
    }

  }
}
