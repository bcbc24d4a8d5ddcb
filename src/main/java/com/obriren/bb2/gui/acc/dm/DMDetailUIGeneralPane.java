/*
 * A read-only view of one debit memo record, held in an AccountsPayableVO. The view is split into
 * three side-by-side columns: the memo itself with the vendor's invoice, the vendor's address, and
 * the payment status. setVO fills every display field and keeps the record. Two action listeners
 * read that stored record so that clicking the RTV shipper or the vendor id opens the related
 * record.
 */
package com.obriren.bb2.gui.acc.dm;

import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.renderer.RtvShipperRenderer;

import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Read-only "General Information" view of one debit memo (a payable of the vendor's credit, made
 * from a return-to-vendor shipper). Three columns: the memo and the vendor's invoice, the vendor
 * and its address, and the payment status. The RTV shipper and vendor id fields open the related
 * record.
 */
@SuppressWarnings("serial")
public class DMDetailUIGeneralPane extends JPanel {

    /**
     * The record last passed to setVO. The RTV and vendor-id listeners read it when clicked; it
     * stays null until setVO runs.
     */
    AccountsPayableVO vo;
    public DisplayTextField txtAPNumber = new DisplayTextField(true);
    BrowserPane txtRTV = new BrowserPane();
    DisplayTextField txtPayableDate = new DisplayTextField();
    DisplayTextField txtVendorInvoice = new DisplayTextField();
    DisplayTextField txtVendorInvoiceDate = new DisplayTextField();
    DisplayTextField txtVendorInvoiceTotal = new DisplayTextField();
    DisplayTextField txtReldoc = new DisplayTextField();
    DisplayTextField txtBatch = new DisplayTextField();

    BrowserPane vendorIdPane = new BrowserPane();
    DisplayTextField txtVendorName = new DisplayTextField();
    DisplayTextField txtVendorAddress1 = new DisplayTextField();
    DisplayTextField txtVendorAddress2 = new DisplayTextField();
    DisplayTextField txtVendorCity = new DisplayTextField();
    DisplayTextField txtVendorState = new DisplayTextField();
    DisplayTextField txtVendorZip = new DisplayTextField();
    DisplayTextField txtVendorCountry = new DisplayTextField();

    DisplayTextField txtStatus = new DisplayTextField();
    DisplayTextField txtAmountDue = new DisplayTextField();
    DisplayTextField txtPayDate = new DisplayTextField();
    DisplayTextField txtDatePaid = new DisplayTextField();
    DisplayTextField txtCurrency = new DisplayTextField();
    DisplayTextField txtChartOfAccount = new DisplayTextField();
    DisplayTextField txtTerms = new DisplayTextField();
    DisplayTextField txtBuyer = new DisplayTextField();

    public DMDetailUIGeneralPane() {
        init();
    }

    /**
     * Sets up a three-column grid with a 10-pixel gap. The title border is looked up under the
     * payable pane's key, and each column is a TableLayout panel of label and field pairs.
     */
    private void init() {
        GridLayout layout = new GridLayout();
        layout.setColumns(3);
        layout.setHgap(10);
        setLayout(layout);
        setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("APDetailUIGeneralPane.GeneralInformation"),
                new Insets(0, 10, 10, 10)));

        // First column: the memo number, the RTV shipper it came from, the payable date and the
        // vendor's invoice data.
        JPanel memoPane = new JPanel(new TableLayout(10, 3));
        addPair(memoPane, "DMDetailUIGeneralPane.DM", txtAPNumber);
        addPair(memoPane, "DMDetailUIGeneralPane.RTV", txtRTV);
        addPair(memoPane, "APDetailUIGeneralPane.PayableDate", txtPayableDate);
        addPair(memoPane, "APDetailUIGeneralPane.vendorInvoice", txtVendorInvoice);
        addPair(memoPane, "APDetailUIGeneralPane.vendorInvoiceDate", txtVendorInvoiceDate);
        addPair(memoPane, "APDetailUIGeneralPane.vendorTotal", txtVendorInvoiceTotal);
        addPair(memoPane, "APDetailUIGeneralPane.Reldoc", txtReldoc);
        addPair(memoPane, "APDetailUIGeneralPane.batch", txtBatch);
        add(memoPane);

        // Second column: the vendor id, shown as a clickable BrowserPane, followed by the vendor's
        // name and address lines.
        JPanel vendorPane = new JPanel(new TableLayout(10, 3));
        addPair(vendorPane, "APDetailUIGeneralPane.vendorId", vendorIdPane);
        addPair(vendorPane, "APDetailUIGeneralPane.customerAddressInfo.name", txtVendorName);
        addPair(vendorPane, "APDetailUIGeneralPane.customerAddressInfo.address", txtVendorAddress1);
        addPair(vendorPane, "APDetailUIGeneralPane.customerAddressInfo.address2", txtVendorAddress2);
        addPair(vendorPane, "APDetailUIGeneralPane.customerAddressInfo.city", txtVendorCity);
        addPair(vendorPane, "APDetailUIGeneralPane.customerAddressInfo.state", txtVendorState);
        addPair(vendorPane, "APDetailUIGeneralPane.CustomerAddressInfo.zip", txtVendorZip);
        addPair(vendorPane, "APDetailUIGeneralPane.CustomerAddressInfo.country", txtVendorCountry);
        add(vendorPane);

        // Third column: the status, amount due, dates, currency, the debit account and the people
        // and terms involved.
        JPanel statusPane = new JPanel(new TableLayout(10, 3));
        addPair(statusPane, "APDetailUIGeneralPane.Status", txtStatus);
        addPair(statusPane, "APDetailUIGeneralPane.Due", txtAmountDue);
        addPair(statusPane, "APDetailUIGeneralPane.PayDate", txtPayDate);
        addPair(statusPane, "APDetailUIGeneralPane.DatePaid", txtDatePaid);
        addPair(statusPane, "APDetailUIGeneralPane.Currency", txtCurrency);
        addPair(statusPane, "APDetailUIGeneralPane.DebitAccount", txtChartOfAccount);
        addPair(statusPane, "APDetailUIGeneralPane.Terms", txtTerms);
        addPair(statusPane, "APDetailUIGeneralPane.buyer", txtBuyer);
        add(statusPane);

        // The RTV shipper opens only when a record is loaded and its receiver number is non-empty,
        // since the shipper number is stored in that field. A click before setVO does nothing.
        txtRTV.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (vo != null && vo.getReceiverNumber() != null && vo.getReceiverNumber().length() > 0) {
                    new RtvShipperRenderer().actionPerformed(DMDetailUIGeneralPane.this, vo.getReceiverNumber());
                }
            }
        });
        // Opens the vendor's customer/vendor address view for the stored record. The null check
        // ignores clicks made before any record is shown.
        vendorIdPane.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (vo != null) {
                    CVAddressActionManager.showCustomerVendorAddress(DMDetailUIGeneralPane.this, vo.getVendorId(), false);
                }
            }
        });
    }

    /**
     * Adds a label looked up by labelKey, then the field, in that order, to the given column
     * panel.
     */
    private void addPair(JPanel pane, String labelKey, java.awt.Component field) {
        pane.add(new JLabel(AccountingUtil.getString(labelKey)));
        pane.add(field);
    }

    /**
     * Shows the debit memo; the RTV shipper it was made from is kept as its receiver number.
     */
    public void setVO(AccountsPayableVO vo) {
        // The record is stored before the fields are filled, so the click listeners always use the
        // record now on screen.
        this.vo = vo;
        txtAPNumber.setText(vo.getApNumber());
        txtRTV.setText(vo.getReceiverNumber());
        txtPayableDate.setText(ClientUtil.getDateLocalString(vo.getApDate()));
        txtVendorInvoice.setText(vo.getVendorInvoice());
        txtVendorInvoiceDate.setText(ClientUtil.getDateLocalString(vo.getVendorInvoiceDate()));
        txtVendorInvoiceTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getVendorTotal()));
        txtReldoc.setText(vo.getReldoc());
        txtBatch.setText(vo.getBatch());
        vendorIdPane.setText(vo.getVendorId());
        // The address fields are set only when address info is present. Otherwise they keep
        // whatever text an earlier record left in them.
        if (vo.getCustomerAddressInfo() != null) {
            txtVendorName.setText(vo.getCustomerAddressInfo().getName());
            txtVendorAddress1.setText(vo.getCustomerAddressInfo().getAddress());
            txtVendorAddress2.setText(vo.getCustomerAddressInfo().getAddress2());
            txtVendorCity.setText(vo.getCustomerAddressInfo().getCity());
            txtVendorState.setText(vo.getCustomerAddressInfo().getState());
            txtVendorZip.setText(vo.getCustomerAddressInfo().getZip());
            txtVendorCountry.setText(vo.getCustomerAddressInfo().getCountry());
        }
        txtStatus.setText(vo.getStatus());
        txtAmountDue.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getDue()));
        txtPayDate.setText(ClientUtil.getDateLocalString(vo.getPayDate()));
        txtDatePaid.setText(ClientUtil.getDateLocalString(vo.getDatePaid()));
        // Shows the currency code, a slash, then the exchange rate as formatted by ClientUtil.
        txtCurrency.setText(vo.getCurrency() + "/" + ClientUtil.getExchangeRateNumberString(vo.getExchange()));
        // Shows the company unit and the debit account joined by a dot; for example, unit 01 and
        // account 2100 show as "01.2100".
        txtChartOfAccount.setText(vo.getCompanyUnitId() + "." + vo.getDebitAccount());
        txtTerms.setText(vo.getTerms());
        txtBuyer.setText(vo.getBuyer());
    }
}
