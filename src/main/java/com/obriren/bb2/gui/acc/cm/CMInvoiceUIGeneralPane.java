/*
 * Lays out a credit memo's general header information in four labelled columns and fills them from
 * an AccountsReceivableVO. The constructor builds the whole component tree once through init, then
 * setVO pushes one record's values into those same components and can be called again for another
 * record. Text comes straight from the VO getters, with the date and the time formatted by
 * ClientUtil. The currency field is turned red when the exchange rate is zero or negative.
 */
package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.salescode.SalesCodeBrowserPane;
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
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CMInvoiceUIGeneralPane extends JPanel {

    /**
     * Each component below is created once with the panel and reused for every record. setVO
     * overwrites the text of every one of them, and they are package-private so other classes in
     * this package can reach them directly.
     */
    JTextField txtLanguage = new LanguageTextField();
    JTextField txtCurrency = new DisplayTextField();
    JTextField txtTerms = new DisplayTextField();
    /**
     * Shows the company unit and the credit account together in one string rather than as two
     * separate fields.
     */
    CompanyUnitAccountBrowserPane txtChartOfAccount = new CompanyUnitAccountBrowserPane();
    JTextField txtTracking = new DisplayTextField();
    JTextField txtCarrier = new DisplayTextField();
    JTextField txtReceiveBy = new DisplayTextField();
    JTextField txtContact = new DisplayTextField();
    JTextField txtIncotermPlacePort = new DisplayTextField();
    JTextField txtShipVia = new DisplayTextField();
    JTextField txtInvoicedBy = new DisplayTextField();
    JTextField txtStatus = new StatusTextField();
    JTextField txtSalesman = new DisplayTextField();
    SalesCodeBrowserPane txtSalesCode = new SalesCodeBrowserPane();
    /**
     * Labelled as the credit memo time and filled with the time-formatted invoicedDate.
     * txtInvoiceDate, by contrast, holds only the date part of dateInvoiced.
     */
    JTextField txtInvoiced = new DisplayTextField();
    JTextField txtInvoiceNumber = new DisplayTextField();
    JTextField txtCustomerPO = new DisplayTextField();
    JTextField txtInvoiceDate = new DisplayTextField();
    ChageOrderDisplayPane txtCO = new ChageOrderDisplayPane();
    DisplayTextField txtPayDate = new DisplayTextField();
    SOBrowserPane soPane = new SOBrowserPane();
    RefDocBrowserPane relatedDocPane = new RefDocBrowserPane();
    IncotermBrowserPane incotermPane = new IncotermBrowserPane();
    ShipperBrowserPane shipperPane = new ShipperBrowserPane();
    DisplayTextField txtRequestor = new DisplayTextField();

    public CMInvoiceUIGeneralPane() {
        init();
    }

    private void init() {
        //Using GridLayout.
        setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("ARInvoiceUIGeneralPane.GeneralInformation"))); // NOI18N
        // Zero rows lets GridLayout work out the row count from the number of components. With
        // four columns and exactly four column panels added at the end of init, those panels sit
        // in one row of equal widths with 10-pixel gaps.
        setLayout(new GridLayout(0, 4, 10, 10));

        //===================Panel column1=============================
        JPanel paneColumn1 = new JPanel(new TableLayout(10, 0));
        // In each column every label is added directly before the component it captions, so the
        // order of these add calls is the order of the pairs in the panel, and moving a field
        // means moving its label too. Keys with the ARInvoiceUIGeneralPane and
        // CMInvoiceUIGeneralPane prefixes are both resolved through AccountingUtil.getString.
        paneColumn1.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.CM")), null); // NOI18N
        paneColumn1.add(txtInvoiceNumber, null);
        paneColumn1.add(new JLabel(AccountingUtil.getString("CMInvoiceUIGeneralPane.CMDate")), null); // NOI18N
        paneColumn1.add(txtInvoiceDate, null);

        paneColumn1.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.ChangeOrder")), null); // NOI18N
        paneColumn1.add(txtCO, null);

        paneColumn1.add(new JLabel(AccountingUtil.getString("CMInvoiceUIGeneralPane.CustomerRTV")), null); // NOI18N
        paneColumn1.add(txtCustomerPO, null);

        paneColumn1.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.Contact")), null); // NOI18N
        paneColumn1.add(txtContact, null);

        paneColumn1.add(new JLabel(AccountingUtil.getString("CMInvoiceUIGeneralPane.PayDate")), null); // NOI18N               
        paneColumn1.add(txtPayDate, null);
        
        //=================Panel column2=========================
        JPanel paneColumn2 = new JPanel(new TableLayout(10, 0));
        paneColumn2.add(new JLabel(AccountingUtil.getString("CMInvoiceUIGeneralPane.ReceivedBy")), null); // NOI18N
        paneColumn2.add(txtReceiveBy, null);
        paneColumn2.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.ShipVia")), null); // NOI18N
        paneColumn2.add(txtShipVia, null);
        paneColumn2.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.Incoterm")), null); // NOI18N       
        paneColumn2.add(incotermPane, null);
        paneColumn2.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.IncotermPlacePort")), null); // NOI18N
        paneColumn2.add(txtIncotermPlacePort, null);
        paneColumn2.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.Carrier")), null); // NOI18N
        paneColumn2.add(txtCarrier, null);
        paneColumn2.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.Tracking")), null); // NOI18N
        paneColumn2.add(txtTracking, null);

        //====================Panel column3=========================
        JPanel paneColumn3 = new JPanel(new TableLayout(10, 0));
        paneColumn3.add(new JLabel(AccountingUtil.getString("CMInvoiceUIGeneralPane.SO")), null); // NOI18N
        paneColumn3.add(soPane, null);
        paneColumn3.add(new JLabel(AccountingUtil.getString("CMInvoiceUIGeneralPane.RMAReceiver")), null); // NOI18N
        // Calling add without a constraint is the same as passing null, as the other rows do.
        paneColumn3.add(shipperPane);       
        paneColumn3.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.RelatedDoc")), null); // NOI18N
        paneColumn3.add(relatedDocPane, null);
        paneColumn3.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.Salesman")), null); // NOI18N
        paneColumn3.add(txtSalesman, null);
        paneColumn3.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.SalesCode"))); // NOI18N
        paneColumn3.add(txtSalesCode, null);
        // This caption comes from SalesUtil with a SalesOrderUIGeneralPane key rather than from
        // AccountingUtil, so that key must be resolvable by SalesUtil.
        paneColumn3.add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.Requester"))); // NOI18N
        paneColumn3.add(txtRequestor);

        //===================Panel column4=============================
        JPanel paneColumn4 = new JPanel(new TableLayout(10, 0));
        paneColumn4.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.Status")), null); // NOI18N        
        paneColumn4.add(txtStatus, null);
        paneColumn4.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.Language")), null); // NOI18N      
        paneColumn4.add(txtLanguage, null);
        paneColumn4.add(new JLabel(AccountingUtil.getString("CMInvoiceUIGeneralPane.CreditMemoTime")), null); // NOI18N        
        paneColumn4.add(txtInvoiced, null);
        paneColumn4.add(new JLabel(AccountingUtil.getString("CMInvoiceUIGeneralPane.CreditMemoBy")), null); // NOI18N       
        paneColumn4.add(txtInvoicedBy, null);
        paneColumn4.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.Currency")), null); // NOI18N       
        paneColumn4.add(txtCurrency, null);
        paneColumn4.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.CreditAccount")), null); // NOI18N    
        paneColumn4.add(txtChartOfAccount, null);
        paneColumn4.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.Terms")), null); // NOI18N
        paneColumn4.add(txtTerms, null);

        // The order of these calls sets the left-to-right order of the columns in the grid.
        add(paneColumn1, null);
        add(paneColumn2, null);
        add(paneColumn3, null);
        add(paneColumn4, null);
    }

    /**
     * Binds the AccountsReceivableVO to the GUI
     */
    public void setVO(AccountsReceivableVO vo) {
        // vo must not be null, because every line below calls a getter on it.
        txtRequestor.setText(vo.getRequestor());
        txtCarrier.setText(vo.getCarrier());
        // The change-order pane takes its number and its comments through two separate setters.
        txtCO.setText(vo.getChangeOrder());
        txtCO.setCOComment(vo.getCoComments());
        txtContact.setText(vo.getContact());
        // Joins the unit and the account with a dot. For example, unit 10 and account 4000 display
        // as 10.4000.
        txtChartOfAccount.setText(vo.getCompanyUnitId()+"."+vo.getCreditAccount());
        // Currency and rate share one field: the currency code comes first, then a slash, then the
        // rate as formatted by ClientUtil.
        txtCurrency.setText(vo.getCurrency()+ "/" + ClientUtil.getExchangeRateNumberString(vo.getExchange()));
        // getExchange must not return null, since compareTo is called on its result. A rate of 0
        // or -1.5 turns the text red, while 1.25 leaves the foreground as it already was.
        if (vo.getExchange().compareTo(BigDecimal.ZERO) <= 0){
            txtCurrency.setForeground(Color.red);
        }
        txtCustomerPO.setText(vo.getCustomerPoNumber());
        shipperPane.setText(vo.getShipperNumber());
        txtPayDate.setText(vo.getPaydate());
        incotermPane.setText(vo.getIncoterm());
        txtInvoiceNumber.setText(vo.getInvoiceNumber());
        txtInvoiced.setText(ClientUtil.getTimeLocalString(vo.getInvoicedDate()));        
        txtInvoiceDate.setText(ClientUtil.getDateLocalString(vo.getDateInvoiced()));
        txtInvoicedBy.setText(vo.getInvoicedBy());
        txtLanguage.setText(vo.getLanguage());
        txtIncotermPlacePort.setText(vo.getIncotermPlacePort());
        relatedDocPane.setText(vo.getReldoc());
        txtSalesman.setText(vo.getSalesman());
        txtSalesCode.setText(vo.getSalesCodeId());
        // The field captioned ReceivedBy is filled from the VO's shippedBy value.
        txtReceiveBy.setText(vo.getShippedBy());
        txtShipVia.setText(vo.getShipVia());
        txtStatus.setText(vo.getStatus());
        soPane.setText(vo.getSalesOrderNumber());
        txtTerms.setText(vo.getTerms());
        txtTracking.setText(vo.getTracking());        
    }
}
