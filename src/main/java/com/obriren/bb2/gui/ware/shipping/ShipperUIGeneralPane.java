/*
 * Shows the read-only header of one shipper as four columns of labels and fields, and turns some
 * fields into buttons that open related screens. Nothing is filled until setVO copies a ShipperVO
 * into the fields and keeps a reference to it. The invoice, make-invoice and customer handlers
 * then read that stored VO, so they need setVO to have run first. The invoice field also acts as a
 * link: with an invoice number its button opens the invoice, and without one it shows a red
 * placeholder and may start invoicing the shipper instead. setVO rewires that button each time it
 * is called.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.acc.ar.ARInvoiceActionManager;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.incoterm.IncotermActionManager;
import com.obriren.bb2.gui.sales.so.SalesOrderItemActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.ChageOrderDisplayPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountBrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.LanguageTextField;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.topo.OrderNumberTopoBrowsePane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ShipperUIGeneralPane extends JPanel {
    
	/**
	 * Localized placeholder shown in the invoice field when the shipper has no invoice number. The
	 * invoice pane also compares its current text with this value to tell a missing invoice from a
	 * real number.
	 */
	private String MAKE_INVOICE = WareHouseUtil.getString("ShipperUIGeneralPane.MAKEINVOICE"); //$NON-NLS-1$
	
    /**
     * Last shipper passed to setVO. It stays null until then, and showInvoice, makeInvoice and the
     * customer handler all dereference it.
     */
    ShipperVO vo;
  
    /**
     * The no-argument GridLayout starts with one row, so after setColumns(4) in init the panels p1
     * to p4 sit side by side in a single row.
     */
    GridLayout gridLayout1 = new GridLayout();
    JPanel p3 = new JPanel();
    /**
     * Each column panel gets its components in label, field order, so every label is directly
     * followed by the field it names.
     */
    TableLayout borderLayout1 = new TableLayout(10,2);
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JTextField txtSONumber = new DisplayTextField();
    JTextField txtInvoicedBy = new DisplayTextField();
    JTextField txtInvoiced = new DisplayTextField();
    JTextField txtFreightRateCode = new DisplayTextField();
    JTextField txtGrossWeight = new DisplayTextField();
    JTextField txtCurrency = new DisplayTextField();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel9 = new JLabel();
    JTextField txtTerms = new DisplayTextField();
    JPanel p4 = new JPanel();
    JLabel jLabel10 = new JLabel();
    CompanyUnitAccountBrowserPane txtChartOfAccount = new CompanyUnitAccountBrowserPane();
    LanguageTextField txtLanguage = new LanguageTextField();
    TableLayout borderLayout2 = new TableLayout(10,2);
    JTextField txtShipVia = new DisplayTextField();
    JLabel jLabel13 = new JLabel();
    JLabel jLabel14 = new JLabel();
    JLabel jLabel15 = new JLabel();
    JTextField txtIncoterm = new DisplayTextField();
    JPanel p2 = new JPanel();
    JLabel jLabel16 = new JLabel();
    JTextField txtIncotermPlace = new DisplayTextField();
    JLabel jLabel17 = new JLabel();
    JTextField txtTracking = new DisplayTextField();
    JTextField txtCarrier = new DisplayTextField();
    JTextField txtShippedBy = new DisplayTextField();
    TableLayout borderLayout3 = new TableLayout(10,2);
    JLabel jLabel18 = new JLabel();
    JTextField txtShipDate = new DisplayTextField();
    JLabel jLabel19 = new JLabel();
    JLabel jLabel110 = new JLabel();
    JLabel jLabel111 = new JLabel();
    ChageOrderDisplayPane txtCO = new ChageOrderDisplayPane();
    JPanel p1 = new JPanel();
    JLabel jLabel112 = new JLabel();
    JTextField txtSalesman = new DisplayTextField();
    JLabel jLabel113 = new JLabel();
    StatusTextField txtStatus = new StatusTextField();
    JTextField txtCustomerPO = new DisplayTextField();
    JTextField txtProject = new DisplayTextField();
    OrderNumberTopoBrowsePane txtShipperNumber = new OrderNumberTopoBrowsePane();
    TableLayout borderLayout4 = new TableLayout(10,2);
    JLabel jLabel114 = new JLabel();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout5 = new BorderLayout();
    BrowserButton btnIncoterm = new BrowserButton();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    BrowserButton btnSO = new BrowserButton();
    JLabel lbInvoice = new JLabel();
 
    /**
     * Invoice field whose displayed text and button handler both depend on whether the shipper has
     * an invoice number.
     */
    private BrowserPane txtInvoice = new BrowserPane(true) {
		
    	// with no invoice number, show the "make invoice" text in red
    	public void setText(String textFieldtext, String addTooltipText) {
			super.setText(textFieldtext, addTooltipText);
			// Null and empty both count as no invoice. The placeholder is written after
			// super.setText, so it replaces whatever the base class put in the text field.
			if(textFieldtext == null || "".equals(textFieldtext)) {
				this.getTextField().setForeground(Color.RED);
				this.getTextField().setText(MAKE_INVOICE);
			}
		}
    	
		// Attaches one handler to the button. A real invoice number always gets the browse
		// handler. Placeholder or empty text gets the add handler only when isMakeNew is true, and
		// otherwise the browse handler. For example, if getText returns MAKE_INVOICE after
		// setText(null, ...) and isMakeNew is true, a click runs makeInvoice.
		public void addActionListener(ActionListener browserAction, ActionListener addAction) {
			if(MAKE_INVOICE.equals(this.getText()) || "".equals(this.getText())) {
				if(this.isMakeNew()) {
					this.getButton().addActionListener(addAction);
				} else {
					this.getButton().addActionListener(browserAction);
				}
			} else {
				this.getButton().addActionListener(browserAction);
			}
		}
    };
    
    JLabel jLabel3 = new JLabel();
    BrowserPane txtCustomerID = new BrowserPane();
    
    JLabel lbCarrierAccount = new JLabel();
	DisplayTextField txtCarrierAccount = new DisplayTextField();
    
    /**
     * Constructor
     */
    public ShipperUIGeneralPane() {
        // All components are built and laid out here; field values arrive only through setVO.
        init();
    }
    
    /**
     * Handler for an existing invoice. It is kept in a field so setVO can remove this same
     * instance before attaching a handler again.
     */
    private ActionListener browserAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			showInvoice();
		}
    };
    
    /**
     * Handler that starts a new invoice. It is held in a field for the same removal in setVO as
     * browserAction.
     */
    private ActionListener addAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			makeInvoice();
		}
    };
    
    /**
     * Builds the four columns from left to right. p1 holds shipper number, ship date, customer PO,
     * change order, salesman, project and customer. p2 holds the shipping method, carrier and
     * incoterm. p3 holds tracking, freight, weight, currency, debit account and terms. p4 holds
     * status, invoicing, sales order and language. Labels come from WareHouseUtil.
     */
    private void init() {
        gridLayout1.setColumns(4);
        gridLayout1.setHgap(10);
        this.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("ShipperUIGeneralPane.GeneralInformation"), new Insets(1,10,3,10))); //$NON-NLS-1$
        this.setLayout(gridLayout1);
        p3.setLayout(borderLayout1);
        
        lbCarrierAccount.setText(WareHouseUtil.getString("UWShipperGeneralPane.CarrierAccount")); //$NON-NLS-1$
        jLabel1.setText(WareHouseUtil.getString("ShipperUIGeneralPane.FreightRateCode")); //$NON-NLS-1$
        jLabel2.setText(WareHouseUtil.getString("ShipperUIGeneralPane.GrossWeight")); //$NON-NLS-1$
        jLabel4.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Invoiced")); //$NON-NLS-1$
        jLabel5.setText(WareHouseUtil.getString("ShipperUIGeneralPane.SO")); //$NON-NLS-1$
        jLabel6.setText(WareHouseUtil.getString("ShipperUIGeneralPane.InvoicedBy")); //$NON-NLS-1$
        jLabel7.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Terms")); //$NON-NLS-1$
        jLabel8.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Language")); //$NON-NLS-1$
        jLabel9.setText(WareHouseUtil.getString("ShipperUIGeneralPane.DebitChange")); //$NON-NLS-1$
        p4.setLayout(borderLayout2);
        jLabel10.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Currency")); //$NON-NLS-1$
        jLabel13.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Incoterm")); //$NON-NLS-1$
        jLabel14.setText(WareHouseUtil.getString("ShipperUIGeneralPane.ShippedBy")); //$NON-NLS-1$
        jLabel15.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Carrier")); //$NON-NLS-1$
        p2.setLayout(borderLayout3);
        jLabel16.setText(WareHouseUtil.getString("ShipperUIGeneralPane.ShipVia")); //$NON-NLS-1$
        jLabel17.setText(WareHouseUtil.getString("ShipperUIGeneralPane.IncotermPlacePort")); //$NON-NLS-1$
        jLabel18.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Tracking")); //$NON-NLS-1$
        jLabel19.setText(WareHouseUtil.getString("ShipperUIGeneralPane.CO")); //$NON-NLS-1$
        jLabel110.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Shipper")); //$NON-NLS-1$
        jLabel111.setText(WareHouseUtil.getString("ShipperUIGeneralPane.CustomerPO")); //$NON-NLS-1$
        p1.setLayout(borderLayout4);
        jLabel112.setText(WareHouseUtil.getString("ShipperUIGeneralPane.ShipDate")); //$NON-NLS-1$
        jLabel113.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Salesman")); //$NON-NLS-1$
        jLabel114.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Status")); //$NON-NLS-1$
        lbInvoice.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Invoice")); //$NON-NLS-1$
        jLabel3.setText(WareHouseUtil.getString("ShipperUIGeneralPane.CustomerID")); //$NON-NLS-1$
        jPanel1.setLayout(borderLayout5);
        btnIncoterm.addActionListener(new java.awt.event.ActionListener() {
    
            public void actionPerformed(ActionEvent e) {
                btnIncoterm_actionPerformed(e);
            }
        });
        jPanel2.setLayout(borderLayout6);
        btnSO.addActionListener(new java.awt.event.ActionListener() {
    
            public void actionPerformed(ActionEvent e) {
                btnSO_actionPerformed(e);
            }
        });
        txtCustomerID.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				txtCustomerID_actionPerformed(e);
			}});
        
        // The sales order field and its browse button share one BorderLayout panel, so jPanel2
        // fills the single field cell after the SO label.
        jPanel2.add(btnSO, BorderLayout.EAST);
        jPanel2.add(txtSONumber,  BorderLayout.CENTER);
        
        p4.add(jLabel114, null);
        p4.add(txtStatus, null);
        p4.add(lbInvoice, null);
        p4.add(txtInvoice, null);
        
        p4.add(jLabel6, null);
        p4.add(txtInvoicedBy, null);
        p4.add(jLabel4, null);
        p4.add(txtInvoiced, null);
        
        p4.add(jLabel5, null);
        p4.add(jPanel2, null);
        p4.add(jLabel8, null);
        p4.add(txtLanguage, null);

        p3.add(jLabel18, null);
        p3.add(txtTracking, null);
        p3.add(jLabel1, null);
        p3.add(txtFreightRateCode, null);
        p3.add(jLabel2, null);
        p3.add(txtGrossWeight, null);
        p3.add(jLabel10, null);
        p3.add(txtCurrency, null);
        p3.add(jLabel9, null);
        p3.add(txtChartOfAccount, null);
        p3.add(jLabel7, null);
        p3.add(txtTerms, null);
        
        p2.add(jLabel14, null);
        p2.add(txtShippedBy, null);
        p2.add(jLabel16, null);
        p2.add(txtShipVia, null);
        p2.add(jLabel15, null);
        p2.add(txtCarrier, null);

        p2.add(lbCarrierAccount);
        p2.add(txtCarrierAccount);
        
        p2.add(jLabel13, null);
        p2.add(jPanel1, null);
        p2.add(jLabel17, null);
        p2.add(txtIncotermPlace, null);
       
        p1.add(jLabel110, null);
        p1.add(txtShipperNumber, null);
        p1.add(jLabel112, null);
        p1.add(txtShipDate, null);
        p1.add(jLabel111, null);
        p1.add(txtCustomerPO, null);
        p1.add(jLabel19, null);
        p1.add(txtCO, null);
        p1.add(jLabel113, null);
        p1.add(txtSalesman, null);
        // The project label has no field of its own; it is created inline and never changed
        // afterwards.
        p1.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.Project")), null); //$NON-NLS-1$
        p1.add(txtProject, null);
        p1.add(jLabel3, null);
        p1.add(txtCustomerID, null);
       
        // The order of these adds sets the column order from left to right.
        this.add(p1, null);
        this.add(p2, null);
        this.add(p3, null);
        this.add(p4, null);
        // jPanel1 already sits in p2 from the adds above. Filling it here still shows the incoterm
        // field with its button on the east side once the container is laid out.
        jPanel1.add(txtIncoterm, BorderLayout.CENTER);
        jPanel1.add(btnIncoterm, BorderLayout.EAST);
       
    }

    /**
     * Set the VO.
     * @param vo the vo to be set.
     */
    public void setVO(ShipperVO vo) {
        // vo must not be null, because each getter below dereferences it. Calling setVO again with
        // another shipper overwrites every field and the stored reference.
        this.vo = vo;
        
        txtCarrier.setText(vo.getCarrier());
        txtCarrierAccount.setText(vo.getCarrierAccount());
        txtCO.setText(vo.getChangeOrder());
        txtCO.setCOComment(vo.getCoComments());
        txtCustomerPO.setText(vo.getCustomerPo());
        // The debit account is shown as company unit and account joined by a dot, so unit "10" and
        // account "4000" appear as "10.4000".
        txtChartOfAccount.setText(vo.getCompanyUnitId()+"."+vo.getDebitAccount()); //$NON-NLS-1$
        txtFreightRateCode.setText(vo.getFreightRateCode());
        txtGrossWeight.setText(vo.getGrossWeight());
        txtIncoterm.setText(vo.getIncoterm());
        txtIncotermPlace.setText(vo.getIncotermPlacePort());
        // Dates are turned into locale-formatted text through ClientUtil before being displayed.
        txtInvoiced.setText(ClientUtil.getDateLocalString(vo.getInvoicedDate()));
        txtInvoicedBy.setText(vo.getInvoicedBy());
        txtLanguage.setText(vo.getLanguage());
        txtSalesman.setText(vo.getSalesman());
        txtShipperNumber.setText(vo.getShipperNumber());
        txtShipDate.setText(ClientUtil.getDateLocalString(vo.getDateShipped()));
        txtShippedBy.setText(vo.getShippedBy());
        txtShipVia.setText(vo.getShipVia());
        txtSONumber.setText(vo.getSalesOrderNumber());
        txtStatus.setText(vo.getStatus());
        txtTerms.setText(vo.getTerms());
        txtTracking.setText(vo.getTracking());
        txtCustomerID.setText(vo.getCustomerId());
        txtProject.setText(vo.getProject());
        txtCurrency.setText(vo.getCurrency());
        
        
        // Both handlers are removed first because the button may hold either one from an earlier
        // setVO. Without this, each reload would add another listener, and one click would run the
        // old and new actions together.
        this.txtInvoice.removeActionListener(browserAction);
		this.txtInvoice.removeActionListener(addAction);
		
		// The second argument is the tooltip text passed to the overridden setText, which also
		// puts in the red placeholder when the number is null or empty.
		this.txtInvoice.setText(vo.getArInvoiceNumber(), WareHouseUtil.getString("ShipperUIGeneralPane.2MakeInvoice")); //$NON-NLS-1$
		
		// A closed shipper with no invoice gets a disabled button, so it offers neither opening
		// nor making an invoice. The status comparison ignores case, so "closed" matches too.
		if(ClientUtil.isNullObject(vo.getArInvoiceNumber()) && "CLOSED".equalsIgnoreCase(vo.getStatus())) {
			this.txtInvoice.setButtonEnable(false);
		}
		// This call must come after setText, because the overridden addActionListener picks its
		// handler from the text just written.
		this.txtInvoice.addActionListener(browserAction, addAction);
    }

    /**
     * Opens the incoterm screen for whatever code the incoterm field currently shows.
     */
    void btnIncoterm_actionPerformed(ActionEvent e) {
        IncotermActionManager.showIncoterm(this, txtIncoterm.getText());
    }

    /**
     * Uses the sales order number shown in the field rather than the one on the VO.
     */
    void btnSO_actionPerformed(ActionEvent e) {
        String id = txtSONumber.getText();
        SalesOrderItemActionManager.showSalesOrder(this, id);
    }
    
    /**
     * Opens the AR invoice whose number is on the VO stored by the last setVO.
     */
    private void showInvoice() {
		ARInvoiceActionManager.showARInvoice(this, vo.getArInvoiceNumber());
	}
    
    /**
     * Asks ShipperActionManager for an invoicing screen for this shipper. When the result is null,
     * no tab is opened.
     */
    private void makeInvoice() {
		ClientUI  ui = ShipperActionManager.getMakeInvoiceUI(this, vo.getShipperNumber());
		if(ui != null) {
			MainUI.getInstance().showTab(ui);
		}
	}

	/**
	 * Opens the customer/vendor address for the customer ID on the stored VO.
	 */
	void txtCustomerID_actionPerformed(ActionEvent e) {
		CVAddressActionManager.showCustomerVendorAddress(this, vo.getCustomerId(), false);
	}
}
