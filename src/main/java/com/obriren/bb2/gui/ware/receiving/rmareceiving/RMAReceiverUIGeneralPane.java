/*
 * Lays out the general details of an RMA receiver as four side-by-side column panels of label and
 * field pairs, all filled from outside by RMAReceiverUI.setVO. Two buttons act on the values
 * shown. btnRMA opens the RMA whose number is in txtRMANumber. The credit-memo pane txtCM either
 * opens the existing credit memo or starts a new one. Its addActionListener decides which from the
 * text set just before, using the browserAction and addAction listeners built in init.
 */
package com.obriren.bb2.gui.ware.receiving.rmareceiving;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.cm.CMActionManager;
import com.obriren.bb2.gui.sales.rma.RmaActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.ChageOrderDisplayPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountBrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.IncotermBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RefDocBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RMAReceiverUIGeneralPane extends JPanel {

    GridLayout layout = new GridLayout();
    /**
     * P1 to P4 become the four columns, and each is filled by alternately adding a label and then
     * its field.
     */
    JPanel P1 = new JPanel();
    TableLayout borderLayout1 = new TableLayout(10, 2);
    JLabel jLabel1 = new JLabel();
    public DisplayTextField txtReceiverNumber = new DisplayTextField(true);
    JLabel jLabel2 = new JLabel();
    JTextField txtReceiverDate = new DisplayTextField();
    JLabel jLabel6 = new JLabel();
    JTextField txtVendorInvoiceDate = new DisplayTextField();
    JLabel jLabel9 = new JLabel();
    JPanel P2 = new JPanel();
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
    JLabel jLabel21 = new JLabel();
    CompanyUnitAccountBrowserPane txtChartOfAccount = new CompanyUnitAccountBrowserPane();
    JLabel jLabel22 = new JLabel();
    JButton btnRMA = new BrowserButton();
    JPanel jPanel6 = new JPanel();
    JTextField txtRMANumber = new DisplayTextField();
    BorderLayout borderLayout11 = new BorderLayout();
    IncotermBrowserPane txtIncoterm = new IncotermBrowserPane();
    JLabel lbVendorInvoice = new JLabel();
    JTextField txtDateReceived = new JTextField();
    JTextField txtTerms = new JTextField();
    /**
     * Despite their Vendor names, setVO fills these fields with the customer DM total, shipper and
     * DM number, matching the Customer labels set in init.
     */
    NumberDisplayTextField txtVendorInvoiceTotal = new NumberDisplayTextField();
    JTextField txtVendorShipper = new JTextField();
    JTextField txtBuyer = new JTextField();
    JTextField txtRequestor = new JTextField();
    JTextField txtVendorInvoice = new JTextField();
    JLabel jLabel7 = new JLabel();

    JLabel lbVendorShipDate = new JLabel(WareHouseUtil.getString("RMAReceiverUIGeneralPane.CustomerShipDate"));
    DisplayTextField txtVendorShipDate = new DisplayTextField();
    RefDocBrowserPane txtRelatedDoc = new RefDocBrowserPane();
    /**
     * Placeholder shown in txtCM when there is no credit memo; addActionListener also compares
     * against it to recognise that case.
     */
    public static String MAKE_INVOICE = WareHouseUtil.getString("RMAReceiverUIGeneralPane.2MAKECM");

    /**
     * Both listeners are assigned in init, and RMAReceiverUI hands both to txtCM.addActionListener
     * so the pane can pick one.
     */
    ActionListener browserAction;
    ActionListener addAction;
    /**
     * BrowserPane subclass with two overrides: one shows the placeholder, and the other picks the
     * button's action.
     */
    BrowserPane txtCM = new BrowserPane(true) {

        // Null or empty text is replaced by the red MAKE_INVOICE placeholder, so a receiver
        // without a credit memo shows the placeholder instead of a blank field.
        public void setText(String textFieldtext, String addTooltipText) {
            super.setText(textFieldtext, addTooltipText);
            if (textFieldtext == null || "".equals(textFieldtext)) {
                this.getTextField().setForeground(Color.RED);
                this.getTextField().setText(MAKE_INVOICE);
            }
        }

        public void addActionListener(ActionListener browserAction, ActionListener addAction) {
            // The action of an earlier receiver is taken off first, so the button keeps one.
            this.getButton().removeActionListener(browserAction);
            this.getButton().removeActionListener(addAction);
            // The add action is attached only when the text is the placeholder or empty and
            // isMakeNew() holds. In every other case the browse action is attached, which opens
            // the memo named by the current text.
            if (MAKE_INVOICE.equals(this.getText()) || "".equals(this.getText())) {
                if (isMakeNew()) {
                    this.getButton().addActionListener(addAction);
                    return;
                }
            }
            this.getButton().addActionListener(browserAction);
        }
    };

    public RMAReceiverUIGeneralPane() {
        init();
    }

    private void init() {
        // GridLayout() starts with one row, and while rows is non-zero it takes precedence over
        // the column count, so the four panels lie side by side with 10-pixel gaps.
        layout.setColumns(4);
        layout.setHgap(10);
        layout.setVgap(10);

        this.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("ReceiverUIGeneralPane.GeneralInformation"), new Insets(0, 10, 0, 10)));

        this.setLayout(layout);
        P1.setLayout(borderLayout1);
        jLabel1.setText(WareHouseUtil.getString("RMAReceiverUIGeneralPane.RMAReceiver"));
        jLabel2.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceiverDate"));
        jLabel6.setText(WareHouseUtil.getString("RMAReceiverUIGeneralPane.CustomerInvoiceDMdate"));
        lbVendorInvoice.setText(WareHouseUtil.getString("RMAReceiverUIGeneralPane.CustomerInvoiceDM"));
        jLabel9.setText(WareHouseUtil.getString("RMAReceiverUIGeneralPane.CustomerInvoiceDMTotal"));
        P2.setLayout(borderLayout2);
        jLabel10.setText(WareHouseUtil.getString("RMAReceiverUIGeneralPane.CustomerShipper"));
        jLabel11.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Project"));
        jLabel12.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Buyer"));
        jLabel13.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Incoterm"));
        jLabel14.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Requester"));
        P3.setLayout(borderLayout3);
        jLabel15.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.ShipVia"));
        jLabel16.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.TrackingNumber"));
        jLabel17.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Carrier"));
        jLabel19.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.CarrierAccount"));
        P4.setLayout(borderLayout4);
        jLabel3.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.IncotermPlacePort"));
        lbReceivedBy.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceivedBy"));
        lbDateReceived.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.DateReceived"));
        lbReceiverStatus.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceiverStatus"));
        jLabel4.setText(WareHouseUtil.getString("RMAReceiverUIGeneralPane.RMA"));
        jLabel5.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.ChangeOrder"));
        jLabel20.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Currency"));
        jLabel21.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.DebitAccount"));
        jLabel22.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Terms"));
        jPanel6.setLayout(borderLayout11);
        // These are plain JTextFields, so they are set non-editable here to keep the pane
        // display-only.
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
        // Opens the credit memo whose number is the current txtCM text.
        browserAction = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                CMActionManager.showCMDetail(RMAReceiverUIGeneralPane.this, txtCM.getText());
            }

        };
        // Starts a new credit memo for the receiver shown.
        addAction = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                makeCreditMemo();
            }

        };
        btnRMA.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnRma_actionPerformed(e);
            }

        });

        jLabel7.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.CreditMemo"));

        this.add(P1, null);
        this.add(P2, null);
        this.add(P3, null);
        this.add(P4, null);
        P1.add(jLabel1, null);
        P1.add(txtReceiverNumber, null);
        P1.add(jLabel2, null);
        P1.add(txtReceiverDate, null);
        P1.add(jLabel4, null);
        // jPanel6 holds the RMA number field with its browse button on the right, and is filled
        // further below.
        P1.add(jPanel6, null);
        P1.add(jLabel5, null);
        P1.add(txtChangeOrder, null);
        P1.add(jLabel12, null);
        P1.add(txtBuyer);
        P1.add(jLabel14, null);
        P1.add(txtRequestor);
        // The text for this related-document label comes from AccountingUtil rather than
        // WareHouseUtil.
        P1.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.RelatedDoc")), null);
        P1.add(txtRelatedDoc, null);


        P2.add(lbVendorInvoice, null);
        P2.add(txtVendorInvoice);
        jPanel6.add(txtRMANumber, BorderLayout.CENTER);
        jPanel6.add(btnRMA, BorderLayout.EAST);
        P2.add(jLabel9, null);
        P2.add(txtVendorInvoiceTotal);
        P2.add(jLabel6, null);
        P2.add(txtVendorInvoiceDate, null);
        P2.add(jLabel10, null);
        P2.add(txtVendorShipper);
        P2.add(lbVendorShipDate, null);
        P2.add(txtVendorShipDate, null);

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
        P4.add(jLabel7);
        P4.add(txtCM);
        P4.add(jLabel20, null);
        P4.add(txtCurrency, null);
        P4.add(jLabel21, null);
        P4.add(txtChartOfAccount, null);
        P4.add(jLabel22, null);
        P4.add(txtTerms);
    }


    protected void makeCreditMemo() {
        // Uses the receiver number shown in the pane, which setVO took from the receiver.
        RMAReceiverActionManager.showMakeCreditMemoUI(this, txtReceiverNumber.getText());

    }

    /**
     * RMA button Action event handler.
     *
     * @param e ActionEvent
     */
    public void btnRma_actionPerformed(ActionEvent e) {
        // Trimmed so that a number made only of spaces counts as empty, in which case no RMA is
        // opened.
        final String rmaNumber = txtRMANumber.getText().trim();

        if (!rmaNumber.equalsIgnoreCase("")) {
            RmaActionManager.showRma(this, rmaNumber);
        }
    }

}
