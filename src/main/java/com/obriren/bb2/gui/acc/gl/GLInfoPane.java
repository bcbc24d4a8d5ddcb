/*
 * Displays the extra reference data of one general ledger entry in three titled boxes laid side by
 * side. The boxes are accounting details (batch, check, check run, printed and reconciled flags,
 * and optionally currency), receiving details (payable, purchase order, receiver, vendor invoice,
 * total paid) and shipping details (receivable invoice, sales order, shipper, customer PO, total
 * received). The constructor only builds the layout, with every browse button disabled. setVO must
 * be called afterwards to fill the fields, decide whether the currency row appears and enable the
 * browse button of each linked document that has a number. Each button's handler reads the stored
 * entry at click time and opens the matching document screen.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.AccountCreditVO;
import com.obriren.bb2.common.AccountDebitVO;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ap.APActionManager;
import com.obriren.bb2.gui.acc.ar.ARInvoiceActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.sales.so.SalesOrderActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.CheckRunBrowserPane;
import com.obriren.bb2.gui.ware.receiving.ReceiverActionManager;
import com.obriren.bb2.gui.ware.shipping.ShipperActionManager;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Shows extra information from GeneralLedgerVO
 */
public class GLInfoPane extends JPanel {
    JLabel jLabel4 = new JLabel();
    JTextField txtCheckNumber = new JTextField();
    TableLayout flowLayout1 = new TableLayout();
    JPanel jPanel4 = new JPanel();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel18 = new JLabel();
    JTextField txtBatch = new JTextField();
    /**
     * Not placed by init; setVO appends it with its label to the accounting box only when
     * checkCurrency returns true.
     */
    JTextField txtCurrency = new DisplayTextField();
    JPanel jPanel1 = new JPanel();
    JTextField txtCheckPrinted = new JTextField();
    JLabel jLabel6 = new JLabel();
    JTextField txtBankReconciled = new JTextField();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel12 = new JLabel();
    JButton btnPO = new BrowserButton();
    JPanel jPanel8 = new JPanel();
    JLabel jLabel11 = new JLabel();
    BorderLayout borderLayout3 = new BorderLayout();
    JTextField txtVendorInvoice = new JTextField();
    TableLayout flowLayout2 = new TableLayout();
    JPanel jPanel7 = new JPanel();
    JTextField txtPO = new DisplayTextField();
    JTextField txtTotalPaid = new JTextField();
    JTextField txtAP = new DisplayTextField();
    BorderLayout borderLayout4 = new BorderLayout();
    JTextField txtRec = new DisplayTextField();
    JButton btnRec = new BrowserButton();
    BorderLayout borderLayout5 = new BorderLayout();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    JPanel jPanel9 = new JPanel();
    JButton btnAP = new BrowserButton();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel10 = new JLabel();
    /**
     * Created with the no-argument constructor, which gives one row, so the three boxes added by
     * init sit side by side in add order: accounting, receiving, shipping.
     */
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel12 = new JPanel();
    JLabel jLabel16 = new JLabel();
    JButton btnShipper = new BrowserButton();
    JTextField txtShipper = new DisplayTextField();
    JButton btnSO = new BrowserButton();
    JButton btnAR = new BrowserButton();
    JLabel jLabel13 = new JLabel();
    BorderLayout borderLayout10 = new BorderLayout();
    JLabel jLabel17 = new JLabel();
    JTextField txtTotalReceived = new JTextField();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel10 = new JPanel();
    TableLayout flowLayout3 = new TableLayout();
    JTextField txtCustomerPO = new JTextField();
    BorderLayout borderLayout8 = new BorderLayout();
    JPanel jPanel6 = new JPanel();
    BorderLayout borderLayout9 = new BorderLayout();
    JLabel jLabel14 = new JLabel();
    BorderLayout borderLayout7 = new BorderLayout();
    JPanel jPanel11 = new JPanel();
    JLabel jLabel15 = new JLabel();
    JTextField txtAR = new DisplayTextField();
    JTextField txtSO = new DisplayTextField();
    /**
     * Shown under the check-run label in the accounting box and filled from the entry's check run
     * number.
     */
    CheckRunBrowserPane txtCheckRunNumber = new CheckRunBrowserPane();

    /**
     * Entry last passed to setVO and null until then, so checkCurrency and the button handlers
     * depend on setVO having run first.
     */
    GeneralLedgerVO vo;

    /**
     * Builds only the empty layout; nothing is displayed until setVO is called.
     */
    public GLInfoPane() {
        init();
    }

    /**
     * Copies the entry's values into the display fields, then adds the currency row and wires the
     * browse buttons as the entry's content requires.
     */
    public void setVO(GeneralLedgerVO vo) {
        // Stored before checkCurrency runs, because that method reads this field rather than the
        // argument.
        this.vo = vo;
        txtCheckRunNumber.setText(vo.getCheckRunNumber());
        txtBatch.setText(ClientUtil.getStringWithoutNull(vo.getBatch()));
        txtCheckNumber.setText(vo.getCheckNumber());
        txtCheckPrinted.setText(vo.getCheckPrinted());
        txtBankReconciled.setText(vo.getBankReconsiled());
        txtAP.setText(vo.getAccountsPayableNumber());
        txtPO.setText(vo.getPurchaseOrderNumber());
        txtRec.setText(vo.getReceiverNumber());
        txtVendorInvoice.setText(vo.getVendorInvoice());
        txtTotalPaid.setText(vo.getPaid().toString());

        txtAR.setText(vo.getInvoiceNumber());
        txtSO.setText(vo.getSalesOrderNumber());
        txtShipper.setText(vo.getShipperNumber());
        txtCustomerPO.setText(vo.getCustomerPo());
        txtTotalReceived.setText(vo.getReceived().toString());
        txtCurrency.setText(vo.getCurrency());

        // True only when no credit or debit line carries a non-zero exchange value.
        boolean showCurrency = checkCurrency();

        if (showCurrency) {
            jLabel5.setText(AccountingUtil.getString("GLInfoPane.Currency"));
            // Appended after the reconciliation field, so the currency pair becomes the last entry
            // of the accounting box.
            jPanel4.add(jLabel5, null);
            jPanel4.add(txtCurrency, null);
        }

        // Only the empty string keeps a browse button disabled; any other value, null included,
        // enables it and attaches a listener that opens the linked accounts payable document. The
        // five checks below follow the same pattern for their own numbers.
        if (!"".equals(vo.getAccountsPayableNumber())) {
            btnAP.setEnabled(true);
            btnAP.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnAP_actionPerformed(e);
                }
            });
        }
        if (!"".equals(vo.getPurchaseOrderNumber())) {
            btnPO.setEnabled(true);
            btnPO.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnPO_actionPerformed(e);
                }
            });
        }
        if (!"".equals(vo.getReceiverNumber())) {
            btnRec.setEnabled(true);
            btnRec.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnRec_actionPerformed(e);
                }
            });
        }
        if (!"".equals(vo.getInvoiceNumber())) {
            btnAR.setEnabled(true);
            btnAR.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnAR_actionPerformed(e);
                }
            });
        }
        if (!"".equals(vo.getSalesOrderNumber())) {
            btnSO.setEnabled(true);
            btnSO.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnSO_actionPerformed(e);
                }
            });
        }
        if (!"".equals(vo.getShipperNumber())) {
            btnShipper.setEnabled(true);
            btnShipper.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnShipper_actionPerformed(e);
                }
            });
        }
    }

    /**
     * Sets the localized labels and titled borders and disables all six browse buttons. It nests
     * each text field with its browse button in a BorderLayout panel (field in the centre, button
     * to the east) so the pair occupies one cell of the surrounding TableLayout.
     */
    private void init() {
        jPanel4.setLayout(flowLayout1);
        jLabel4.setText(AccountingUtil.getString("GLInfoPane.Batch"));
        this.setLayout(gridLayout1);
        jLabel7.setText(AccountingUtil.getString("GLInfoPane.CheckPrinted"));
        jLabel18.setText(AccountingUtil.getString("GLInfoPane.BankReconciled"));
        jPanel1.setLayout(borderLayout2);
        jLabel6.setText(AccountingUtil.getString("GLInfoPane.Check"));
        jLabel8.setText(AccountingUtil.getString("GLInfoPane.AP"));
        jLabel12.setText(AccountingUtil.getString("GLInfoPane.TotalPaid"));
        jPanel8.setLayout(borderLayout5);
        jLabel11.setText(AccountingUtil.getString("GLInfoPane.VendorInvoice"));
        jPanel7.setLayout(borderLayout4);
        jPanel2.setLayout(borderLayout3);
        jPanel5.setLayout(flowLayout2);
        // The receiving, shipping and accounting boxes all get titled borders with 5-pixel left
        // and right insets.
        jPanel5.setBorder(ClientUtil.createTitleBorder(
                AccountingUtil.getString("GLInfoPane.ReceivingInfo"),
                new Insets(0, 5, 0, 5)));
        jPanel9.setLayout(borderLayout6);
        jLabel9.setText(AccountingUtil.getString("GLInfoPane.PO"));
        jLabel10.setText(AccountingUtil.getString("GLInfoPane.Rec"));
        jPanel12.setLayout(borderLayout9);
        jLabel16.setText(AccountingUtil.getString("GLInfoPane.CustomerPO"));
        jLabel13.setText(AccountingUtil.getString("GLInfoPane.AR"));
        jLabel17.setText(AccountingUtil.getString("GLInfoPane.TotalReceived"));
        jPanel3.setLayout(borderLayout10);
        jPanel10.setLayout(borderLayout7);
        jPanel6.setLayout(flowLayout3);
        jPanel6.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("GLInfoPane.ShippingInfo"), new Insets(0, 5, 0, 5)));
        jLabel14.setText(AccountingUtil.getString("GLInfoPane.SO"));
        jPanel11.setLayout(borderLayout8);
        jLabel15.setText(AccountingUtil.getString("GLInfoPane.Shipper"));
        jPanel1.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("GLInfoPane.Accountinginfo"), new Insets(0, 5, 0, 5)));
        // Buttons start disabled, so a document link becomes usable only after setVO finds a
        // number for it.
        btnRec.setEnabled(false);
        btnPO.setEnabled(false);
        btnAP.setEnabled(false);
        btnAR.setEnabled(false);
        btnSO.setEnabled(false);
        btnShipper.setEnabled(false);
        // The accounting box holds label/field pairs in this order: batch, check number, check
        // run, printed, reconciled.
        jPanel4.add(jLabel4, null);
        jPanel4.add(txtBatch, null);
        jPanel4.add(jLabel6, null);
        jPanel4.add(txtCheckNumber, null);
        // The check-run label is created inline, and its key comes from the GLDetailUIInfoPane
        // resource group rather than this pane's.
        jPanel4.add(new JLabel(AccountingUtil.getString
                ("GLDetailUIInfoPane.CheckRunPaymentRun")),
                null);
        jPanel4.add(txtCheckRunNumber, null);

        jPanel4.add(jLabel7, null);
        jPanel4.add(txtCheckPrinted, null);
        jPanel4.add(jLabel18, null);
        jPanel4.add(txtBankReconciled, null);
        this.add(jPanel1, null);
        jPanel3.add(jPanel6, BorderLayout.CENTER);
        jPanel6.add(jLabel13, null);
        jPanel6.add(jPanel10, null);
        jPanel10.add(txtAR, BorderLayout.CENTER);
        jPanel10.add(btnAR, BorderLayout.EAST);
        jPanel6.add(jLabel14, null);
        jPanel6.add(jPanel11, null);
        jPanel11.add(txtSO, BorderLayout.CENTER);
        jPanel11.add(btnSO, BorderLayout.EAST);
        jPanel6.add(jLabel15, null);
        jPanel6.add(jPanel12, null);
        jPanel12.add(txtShipper, BorderLayout.CENTER);
        jPanel12.add(btnShipper, BorderLayout.EAST);
        jPanel6.add(jLabel16, null);
        jPanel6.add(txtCustomerPO, null);
        jPanel6.add(jLabel17, null);
        jPanel6.add(txtTotalReceived, null);
        this.add(jPanel2, null);
        jPanel2.add(jPanel5, BorderLayout.CENTER);
        jPanel5.add(jLabel8, null);
        jPanel5.add(jPanel7, null);
        jPanel7.add(txtAP, BorderLayout.CENTER);
        jPanel7.add(btnAP, BorderLayout.EAST);
        jPanel5.add(jLabel9, null);
        jPanel5.add(jPanel8, null);
        jPanel8.add(txtPO, BorderLayout.CENTER);
        jPanel8.add(btnPO, BorderLayout.EAST);
        jPanel5.add(jLabel10, null);
        jPanel5.add(jPanel9, null);
        jPanel9.add(txtRec, BorderLayout.CENTER);
        jPanel9.add(btnRec, BorderLayout.EAST);
        jPanel5.add(jLabel11, null);
        jPanel5.add(txtVendorInvoice, null);
        jPanel5.add(jLabel12, null);
        jPanel5.add(txtTotalPaid, null);
        // The shipping box is added last, after the receiving box, so it is the rightmost grid
        // cell.
        this.add(jPanel3, null);
        jPanel1.add(jPanel4, BorderLayout.CENTER);
    }

    /**
     * Scans every credit line and then every debit line; any line whose exchange is non-null and
     * compares unequal to zero turns the result false, and the loops keep going without stopping
     * early. For example, lines with exchange null and 0.00 return true, because compareTo ignores
     * scale and 0.00 counts as zero, while a single debit line at 1.25 returns false. Empty sets
     * leave the result true.
     */
    private boolean checkCurrency() {
        boolean showCurrency = true;
        Set credit = vo.getAccountCredit();

        for (Iterator iter = credit.iterator(); iter.hasNext();) {
            AccountCreditVO element = (AccountCreditVO) iter.next();
            if (element.getExchange() != null) {
                if (element.getExchange().compareTo(BigDecimal.ZERO) != 0) {
                    showCurrency = false;
                }
            }
        }
        Set debit = vo.getAccountDebit();

        for (Iterator iter1 = debit.iterator(); iter1.hasNext();) {
            AccountDebitVO element = (AccountDebitVO) iter1.next();
            if (element.getExchange() != null) {
                if (element.getExchange().compareTo(BigDecimal.ZERO) != 0) {
                    showCurrency = false;
                }
            }
        }
        return showCurrency;
    }

    /**
     * Each handler passes this pane and the stored entry's number for its document to the matching
     * action manager's show method.
     */
    void btnAP_actionPerformed(ActionEvent e) {
        APActionManager.showAPayble(this, vo.getAccountsPayableNumber());
    }

    void btnPO_actionPerformed(ActionEvent e) {
        PurchaseOrderActionManager.showPurchaseOrder(this, vo.getPurchaseOrderNumber());
    }

    /**
     * Unlike the other handlers, the receiver path gets a ClientUI back from
     * ReceiverActionManager.createReceiver and itself shows it as a tab in the main window.
     */
    void btnRec_actionPerformed(ActionEvent e) {
        ClientUI ui =
                ReceiverActionManager.createReceiver(
                this, vo.getReceiverNumber());
        MainUI.getInstance().showTab(ui);
    }

    void btnAR_actionPerformed(ActionEvent e) {
        ARInvoiceActionManager.showARInvoice(this, vo.getInvoiceNumber());
    }

    void btnSO_actionPerformed(ActionEvent e) {
        SalesOrderActionManager.showSalesOrder(this, vo.getSalesOrderNumber());
    }

    void btnShipper_actionPerformed(ActionEvent e) {
        ShipperActionManager.showShipper(this, vo.getShipperNumber());
    }

}
