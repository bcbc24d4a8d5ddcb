/*
 * Builds the general header block of the RMA detail view: labeled display fields for one RMA,
 * arranged in three label and value column pairs over seven rows. RmaUI.setVO writes each field,
 * enables or disables the two detail buttons, and attaches the review action to the status pane.
 * The sales order and invoice rows each combine a number field with a browser button. Each button
 * opens the matching sales order or AR invoice window for the number currently shown in its field.
 * The labels are filled from the sales string bundle when the pane is built.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.ar.ARInvoiceActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.salescode.SalesCodeBrowserPane;
import com.obriren.bb2.gui.sales.so.SalesOrderActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ChageOrderDisplayPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountBrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.StatusPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.IncotermBrowserPane;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RmaUIGeneralPane extends JPanel {

    JLabel lbCurrency = new JLabel();

    JLabel lbRMAStatus = new JLabel();

    JTextField txtRequester = new DisplayTextField();

    JLabel lbShipVia = new JLabel();

    JTextField txtCurrency = new DisplayTextField();

    JTextField txtSalesman = new DisplayTextField();

    /**
     * A browser pane rather than a plain text field, filled through setText by RmaUI like the
     * display fields.
     */
    SalesCodeBrowserPane txtSalesCode = new SalesCodeBrowserPane();

    JLabel lbRMA = new JLabel();

    JLabel lbIncoterm = new JLabel();

    JLabel lbApproved = new JLabel();

    JLabel lbContact = new JLabel();

    /**
     * Holds both the change order number and its comments, which RmaUI sets separately.
     */
    ChageOrderDisplayPane txtChangeOrder = new ChageOrderDisplayPane();

    JTextField txtLanguage = new DisplayTextField();

    JTextField txtApprovedBy = new DisplayTextField();

    JLabel lbSalesman = new JLabel();

    /**
     * RmaUI adds an action listener here that sends the RMA for review.
     */
    StatusPane txtRmaStatus = new StatusPane();

    JLabel lbProject = new JLabel();

    JLabel lbLanguage = new JLabel();

    JTextField txtRmaNumber = new DisplayTextField(true);

    JTextField txtApproved = new DisplayTextField();

    JTextField txtContact = new DisplayTextField();

    JTextField txtShipVia = new DisplayTextField();

    JLabel lbCO = new JLabel();

    JTextField txtProject = new DisplayTextField();

    JLabel lbRequester = new JLabel();

    JLabel lbApprovedby = new JLabel();

    JLabel lbIncotermPlacePort = new JLabel();

    JTextField txtIncotermPlacePort = new DisplayTextField();

    JLabel lbCarrier = new JLabel();

    JTextField txtCarrier = new DisplayTextField();

    JLabel lbCarrierAccount = new JLabel();

    JTextField txtCarrierAccountNumber = new DisplayTextField();
    
    JLabel lbChartOfAccount= new JLabel();
    
    /**
     * Shows the company unit and debit account, joined by RmaUI as "unit.account".
     */
    CompanyUnitAccountBrowserPane txtChartOfAccount = new CompanyUnitAccountBrowserPane();

    JLabel lbTerms = new JLabel();

    JTextField txtTerms = new DisplayTextField();
    
    IncotermBrowserPane txtIncoterm = new IncotermBrowserPane();

    /**
     * Puts the sales order number field in the center and its detail button on the right, so the
     * pair fills one grid cell.
     */
    JPanel salesOrderPane = new JPanel(new BorderLayout());
    JButton btnSalesOrderDetail = new BrowserButton();
    JTextField txtSalesOrderNumber = new DisplayTextField();
    JLabel lbSalesOrder = new JLabel();
    
    /**
     * Built like the sales order pane, with the invoice number field and its detail button sharing
     * one cell.
     */
    JPanel invoicePane = new JPanel(new BorderLayout());
    JButton btnInvoiceDetail = new BrowserButton();
    JTextField txtInvoiceNumber = new DisplayTextField();
    JLabel lbInvoice = new JLabel();


    public RmaUIGeneralPane() {
        init();
    }

    private void init() {
        // Frames the pane with a titled border, using insets of 0 top, 10 left, 5 bottom and 10
        // right.
        this.setBorder(ClientUtil.createTitleBorder(
						SalesUtil.getString("RmaUIGeneralPane.General"),
						new Insets(0, 10, 5, 10)));

        lbShipVia.setText(SalesUtil.getString("RmaUIGeneralPane.ShipVia"));
        lbRMAStatus.setText(SalesUtil.getString("RmaUIGeneralPane.RMAStatus"));
        lbCurrency.setText(SalesUtil.getString("RmaUIGeneralPane.Currency"));
        lbRMA.setText(SalesUtil.getString("RmaUIGeneralPane.RMA"));
        lbIncoterm.setText(SalesUtil.getString("RmaUIGeneralPane.Incoterm"));
        lbApproved.setText(SalesUtil.getString("RmaUIGeneralPane.Approved"));
        lbContact.setText(SalesUtil.getString("RmaUIGeneralPane.Contact"));
        lbSalesman.setText(SalesUtil.getString("RmaUIGeneralPane.Salesman"));
        lbProject.setText(SalesUtil.getString("RmaUIGeneralPane.Project"));
        lbLanguage.setText(SalesUtil.getString("RmaUIGeneralPane.Language"));
        lbCO.setText(SalesUtil.getString("RmaUIGeneralPane.CO"));
        lbRequester.setText(SalesUtil.getString("RmaUIGeneralPane.Requester"));
        lbApprovedby.setText(SalesUtil
                .getString("RmaUIGeneralPane.Approvedby"));
        lbIncotermPlacePort.setText(SalesUtil
				.getString("RmaUIGeneralPane.IncotermPlacePort"));
        lbCarrier.setText(SalesUtil.getString("RmaUIGeneralPane.Carrier"));
        lbCarrierAccount.setText(SalesUtil
				.getString("RmaUIGeneralPane.CarrierAccount"));
        // The chart of account field is labeled with the debit change text.
        lbChartOfAccount.setText(SalesUtil
				.getString("RmaUIGeneralPane.DebitChange"));
        lbTerms.setText(SalesUtil.getString("RmaUIGeneralPane.Terms"));
        
        // Each detail button delegates to a named method, and RmaUI enables the button only when
        // its number is present.
        btnSalesOrderDetail.addActionListener(
				new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						btnSalesOrderDetail_actionPerformed(e);
					}});
        
        lbSalesOrder.setText(SalesUtil.getString("RmaUIGeneralPane.SalesOrder"));
        
        btnInvoiceDetail.addActionListener(
				new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						btnInvoiceDetail_actionPerformed(e);
					}});        
        lbInvoice.setText(SalesUtil.getString("RmaUIGeneralPane.Invoice"));
        
        salesOrderPane.add(txtSalesOrderNumber, BorderLayout.CENTER);
        salesOrderPane.add(btnSalesOrderDetail, BorderLayout.EAST);
        
        invoicePane.add(txtInvoiceNumber, BorderLayout.CENTER);
        invoicePane.add(btnInvoiceDetail, BorderLayout.EAST);
        
        // -2.0 = preferred size, -1.0 = fill
        this.setLayout(new TableLayoutEx(new double[] { -2.0, -1.0,
				-2.0, -1.0, -2.0, -1.0 }, //cols
				new double[] {
						-2.0,
						-2.0,
						-2.0,
						-2.0,
						-2.0,
						-2.0,
               			-2.0 }, 5, 0));//rows
        // Constraints read "column,row" counted from zero, so "1,0" is the RMA number field in the
        // second column of the first row, and "3,3" below puts the sales order pair in the fourth
        // column of the fourth row.
        this.add(lbRMA, "0,0");
        this.add(txtRmaNumber, "1,0");
        this.add(lbContact, "0,1");
        this.add(txtContact, "1,1");
        this.add(lbCO, "0,2");
        this.add(txtChangeOrder, "1,2");
        this.add(lbSalesman, "0,3");
        this.add(txtSalesman, "1,3");
        // This label reuses the sales order pane's sales code text and is not kept as a field.
        this.add(new
				JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.SalesCode")), "0,4");
        this.add(txtSalesCode, "1,4");
        this.add(lbRequester, "0,5");
        this.add(txtRequester, "1,5");
        this.add(lbProject, "0,6");
        this.add(txtProject, "1,6");
        // The middle pair of columns covers shipping, incoterm, the linked sales order, language
        // and approval.
        this.add(lbShipVia, "2,0");
        this.add(txtShipVia, "3,0");
        this.add(lbIncoterm, "2,1");
        this.add(txtIncoterm, "3,1");
        this.add(lbIncotermPlacePort, "2,2");
        this.add(txtIncotermPlacePort, "3,2");
        this.add(lbSalesOrder, "2,3");
        this.add(salesOrderPane, "3,3");
        this.add(lbLanguage, "2,4");
        this.add(txtLanguage, "3,4");
        this.add(lbApproved, "2,5");
        this.add(txtApproved, "3,5");
        this.add(lbApprovedby, "2,6");
        this.add(txtApprovedBy, "3,6");
        // The right pair of columns covers status, currency, account, terms, carrier and the
        // linked invoice.
        this.add(lbRMAStatus, "4,0");
        this.add(txtRmaStatus, "5,0");
        this.add(lbCurrency, "4,1");
        this.add(txtCurrency, "5,1");
        this.add(lbChartOfAccount, "4,2");
        this.add(txtChartOfAccount, "5,2");
        this.add(lbTerms, "4,3");
        this.add(txtTerms, "5,3");
        this.add(lbCarrier, "4,4");
        this.add(txtCarrier, "5,4");
        this.add(lbCarrierAccount, "4,5");
        this.add(txtCarrierAccountNumber, "5,5");
        this.add(lbInvoice, "4,6");
        this.add(invoicePane, "5,6");
        
    }
	/**
	 * Uses whatever number setVO left in the field at click time, not a value read from the RMA
	 * object.
	 */
	void btnSalesOrderDetail_actionPerformed(ActionEvent e) {
		String soNumber = txtSalesOrderNumber.getText();
		SalesOrderActionManager.showSalesOrder(this, soNumber);

	}
	
	/**
	 * Like the sales order action, this passes the invoice number text shown in the field to the
	 * AR invoice window.
	 */
	void btnInvoiceDetail_actionPerformed(ActionEvent e) {
		String invoiceNumber = txtInvoiceNumber.getText();
		ARInvoiceActionManager.showARInvoice(this, invoiceNumber);
	}


}
