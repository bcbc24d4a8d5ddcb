/*
 * Builds a read-only header panel for a warehouse receiver, showing receiver, order, shipping and
 * payable details in labelled sections. The constructor reads the company A/P accrual setting
 * before calling init, because init uses it to choose the payable label and the placeholder text
 * in MAKE_INVOICE. The A/P number pane is an anonymous BrowserPane subclass that shows that
 * placeholder in red when it has no number. It also decides, from its current text, whether its
 * button makes a new invoice or browses to the existing one. The PO and incoterm browse buttons
 * open detail views only when their fields hold non-blank text.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.sales.incoterm.IncotermActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.ChageOrderDisplayPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountBrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class represents receiver UI general pane.
 */
public class ReceiverUIGeneralPane 
    extends JPanel 
{
    /**
     * The layout of the general pane
     */ 
    GridLayout layout = new GridLayout();
    /**
     * P1, P3 and P4 are the sections placed in the outer grid, each using its own TableLayout.
     */
    JPanel P1 = new JPanel();
    TableLayout borderLayout1 = new TableLayout(10, 2);
    JLabel jLabel1 = new JLabel();
    OrderNumberTopoBrowsePane txtReceiverNumber = new OrderNumberTopoBrowsePane();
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
    
    JButton btnPO = new BrowserButton();
    JPanel jPanel6 = new JPanel();
    JTextField txtPONumber = new DisplayTextField();
    BorderLayout borderLayout11 = new BorderLayout();
    JButton btnIncoterm = new BrowserButton();
    JPanel jPanel9 = new JPanel();
    JTextField txtIncoterm = new DisplayTextField();
    BorderLayout borderLayout14 = new BorderLayout();
    JLabel lbVendorInvoice = new JLabel();
    JTextField txtTerms = new JTextField();
    
    DisplayTextField txtVendorInvoiceTotal = new DisplayTextField();
    JTextField txtVendorShipper = new JTextField();
    
    JTextField txtBuyer = new JTextField();
    JTextField txtRequestor = new JTextField();
    JTextField txtVendorInvoice = new JTextField();
    JLabel jLabel7 = new JLabel();
    JLabel lbVendorShipDate = 
        new JLabel(WareHouseUtil.getString("UWReceiverOverviewPane.VendorShipDate"));
    DisplayTextField txtVendorShipDate = new DisplayTextField();
    
    /**
     * Make A/P invoice text.Not AP Accural not PA, otherwise AP Accural AP Or PA.
     */
    private String MAKE_INVOICE = null;
    
    /**
     * Indicate whether AP Accural or not.
     */
    private boolean isAPAccural = false;
    
    /**
     * The text display pane for A/P ispayable invoice.
     * If there is no A/P number, the make invoice text is displayed in RED.
     */
    BrowserPane txtAPNumber = null;
       
    /**
     * Construct a receiver main panel
     */
    public ReceiverUIGeneralPane() {        
        // Because 'init' uses the 'isAPAccural' value
        // we must set it before 'init' method be called.
        isAPAccural = CompanySettingsUtil.isAPAccural();
        // init assigns txtAPNumber and MAKE_INVOICE, so neither is usable by callers until the
        // constructor returns.
        init();  
        
        /**
         * Highlight the receiver number text field
         * to give user a prompt.
         */
        ClientUtil.setHighlightComponent(txtReceiverNumber.getTextField());
    }

    private void init() {
        // setup the component for the extension field for Payable Invoices.
        if(isAPAccural) {
            // Accrual mode takes both texts from the "PayableOrPA" keys. MAKE_INVOICE is read
            // later by the txtAPNumber subclass, so it must be set here, before that pane receives
            // any text.
            jLabel7.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.PayableOrPA"));
            MAKE_INVOICE = WareHouseUtil.getString("ReceiverUIGeneralPane.2MAKEAPOrPA");
        } else {
            jLabel7.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Payable"));     
            MAKE_INVOICE = WareHouseUtil.getString("ReceiverUIGeneralPane.2MAKEAP");            
        }
        
        /**
         * Write a special text display pane for A/P. 
         * For more details, see BrowserPane#setText() method
         */
        txtAPNumber = new BrowserPane(true) {
            // Runs the base setText first. When the new text is null or empty, it then overwrites
            // the field with MAKE_INVOICE in red. For example, setText(null, tip) leaves the field
            // showing the make-invoice text rather than a blank.
            public void setText(String textFieldtext, 
                String addTooltipText) 
            {
                super.setText(textFieldtext, addTooltipText);
                if(textFieldtext == null || "".equals(textFieldtext)) {
                    getTextField().setForeground(Color.RED);
                    
                    getTextField().setText(MAKE_INVOICE);
                }
            }
            
            // Attaches exactly one of the two listeners per call, chosen from the text at call
            // time. addAction is used when the field is empty or shows MAKE_INVOICE and
            // isMakeNew() is true; otherwise browserAction is used. setText therefore has to run
            // before this method for the button to get the right role. Each call adds another
            // listener to the button and removes none.
            public void addActionListener(ActionListener browserAction, 
                    ActionListener addAction) {                
                if ((MAKE_INVOICE.equals(this.getText()) 
                    || "".equals(this.getText())) && isMakeNew()) 
                {
                    // As no A/P number and making new is allowed,
                    // the button is a make button
                    getButton().addActionListener(addAction);
                }else{
                    // Otherwise the button is a goto button
                    getButton().addActionListener(browserAction);
                }                
            }
        };
        
        // The no-argument GridLayout keeps rows at 1, and GridLayout derives the column count from
        // the components when rows is non-zero. The three sections added below therefore sit side
        // by side in one row, with 10-pixel gaps.
        layout.setColumns(4);
        layout.setHgap(10);
        layout.setVgap(10);
        // Insets of 10 on the left and right pad the titled border horizontally only.
        setBorder(ClientUtil.createTitleBorder(
            WareHouseUtil.getString("ReceiverUIGeneralPane.GeneralInformation"), 
            new Insets(0, 10, 0, 10)));
        setLayout(layout);
        
        P1.setLayout(borderLayout1);
        jLabel1.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Receiver"));
        jLabel2.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceiverDate"));
        jLabel6.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.VendorInvoiceDate"));
        lbVendorInvoice.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.VendorInvoice"));        
        jLabel9.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.VendorInvoiceTotal"));
        P2.setLayout(borderLayout2);
        jLabel10.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorShipper"));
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
        
        jLabel4.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.PO"));
        jLabel5.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.ChangeOrder"));
        jLabel20.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Currency"));
        jLabel21.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.DebitAccount"));
        jLabel22.setText(WareHouseUtil.getString("ReceiverUIGeneralPane.Terms"));
        jPanel6.setLayout(borderLayout11);
        jPanel9.setLayout(borderLayout14);
        // These fields are plain JTextFields rather than DisplayTextField, so read-only mode and
        // the initial empty text are set explicitly here.
        txtTerms.setEditable(false);
        txtVendorShipper.setEditable(false);
        txtVendorShipper.setText("");
        txtBuyer.setEditable(false);
        txtBuyer.setText("");
        txtRequestor.setEditable(false);
        txtRequestor.setText("");
        txtVendorInvoice.setEditable(false);
        txtVendorInvoice.setText("");
        
        // Both browse buttons delegate to public handler methods, which other code can also call
        // directly.
        btnPO.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnPO_actionPerformed(e);
            }
        });
        btnIncoterm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnIncoterm_actionPerformed(e);
            }
        });
        
        // The add order sets the left-to-right order of the sections in the grid row.
        this.add(P1, null);
        this.add(P3, null);
        this.add(P4, null);        

        // Components go in as alternating label and value pairs. When inserting a row, add both
        // the label and its value together so later pairs stay aligned.
        P1.add(jLabel1, null);
        P1.add(txtReceiverNumber, null);
        P1.add(jLabel2, null);
        P1.add(txtReceiverDate, null);        
        P1.add(jLabel4, null);
        P1.add(jPanel6, null);
        P1.add(jLabel5, null);
        P1.add(txtChangeOrder, null);
        P1.add(jLabel12, null);
        P1.add(txtBuyer);
        // The PO field takes the centre so it stretches, and the browse button keeps its preferred
        // width on the east side.
        jPanel6.add(txtPONumber, BorderLayout.CENTER);
        jPanel6.add(btnPO, BorderLayout.EAST);
        P1.add(jLabel10, null);      
        P1.add(txtVendorShipper);
        
        P1.add(lbVendorShipDate, null);
        P1.add(txtVendorShipDate, null);       
        
        
        P3.add(jLabel11, null);
        P3.add(txtProject, null);
        P3.add(jLabel15, null);
        P3.add(txtShipVia, null);
        P3.add(jLabel13, null);
        P3.add(jPanel9, null);
        // Same field-plus-button arrangement as the PO row, for the incoterm code.
        jPanel9.add(txtIncoterm, BorderLayout.CENTER);
        jPanel9.add(btnIncoterm, BorderLayout.EAST);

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
        P4.add(lbReceivedBy, null);
        P4.add(txtReceivedBy, null);
        P4.add(jLabel7);
        // txtAPNumber is the subclass instance created earlier in init, so its special setText and
        // addActionListener behaviour applies to this slot.
        P4.add(txtAPNumber);        
        P4.add(jLabel20, null);
        P4.add(txtCurrency, null);
        P4.add(jLabel21, null);
        P4.add(txtChartOfAccount, null);
        P4.add(jLabel22, null);
        P4.add(txtTerms);
        P4.add(jLabel14, null);
        P4.add(txtRequestor);

        WindowUtil.setupWindow(this);
    }
    
    /**
     * Trims the PO text and opens the purchase order only when something remains. For example, "
     * " trims to "" and nothing happens, while " 1001 " opens order "1001".
     */
    public void btnPO_actionPerformed(ActionEvent e) {
        String poNumber = txtPONumber.getText().trim();
        
        if(!poNumber.equalsIgnoreCase("")) {
            PurchaseOrderActionManager.showPurchaseOrder(this, poNumber);
        }
    }
    

    /**
     * Works like the PO handler: the trimmed incoterm code is passed on only when it is non-blank.
     */
    public void btnIncoterm_actionPerformed(ActionEvent e) {
        String incotermString = txtIncoterm.getText().trim();
        
        if(!incotermString.equalsIgnoreCase("")) {
            IncotermActionManager.showIncoterm(this, incotermString);
        }
    }

}
