/*
 * Shows the general details of one accounts payable record as a read-only panel split into four
 * side-by-side columns: document and invoice data, purchase order and vendor address, buying and
 * shipping data, and payment status. The constructor builds the layout once, with all fields
 * empty. setVO then stores the record and copies its values into the display fields. Four browser
 * panes use that stored record to open the related incoterm, purchase order, vendor address or
 * receiver. setVO must therefore run before any of those panes can fire, because each handler
 * reads from the stored record, which starts as null.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.sales.incoterm.IncotermActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.ChageOrderDisplayPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountBrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.receiving.ReceiverActionManager;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class APDetailUIGeneralPane extends JPanel {
    /**
     * Record currently shown. It is null until setVO runs, and the four browser handlers read
     * their keys from it rather than from the text on screen.
     */
    AccountsPayableVO vo;
    /**
     * Lays this panel out as one row of four columns, one for each of jPanel1 to jPanel4, in the
     * order init adds them.
     */
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel1 = new JPanel();
    TableLayout tableLayout1 = new TableLayout(10, 3);
    /**
     * Gets no text in init. setVO labels it as either an AP number or an EP number, depending on
     * the record's number.
     */
    JLabel jLabel1 = new JLabel();
    /**
     * The only public field, so other classes can read or change the number shown here directly.
     */
    public DisplayTextField txtAPNumber = new DisplayTextField();
    JLabel jLabel2 = new JLabel();
    /**
     * Clickable receiver number. Its listener opens the receiver in a new main-window tab through
     * btnReceiver_actionPerformed.
     */
    BrowserPane txtReceiver = new BrowserPane();
    JLabel jLabel3 = new JLabel();
    DisplayTextField txtVendorInfo = new DisplayTextField();
    DisplayTextField txtVendorInvoice = new DisplayTextField();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    DisplayTextField txtVendorInvoiceTotal = new DisplayTextField();
    JLabel jLabel6 = new JLabel();
    DisplayTextField txtVendorInvoiceDate = new DisplayTextField();
    JLabel jLabel7 = new JLabel();
    DisplayTextField txtVendorShipperNumber = new DisplayTextField();
    JLabel jLabel8 = new JLabel();
    DisplayTextField txtBatch = new DisplayTextField();
    JLabel jLabel10 = new JLabel();
    DisplayTextField txtVendorCity = new DisplayTextField();
    JLabel jLabel11 = new JLabel();
    DisplayTextField txtVendorCounty = new DisplayTextField();
    DisplayTextField txtVendorState = new DisplayTextField();
    JLabel jLabel12 = new JLabel();
    JLabel jLabel13 = new JLabel();
    JLabel jLabel14 = new JLabel();
    DisplayTextField txtVendorName = new DisplayTextField();
    JPanel jPanel2 = new JPanel();
    JLabel jLabel15 = new JLabel();
    JLabel jLabel16 = new JLabel();
    DisplayTextField txtVendorZip = new DisplayTextField();
    DisplayTextField txtVendorAddress2 = new DisplayTextField();
    JLabel jLabel17 = new JLabel();
    DisplayTextField txtVendorAddress1 = new DisplayTextField();
    TableLayout tableLayout2 = new TableLayout(10, 3);
    JLabel jLabel18 = new JLabel();
    JLabel jLabel19 = new JLabel();
    DisplayTextField txtIncotermPlace = new DisplayTextField();
    JLabel jLabel110 = new JLabel();
    DisplayTextField txtTrackingNumber = new DisplayTextField();
    DisplayTextField txtCarrier = new DisplayTextField();
    JLabel jLabel111 = new JLabel();
    JLabel jLabel112 = new JLabel();
    JLabel jLabel113 = new JLabel();
    DisplayTextField txtProject = new DisplayTextField();
    JPanel jPanel3 = new JPanel();
    JLabel jLabel114 = new JLabel();
    DisplayTextField txtRequester = new DisplayTextField();
    JLabel jLabel115 = new JLabel();
    DisplayTextField txtCarrierAccount = new DisplayTextField();
    DisplayTextField txtBuyer = new DisplayTextField();
    JLabel jLabel116 = new JLabel();
    DisplayTextField txtShipVia = new DisplayTextField();
    TableLayout tableLayout3 = new TableLayout(10, 3);
    JLabel jLabel117 = new JLabel();
    JLabel jLabel118 = new JLabel();
    DisplayTextField txtDatePaid = new DisplayTextField();
    JLabel jLabel119 = new JLabel();
    DisplayTextField txtTerms = new DisplayTextField();
    DisplayTextField txtCurrency = new DisplayTextField();
    JLabel jLabel1110 = new JLabel();
    JLabel jLabel1111 = new JLabel();
    JLabel jLabel1112 = new JLabel();
    DisplayTextField txtReceivedBy = new DisplayTextField();
    JPanel jPanel4 = new JPanel();
    JLabel jLabel1113 = new JLabel();
    DisplayTextField txtDateReceived = new DisplayTextField();
    JLabel jLabel1114 = new JLabel();
    /**
     * Shows the company unit and debit account joined by a dot, as built in setVO.
     */
    CompanyUnitAccountBrowserPane txtChartOfAccount = new CompanyUnitAccountBrowserPane();
    /**
     * Declared as a DisplayTextField but built as a StatusTextField, so code here only uses the
     * base type's methods such as setText.
     */
    DisplayTextField txtPayableStatus = new StatusTextField();
    DisplayTextField txtPayDate = new DisplayTextField();
    JLabel jLabel1115 = new JLabel();
    DisplayTextField txtAmountDue = new DisplayTextField();
    TableLayout tableLayout4 = new TableLayout(10, 3);
    JLabel jLabel1116 = new JLabel();
    JLabel jLabel9 = new JLabel();
    DisplayTextField txtPayableDate = new DisplayTextField();
    /**
     * Incoterm, purchase order and vendor panes show a value and fire an action that opens the
     * matching record.
     */
    BrowserPane incotermPane = new BrowserPane();
    BrowserPane poPane = new BrowserPane();
    BrowserPane vendorIdPane = new BrowserPane();
    JLabel lbCO = new JLabel();
    /**
     * Shows the change order together with its comment, both set in setVO.
     */
    ChageOrderDisplayPane txtCO = new ChageOrderDisplayPane();


    /**
     * Parent UI.
     */
    private APDetailUI parent = null;



    /**
     * Keeps the parent UI and builds every component. No record data is shown until setVO is
     * called.
     */
    public APDetailUIGeneralPane(APDetailUI parent) {
        this.parent = parent;
        init();
    }



    private void init() {

        // Four columns with a horizontal gap of 10 between them; the count matches the four column
        // panels added below.
        gridLayout1.setColumns(4);
        gridLayout1.setHgap(10);
        this.setLayout(gridLayout1);
        jPanel1.setLayout(tableLayout1);


        // Label texts come from AccountingUtil resource keys so they can be localized; jLabel1 is
        // left out because its text depends on the record.
        lbCO.setText(AccountingUtil.getString("APDetailUIGeneralPane.cO")); //$NON-NLS-1$
        jLabel2.setText(AccountingUtil.getString("APDetailUIGeneralPane.receiverNumber")); //$NON-NLS-1$
        jLabel3.setText(AccountingUtil.getString("APDetailUIGeneralPane.vendorInfo")); //$NON-NLS-1$
        jLabel4.setText(AccountingUtil.getString("APDetailUIGeneralPane.vendorInvoice")); //$NON-NLS-1$
        jLabel5.setText(AccountingUtil.getString("APDetailUIGeneralPane.vendorTotal")); //$NON-NLS-1$
        jLabel6.setText(AccountingUtil.getString("APDetailUIGeneralPane.vendorInvoiceDate")); //$NON-NLS-1$
        jLabel7.setText(AccountingUtil.getString("APDetailUIGeneralPane.vendorPackage")); //$NON-NLS-1$
        jLabel8.setText(AccountingUtil.getString("APDetailUIGeneralPane.batch")); //$NON-NLS-1$
        // Titled border with an inset of 0 at the top and 10 on the left, bottom and right.
        this.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("APDetailUIGeneralPane.GeneralInformation"),new Insets(0,10,10,10))); //$NON-NLS-1$
        jLabel10.setText(AccountingUtil.getString("APDetailUIGeneralPane.CustomerAddressInfo.zip")); //$NON-NLS-1$
        jLabel11.setText(AccountingUtil.getString("APDetailUIGeneralPane.customerAddressInfo.address")); //$NON-NLS-1$
        jLabel12.setText(AccountingUtil.getString("APDetailUIGeneralPane.customerAddressInfo.name")); //$NON-NLS-1$
        jLabel13.setText(AccountingUtil.getString("APDetailUIGeneralPane.vendorId")); //$NON-NLS-1$
        jLabel14.setText(AccountingUtil.getString("APDetailUIGeneralPane.customerAddressInfo.state")); //$NON-NLS-1$


        jPanel2.setLayout(tableLayout2);
        jLabel15.setText(AccountingUtil.getString("APDetailUIGeneralPane.poNumber")); //$NON-NLS-1$
        jLabel16.setText(AccountingUtil.getString("APDetailUIGeneralPane.customerAddressInfo.city")); //$NON-NLS-1$
        jLabel17.setText(AccountingUtil.getString("APDetailUIGeneralPane.CustomerAddressInfo.country")); //$NON-NLS-1$
        jLabel18.setText(AccountingUtil.getString("APDetailUIGeneralPane.customerAddressInfo.address2")); //$NON-NLS-1$
        jLabel19.setText(AccountingUtil.getString("APDetailUIGeneralPane.CarrierAccount")); //$NON-NLS-1$
        jLabel110.setText(AccountingUtil.getString("APDetailUIGeneralPane.ShippedVia")); //$NON-NLS-1$
        jLabel111.setText(AccountingUtil.getString("APDetailUIGeneralPane.buyer")); //$NON-NLS-1$
        jLabel112.setText(AccountingUtil.getString("APDetailUIGeneralPane.Project")); //$NON-NLS-1$
        jLabel113.setText(AccountingUtil.getString("APDetailUIGeneralPane.Carrier")); //$NON-NLS-1$
        jPanel3.setLayout(tableLayout3);
        jLabel114.setText(AccountingUtil.getString("APDetailUIGeneralPane.requestor")); //$NON-NLS-1$
        jLabel115.setText(AccountingUtil.getString("APDetailUIGeneralPane.IncotermPlacePort")); //$NON-NLS-1$
        jLabel116.setText(AccountingUtil.getString("APDetailUIGeneralPane.Tracking")); //$NON-NLS-1$
        jLabel117.setText(AccountingUtil.getString("APDetailUIGeneralPane.Incoterm")); //$NON-NLS-1$
        jLabel118.setText(AccountingUtil.getString("APDetailUIGeneralPane.DebitAccount")); //$NON-NLS-1$
        jLabel119.setText(AccountingUtil.getString("APDetailUIGeneralPane.Due")); //$NON-NLS-1$
        jLabel1110.setText(AccountingUtil.getString("APDetailUIGeneralPane.Status")); //$NON-NLS-1$
        jLabel1111.setText(AccountingUtil.getString("APDetailUIGeneralPane.ReceivedBy")); //$NON-NLS-1$
        jLabel1112.setText(AccountingUtil.getString("APDetailUIGeneralPane.Currency")); //$NON-NLS-1$
        jPanel4.setLayout(tableLayout4);
        jLabel1113.setText(AccountingUtil.getString("APDetailUIGeneralPane.DateReceived")); //$NON-NLS-1$
        jLabel1114.setText(AccountingUtil.getString("APDetailUIGeneralPane.DatePaid")); //$NON-NLS-1$
        jLabel1115.setText(AccountingUtil.getString("APDetailUIGeneralPane.Terms")); //$NON-NLS-1$
        jLabel1116.setText(AccountingUtil.getString("APDetailUIGeneralPane.PayDate")); //$NON-NLS-1$
        jLabel9.setText(AccountingUtil.getString("APDetailUIGeneralPane.PayableDate")); //$NON-NLS-1$
        // Each listener only forwards its event to a package-level handler method, so the behavior
        // can be changed in that method without touching the wiring.
        incotermPane.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                btnIncoterm_actionPerformed(e);
            }
        });
        poPane.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                btnPO_actionPerformed(e);
            }
        });
        vendorIdPane.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                btnVendorId_actionPerformed(e);
            }
        });
        txtReceiver.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                btnReceiver_actionPerformed(e);
            }
        });
        // First column: document number, change order, receiver, payable date and vendor invoice
        // fields. Each label is added directly before its field, so the add order sets both the
        // pairing and the order on screen.
        this.add(jPanel1, null);
        jPanel1.add(jLabel1, null);
        jPanel1.add(txtAPNumber, null);
        jPanel1.add(lbCO, null);
        jPanel1.add(txtCO, null);
        jPanel1.add(jLabel2, null);
        jPanel1.add(txtReceiver, null);
        jPanel1.add(jLabel9, null);
        jPanel1.add(txtPayableDate, null);
        jPanel1.add(jLabel3, null);
        jPanel1.add(txtVendorInfo, null);
        jPanel1.add(jLabel4, null);
        jPanel1.add(txtVendorInvoice, null);
        jPanel1.add(jLabel5, null);
        jPanel1.add(txtVendorInvoiceTotal, null);
        jPanel1.add(jLabel6, null);
        jPanel1.add(txtVendorInvoiceDate, null);
        jPanel1.add(jLabel7, null);
        jPanel1.add(txtVendorShipperNumber, null);
        jPanel1.add(jLabel8, null);
        jPanel1.add(txtBatch, null);
        // Second column: purchase order and vendor id as clickable panes, then the vendor's name
        // and address lines.
        this.add(jPanel2, null);
        jPanel2.add(jLabel15, null);
        jPanel2.add(poPane);
        jPanel2.add(jLabel13, null);
        jPanel2.add(vendorIdPane);
        jPanel2.add(jLabel12, null);
        jPanel2.add(txtVendorName, null);
        jPanel2.add(jLabel11, null);
        jPanel2.add(txtVendorAddress1, null);
        jPanel2.add(jLabel18, null);
        jPanel2.add(txtVendorAddress2, null);
        jPanel2.add(jLabel16, null);
        jPanel2.add(txtVendorCity, null);
        jPanel2.add(jLabel14, null);
        jPanel2.add(txtVendorState, null);
        jPanel2.add(jLabel10, null);
        jPanel2.add(txtVendorZip, null);
        jPanel2.add(jLabel17, null);
        jPanel2.add(txtVendorCounty, null);
        // Third column: buyer, requester, project and the shipping fields, including the clickable
        // incoterm.
        this.add(jPanel3, null);
        jPanel3.add(jLabel111, null);
        jPanel3.add(txtBuyer, null);
        jPanel3.add(jLabel114, null);
        jPanel3.add(txtRequester, null);
        jPanel3.add(jLabel112, null);
        jPanel3.add(txtProject, null);
        jPanel3.add(jLabel110, null);
        jPanel3.add(txtShipVia, null);
        jPanel3.add(jLabel117, null);
        jPanel3.add(incotermPane, null);
        jPanel3.add(jLabel115, null);
        jPanel3.add(txtIncotermPlace, null);
        jPanel3.add(jLabel113, null);
        jPanel3.add(txtCarrier, null);
        jPanel3.add(jLabel19, null);
        jPanel3.add(txtCarrierAccount, null);
        jPanel3.add(jLabel116, null);
        jPanel3.add(txtTrackingNumber, null);
        // Fourth column: status, receipt, amount and date fields, then currency, debit account and
        // terms.
        this.add(jPanel4, null);
        jPanel4.add(jLabel1110, null);
        jPanel4.add(txtPayableStatus, null);
        jPanel4.add(jLabel1113, null);
        jPanel4.add(txtDateReceived, null);
        jPanel4.add(jLabel1111, null);
        jPanel4.add(txtReceivedBy, null);
        jPanel4.add(jLabel119, null);
        jPanel4.add(txtAmountDue, null);
        jPanel4.add(jLabel1116, null);
        jPanel4.add(txtPayDate, null);
        jPanel4.add(jLabel1114, null);
        jPanel4.add(txtDatePaid, null);
        jPanel4.add(jLabel1112, null);
        jPanel4.add(txtCurrency, null);
        jPanel4.add(jLabel118, null);
        jPanel4.add(txtChartOfAccount, null);
        jPanel4.add(jLabel1115, null);
        jPanel4.add(txtTerms, null);

    }



    /**
     * Replaces the stored record and refreshes every field from it. The record must not be null,
     * and neither may its AP number or exchange rate, since the method calls toUpperCase and
     * compareTo on them without a check.
     */
    public void setVO(AccountsPayableVO vo) {
        this.vo = vo;
        // The prefix test ignores case. For example, "pa1042" becomes "PA1042", so the label reads
        // as an EP number; "AP1042" gets the AP number label.
        if (vo.getApNumber().toUpperCase().startsWith("PA")) {
            jLabel1.setText(AccountingUtil.getString("APDetailUIGeneralPane.epNumber"));
        } else {
            jLabel1.setText(AccountingUtil.getString("APDetailUIGeneralPane.apNumber")); //$NON-NLS-1$
        }
        txtAPNumber.setText(vo.getApNumber());
        txtCO.setText(vo.getChangeOrder());
        txtCO.setCOComment(vo.getCoComments());
        txtReceiver.setText(vo.getReceiverNumber());
        // Dates are turned into local display strings by ClientUtil rather than set as raw values.
        txtPayableDate.setText(ClientUtil.getDateLocalString(vo.getApDate()));
        txtVendorInvoice.setText(vo.getVendorInvoice());
        txtVendorInvoiceDate.setText(ClientUtil.getDateLocalString(vo.getVendorInvoiceDate()));
        // Money amounts are shown with two decimal places through ClientUtil; the amount due below
        // is formatted the same way.
        txtVendorInvoiceTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getVendorTotal()));
        txtVendorShipperNumber.setText(vo.getVendorPackage());
        txtBatch.setText(vo.getBatch());
        poPane.setText(vo.getPoNumber());
        vendorIdPane.setText(vo.getVendorId());
        // When there is no address info, the address fields are cleared so no text from a VO
        // shown earlier in this pane remains.
        if (vo.getCustomerAddressInfo() != null) {
            txtVendorName.setText(vo.getCustomerAddressInfo().getName());
            txtVendorAddress1.setText(vo.getCustomerAddressInfo().getAddress());
            txtVendorAddress2.setText(vo.getCustomerAddressInfo().getAddress2());
            txtVendorCity.setText(vo.getCustomerAddressInfo().getCity());
            txtVendorState.setText(vo.getCustomerAddressInfo().getState());
            txtVendorZip.setText(vo.getCustomerAddressInfo().getZip());
            txtVendorCounty.setText(vo.getCustomerAddressInfo().getCountry());
        } else {
            txtVendorName.setText("");
            txtVendorAddress1.setText("");
            txtVendorAddress2.setText("");
            txtVendorCity.setText("");
            txtVendorState.setText("");
            txtVendorZip.setText("");
            txtVendorCounty.setText("");
        }
        // This runs after the address block. When the record has an employee, that user's name
        // replaces the address name in the vendor name field.
        if (vo.getEmployee() != null) {
            txtVendorName.setText(vo.getEmployee().getUserName());
        }
        txtBuyer.setText(vo.getBuyer());
        txtRequester.setText(vo.getRequestor());
        txtProject.setText(vo.getProject());
        txtShipVia.setText(vo.getShippedVia());
        incotermPane.setText(vo.getIncoterm());
        txtIncotermPlace.setText(vo.getIncotermPlacePort());
        txtCarrier.setText(vo.getCarrier());
        txtCarrierAccount.setText(vo.getCarrierAccount());
        txtTrackingNumber.setText(vo.getTracking());
        txtPayableStatus.setText(vo.getStatus());
        txtDateReceived.setText(ClientUtil.getDateLocalString(vo.getDateReceived()));
        txtReceivedBy.setText(vo.getReceivedBy());
        txtAmountDue.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getDue()));
        txtPayDate.setText(ClientUtil.getDateLocalString(vo.getPayDate()));
        txtDatePaid.setText(ClientUtil.getDateLocalString(vo.getDatePaid()));
        // Shows the currency code and the formatted exchange rate separated by a slash, for
        // example "USD/" followed by the rate string ClientUtil produces.
        txtCurrency.setText(vo.getCurrency()+"/"+ClientUtil.getExchangeRateNumberString(vo.getExchange()));
        // A rate of zero or below turns the currency text red. This method only ever sets red and
        // never sets any other foreground color.
        if (vo.getExchange().compareTo(BigDecimal.ZERO) <= 0) {
            txtCurrency.setForeground(Color.red);
        }
        // Joins the unit id and debit account with a dot. For example, unit "01" and account
        // "5000" show as "01.5000".
        txtChartOfAccount.setText(vo.getCompanyUnitId() + "." + vo.getDebitAccount());
        txtTerms.setText(vo.getTerms());
    }



    /**
     * Uses the incoterm from the stored record, so this needs setVO to have run first.
     */
    void btnIncoterm_actionPerformed(ActionEvent e) {
        IncotermActionManager.showIncoterm(this, vo.getIncoterm());
    }



    /**
     * Opens the purchase order named by the stored record's PO number, with this panel as the
     * owner component.
     */
    void btnPO_actionPerformed(ActionEvent e) {
        PurchaseOrderActionManager.showPurchaseOrder(this, vo.getPoNumber());
    }



    /**
     * Opens the vendor's address with qualityEditable false, so its quality fields are read-only.
     */
    void btnVendorId_actionPerformed(ActionEvent e) {
        // The vendor id comes from the stored record, not from the text in vendorIdPane.
        CVAddressActionManager.showCustomerVendorAddress(this, vo.getVendorId(), false);
    }



    void btnReceiver_actionPerformed(ActionEvent e) {
        // ReceiverActionManager builds the receiver view for the stored receiver number, and the
        // shared MainUI instance shows it as a tab instead of a separate window.
        MainUI.getInstance().showTab(ReceiverActionManager.createReceiver(this, vo.getReceiverNumber()));
    }
}
