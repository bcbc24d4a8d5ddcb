/*
 * Shows the general header fields of one accounts receivable invoice as a read-only form of four
 * equal-width columns of labels and values. The constructor builds the layout once; setVO then
 * fills every field from an AccountsReceivableVO and keeps that object. The feedback pane has two
 * modes: an invoice with no feedback number offers to create one, and one with a number offers to
 * browse it. Its button is wired to two listeners held in fields, so the create handler can read
 * the stored VO's invoice number. setVO must therefore run before any feedback click.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.CustomerFeedbackVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.cs.feedback.FeedbackActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.salescode.SalesCodeBrowserPane;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.ChageOrderDisplayPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountBrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.LanguageTextField;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.IncotermBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RefDocBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.SOBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.ShipperBrowserPane;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ARInvoiceUIGeneralPane extends JPanel {
    JTextField txtLanguage = new LanguageTextField();
    JTextField txtCurrency = new DisplayTextField();
    JTextField txtTerms = new DisplayTextField();
    CompanyUnitAccountBrowserPane txtChartOfAccount = new CompanyUnitAccountBrowserPane();
    JTextField txtTracking = new DisplayTextField();
    JTextField txtCarrier = new DisplayTextField();
    JTextField txtShippedBy = new DisplayTextField();
    JTextField txtContact = new DisplayTextField();
    JTextField txtIncotermPlacePort = new DisplayTextField();
    JTextField txtShipVia = new DisplayTextField();
    JTextField txtInvoicedBy = new DisplayTextField();
    JTextField txtStatus = new StatusTextField();
    JTextField txtSalesman = new DisplayTextField();
    SalesCodeBrowserPane txtSalesCode = new SalesCodeBrowserPane();
    JTextField txtInvoiced = new DisplayTextField();
    JTextField txtInvoiceNumber = new DisplayTextField();
    JTextField txtCustomerPO = new DisplayTextField();
    JTextField txtInvoiceDate = new DisplayTextField();
    ChageOrderDisplayPane txtCO = new ChageOrderDisplayPane();
    DisplayTextField txtPayDate = new DisplayTextField();
    /**
     * Shows either the invoice's feedback number or a prompt to create one, depending on the VO
     * passed to setVO; its button routes to the browse or the add handler.
     */
    BrowserPane feedbackPane = new BrowserPane();
    SOBrowserPane soPane = new SOBrowserPane();
    RefDocBrowserPane relatedDocPane = new RefDocBrowserPane();
    IncotermBrowserPane incotermPane = new IncotermBrowserPane();
    ShipperBrowserPane shipperPane = new ShipperBrowserPane();
    DisplayTextField txtRequestor = new DisplayTextField();
    BooleanTextField txtBillAndHold = new BooleanTextField();
    /**
     * Set by setVO and read by the add-feedback handler; it stays null until setVO has been
     * called.
     */
    AccountsReceivableVO vo;
    /**
     * Held as fields rather than created inline so that setVO can remove these same instances
     * before adding them again.
     */
    private java.awt.event.ActionListener feedbackBrowseAction = new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
            btnFeedback_actionPerformed(e);
        }
    };
    private java.awt.event.ActionListener feedbackAddAction = new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
            btnFeedback_actionPerformed_Add(e);
        }
    };

    public ARInvoiceUIGeneralPane() {
        init();
    }

    /**
     * Four column panels are filled with alternating label and field components and then added to
     * this panel in column order.
     */
    private void init() {
        setBorder(ClientUtil.createGeneralTitleBorder());
        // Zero rows with four columns lets GridLayout add as many rows as needed, so the four
        // column panels sit side by side at equal width with a 10-pixel horizontal gap.
        setLayout(new GridLayout(0, 4, 10, 0));

        JPanel paneColumn1 = new JPanel(new TableLayout(10, 0, false));
        paneColumn1.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.Invoice")),
                        null);
        paneColumn1.add(txtInvoiceNumber, null);
        paneColumn1.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.InvoiceDate")), null);
        paneColumn1.add(txtInvoiceDate, null);
        paneColumn1.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.ChangeOrder")), null);
        paneColumn1.add(txtCO, null);
        paneColumn1.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.CustomerPO")), null);
        paneColumn1.add(txtCustomerPO, null);
        paneColumn1.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.Contact")), null);
        paneColumn1.add(txtContact, null);
        // This label's text comes from the sales string bundle, not the accounting one used by
        // every other label here.
        paneColumn1.add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.Requester")));
        paneColumn1.add(txtRequestor);
        paneColumn1.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.PayDate")), null);
        paneColumn1.add(txtPayDate);

        JPanel paneColumn2 = new JPanel(new TableLayout(10, 0, false));
        paneColumn2.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.ShippedBy")), null);
        paneColumn2.add(txtShippedBy, null);
        paneColumn2.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.ShipVia")), null);
        paneColumn2.add(txtShipVia, null);
        paneColumn2.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.Incoterm")), null);
        paneColumn2.add(incotermPane, null);
        paneColumn2.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.IncotermPlacePort")), null);
        paneColumn2.add(txtIncotermPlacePort, null);
        paneColumn2.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.Carrier")), null);
        paneColumn2.add(txtCarrier, null);
        paneColumn2.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.Tracking")), null);
        paneColumn2.add(txtTracking, null);
        paneColumn2.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.IsBillAndHold")), null);
        paneColumn2.add(txtBillAndHold, null);

        // The third column holds the browse panes for linked documents: sales order, shipper,
        // related document and feedback.
        JPanel paneColumn3 = new JPanel(new TableLayout(10, 0, false));
        paneColumn3.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.SO")), null);
        paneColumn3.add(soPane, null);
        paneColumn3.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.Shipper")), null);
        paneColumn3.add(shipperPane);
        paneColumn3.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.RelatedDoc")), null);
        paneColumn3.add(relatedDocPane, null);
        paneColumn3.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.Feedback")), null);
        paneColumn3.add(feedbackPane, null);
        paneColumn3.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.Salesman")), null);
        paneColumn3.add(txtSalesman, null);
        paneColumn3.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.SalesCode")));
        paneColumn3.add(txtSalesCode, null);

        JPanel paneColumn4 = new JPanel(new TableLayout(10, 0, false));
        paneColumn4.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.Status")), null);
        paneColumn4.add(txtStatus, null);
        paneColumn4.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.Language")), null);
        paneColumn4.add(txtLanguage, null);
        paneColumn4.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.Invoiced")), null);
        paneColumn4.add(txtInvoiced, null);
        paneColumn4.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.InvoicedBy")), null);
        paneColumn4.add(txtInvoicedBy, null);
        paneColumn4.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.Currency")), null);
        paneColumn4.add(txtCurrency, null);
        paneColumn4.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.CreditAccount")), null);
        paneColumn4.add(txtChartOfAccount, null);
        paneColumn4.add(new JLabel(AccountingUtil.getString(
                "ARInvoiceUIGeneralPane.Terms")), null);
        paneColumn4.add(txtTerms, null);

        // Add order sets the left-to-right order of the columns under GridLayout.
        add(paneColumn1, null);
        add(paneColumn2, null);
        add(paneColumn3, null);
        add(paneColumn4, null);
    }

    /**
     * Copies every displayed field from the VO. Calling it again replaces the texts and the
     * feedback listener, so one click fires one handler.
     */
    public void setVO(AccountsReceivableVO vo) {

        // The VO must be non-null, because every following line dereferences it.
        this.vo = vo;

        txtRequestor.setText(vo.getRequestor());
        txtCarrier.setText(vo.getCarrier());
        txtCO.setText(vo.getChangeOrder());
        txtCO.setCOComment(vo.getCoComments());
        txtContact.setText(vo.getContact());
        // Joins the company unit and credit account with a dot; for example, unit "10" and account
        // "4000" display as "10.4000".
        txtChartOfAccount.setText(vo.getCompanyUnitId() + "." + vo.getCreditAccount());
        // Shows the currency code, a slash and the formatted exchange rate; for example, "EUR"
        // becomes "EUR/" followed by ClientUtil's rendering of the rate.
        txtCurrency.setText(vo.getCurrency() + "/" + ClientUtil.getExchangeRateNumberString(vo.getExchange()));
        // getExchange must not return null, or compareTo throws NullPointerException. A rate of
        // zero or below turns the currency text red.
        if (vo.getExchange().compareTo(BigDecimal.ZERO) <= 0) {
            txtCurrency.setForeground(Color.red);
        }

        txtCustomerPO.setText(vo.getCustomerPoNumber());
        shipperPane.setText(vo.getShipperNumber());
        txtPayDate.setText(vo.getPaydate());

        //bb2FeedbackNumber
        if (vo.getBb2FeedBackNumber() == null ||
                "".equalsIgnoreCase(vo.getBb2FeedBackNumber())) {
            // A null or empty feedback number switches the pane into create mode, with the prompt
            // text as label and tooltips and the new icon.
            feedbackPane.setText(AccountingUtil.getString(
                    "ARInvoiceUIGeneralPane.2MAKECFB"));
            feedbackPane.getButton().setToolTipText(AccountingUtil.getString(
                    "ARInvoiceUIGeneralPane.2MAKECFB"));
            feedbackPane.setToolTipText(AccountingUtil.getString(
                    "ARInvoiceUIGeneralPane.2MAKECFB"));
            feedbackPane.setIcon(IconStore.NEW_ICON);
            feedbackPane.setMakeNew(true);
        } else {
            // An existing feedback number is shown as the text, which the browse handler later
            // passes to FeedbackActionManager.
            feedbackPane.setText(vo.getBb2FeedBackNumber());
            feedbackPane.setIcon(IconStore.BROWSE_ICON);
        }
        // Both listeners are removed before they are re-registered, so repeated setVO calls do not
        // stack duplicate handlers on the button.
        feedbackPane.getButton().removeActionListener(feedbackBrowseAction);
        feedbackPane.getButton().removeActionListener(feedbackAddAction);
        feedbackPane.addActionListener(feedbackBrowseAction, feedbackAddAction);

        incotermPane.setText(vo.getIncoterm());
        txtInvoiceNumber.setText(vo.getInvoiceNumber());
        // The invoiced field shows a timestamp through getTimeLocalString, while the invoice date
        // below uses getDateLocalString on a separate VO field.
        txtInvoiced.setText(ClientUtil.getTimeLocalString(vo.getInvoicedDate(), false));
        txtInvoiceDate.setText(ClientUtil.getDateLocalString(vo.getDateInvoiced()));
        txtInvoicedBy.setText(vo.getInvoicedBy());
        txtLanguage.setText(vo.getLanguage());
        txtIncotermPlacePort.setText(vo.getIncotermPlacePort());
        relatedDocPane.setText(vo.getReldoc());
        txtSalesman.setText(vo.getSalesman());
        txtSalesCode.setText(vo.getSalesCodeId());
        txtShippedBy.setText(vo.getShippedBy());
        txtShipVia.setText(vo.getShipVia());
        txtStatus.setText(vo.getStatus());

        soPane.setText(vo.getSalesOrderNumber());

        txtTerms.setText(vo.getTerms());
        txtTracking.setText(vo.getTracking());

        // Only the exact string "Y" marks the invoice as bill-and-hold; "y", "N" and null all give
        // false, since equals is called on the literal.
        if("Y".equals(vo.getBillAndHold())) {
            txtBillAndHold.setValue(true);
        }
        else {
            txtBillAndHold.setValue(false);
        }

    }

    /**
     * Opens the feedback whose number is currently the pane's text.
     */
    void btnFeedback_actionPerformed(ActionEvent e) {
        FeedbackActionManager.showFeedback(this, feedbackPane.getText());
    }

    /**
     * Asks the server to create a customer feedback for the stored VO's invoice number, then opens
     * an update tab for the new feedback.
     */
    void btnFeedback_actionPerformed_Add(ActionEvent e) {
        try {
            CustomerFeedbackVO feedbackVo = CSServerActionManager.getInstance().
                                            addCustomerFeedback(vo.
                    getInvoiceNumber());
            // A tab opens only when the server returns a VO whose feedback number is not the empty
            // string; otherwise nothing happens.
            if (feedbackVo != null &&
                !"".equalsIgnoreCase(feedbackVo.getFeedbackNumber())) {
                MainUI.getInstance().showTab(FeedbackActionManager.createUpdateUI(this,
                        feedbackVo.getFeedbackNumber()));
            }
        } catch (ServerActionException e1) {
            // Server failures are reported in the client's exception display instead of being
            // propagated out of the button handler.
            ClientUtil.showException(this, e1);
        }
    }

}
