/*
 * Builds a read-only Swing panel that shows one customer's account fields, with a grid of buttons
 * that open that customer's sales orders, quotes, contract prices, invoices, account statement and
 * delivery chart. The constructor stores the owning CVAddressUI and then runs init once, which
 * sets label texts from AddressUtil resource keys, attaches listeners and nests the panels. Every
 * handler reads the customer id from ui.vo at click time, so it uses whatever record the owner
 * holds at that moment. No method in this class writes values into the display fields; they are
 * package-visible for the owner to fill.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.ar.ARInvoiceActionManager;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.pur.po.ontime.OnTimeRateActionManager;
import com.obriren.bb2.gui.sales.ccp.ContractPriceActionManager;
import com.obriren.bb2.gui.sales.quote.QuoteActionManager;
import com.obriren.bb2.gui.sales.so.SalesOrderActionManager;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.IncotermBrowserPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * 客户-Customer 信息页面
 */
public class CVAddressUICustomerPane extends JPanel {
	/**
	 * With no arguments GridLayout uses one row and as many columns as components, so the two
	 * column panes added in init sit side by side.
	 */
	GridLayout gridLayout = new GridLayout();
	JPanel mainPane = new JPanel(gridLayout);
    /**
     * Label and value components are added in pairs, so the order of the add calls in init sets
     * the order of rows in each column.
     */
    JPanel leftPane = new JPanel(new TableLayout(2,2));
    JPanel rightPane = new JPanel(new TableLayout(2,2));
	
	JLabel lbSpecialCustomercode = new JLabel();
	JTextField txtSpecialCustomercode = new DisplayTextField();
	
    /**
     * The panel's own layout; init places bigPane in its center.
     */
    BorderLayout layout = new BorderLayout();
    JLabel jLabel9 = new JLabel();
    JTextField txtCustomerAccountNumber = new DisplayTextField();
    JLabel jLabel12 = new JLabel();
    JTextField txtCustomerType = new DisplayTextField();
    JLabel jLabel14 = new JLabel();
    JTextField txtSalesman = new DisplayTextField();
    /**
     * Shows the customer incoterm in the left column, paired with the place or port field on the
     * right.
     */
    IncotermBrowserPane txtIncoterm = new IncotermBrowserPane();
    
    JLabel jLabel4 = new JLabel();
    JTextField txtCustomerTerms = new DisplayTextField();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JTextField txtCreditLimit = new DisplayTextField();
    JLabel jLabel11 = new JLabel();
    JTextField txtPastDue = new DisplayTextField();
    JLabel jLabel13 = new JLabel();
    JTextField txtCustomerDiscount = new DisplayTextField();
    JLabel jLabel15 = new JLabel();
    JTextField txtCustomerTaxCode = new DisplayTextField();
    JLabel jLabel16 = new JLabel();
    JTextField txtCustomerTaxRate = new DisplayTextField();
    /**
     * Clicking this balance field opens the account statement, the same action as
     * btnAccountStatement.
     */
    BrowserPane txtCurrentBal = new BrowserPane();
    JPanel bigPane = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    JScrollPane jScrollPane2 = new JScrollPane();
    JLabel jLabel18 = new JLabel();
    JPanel commentsPane = new JPanel();
    JTextArea txtComments = new JTextArea();
    JPanel rootPane = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel operationPane = new JPanel();
    /**
     * Button captions come from resource keys and are resolved during field initialization, before
     * the constructor body runs.
     */
    JButton btnAllOpenSO = new BB2UIButton(AddressUtil.getString("CVAddressUICustomerPane.AllOpenSO"));
    JButton btnAllSO = new BB2UIButton(AddressUtil.getString("CVAddressUICustomerPane.AllSO"));
    JButton btnAllOpenQuotes = new BB2UIButton(AddressUtil.getString("CVAddressUICustomerPane.AllOpenQuotes"));
    JButton btnAllQuote = new BB2UIButton(AddressUtil.getString("CVAddressUICustomerPane.AllQuotes"));
    JButton btnContractPrice = new BB2UIButton(AddressUtil.getString("CVAddressUICustomerPane.ContractPrice"));
    JButton btnAllDueSO = new BB2UIButton(AddressUtil.getString("CVAddressUICustomerPane.AllPastDueSO"));
    JButton btnAllOpenSOByShipVia = new BB2UIButton(AddressUtil.getString("CVAddressUICustomerPane.AllOpenSOsbyShipVia"));
    JButton btnAllInvoice = new BB2UIButton(AddressUtil.getString("CVAddressUICustomerPane.AllInvoice"));
    JButton btnAccountStatement = new BB2UIButton(AddressUtil.getString("CVAddressUICustomerPane.AccountStatement"));
    JButton btn12MonthsDeliveryChart = new BB2UIButton(AddressUtil.getString("CVAddressUICustomerPane.Chart"), IconStore.CHART_ICON);
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel1 = new JPanel();
    GridLayout gridLayout2 = new GridLayout();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout5 = new BorderLayout();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JTextField txtIncotermPlacePort = new DisplayTextField();
    JLabel lbSaleslast12Months = new JLabel();
    JTextField txtSaleslast12Months = new DisplayTextField();
    JLabel lbPaymentsAndDue = new JLabel();
    JTextField txtPaymentsAndDue = new DisplayTextField();
    JLabel lbRegion = new JLabel();
    JTextField txtRegion = new DisplayTextField();
    JLabel lbTerritory = new JLabel();
    JTextField txtTerritory = new DisplayTextField();
    JLabel lbStandardShippingTimeInDays = new JLabel();
    JTextField txtStandardShippingTimeInDays = new DisplayTextField();
    /**
     * Displays the flag paired with the inline "use this tax" label built in init.
     */
    BooleanTextField useCTax = new BooleanTextField();
    
    JLabel lbHold = new JLabel(AddressUtil.getString("CVAddressUICustomerPane.Hold"));
    /**
     * Its button toggles the customer's hold status after a confirmation dialog.
     */
    BrowserPane txtHold = new BrowserPane(IconStore.UPDATE_ICON);
    
    /**
     * Owner window; handlers read ui.vo and ui.windowButtonPane, so both must be set by the time
     * any button is clicked.
     */
    private CVAddressUI ui = null;

    /**
     * Assigns ui before init so that the listeners created there refer to the live owner.
     */
    public CVAddressUICustomerPane(CVAddressUI ui) {
        this.ui = ui;
        init();
    }

    /**
     * Runs once from the constructor; calling it again would add every component and listener a
     * second time.
     */
    private void init() {
    	// Puts 10 pixels between the left and right column panes.
    	gridLayout.setHgap(10);
        this.setLayout(layout);
        
        lbRegion.setText(AddressUtil.getString("CVAddressUICustomerPane.Region"));
        lbTerritory.setText(AddressUtil.getString("CVAddressUICustomerPane.Territory"));
        lbStandardShippingTimeInDays.setText(AddressUtil.getString("CVAddressUICustomerPane.Standardshippingtimeindays"));
        
        lbSpecialCustomercode.setText(AddressUtil.getString("CVAddressUICustomerPane.SpecialCustomerCod"));
        jLabel9.setText(AddressUtil.getString("CVAddressUICustomerPane.CustomerAccountNoForUs"));
        jLabel12.setText(AddressUtil.getString("CVAddressUICustomerPane.CustomerType"));
        jLabel14.setText(AddressUtil.getString("CVAddressUICustomerPane.Salesman"));
        jLabel4.setText(AddressUtil.getString("CVAddressUICustomerPane.CustomerTerms"));
        jLabel5.setText(AddressUtil.getString("CVAddressUICustomerPane.CreditLimit"));
        jLabel6.setText(AddressUtil.getString("CVAddressUICustomerPane.TotalBalance"));
        jLabel11.setText(AddressUtil.getString("CVAddressUICustomerPane.PastDue"));
        jLabel13.setText(AddressUtil.getString("CVAddressUICustomerPane.CustomerDiscount"));
        jLabel15.setText(AddressUtil.getString("CVAddressUICustomerPane.CustomerTaxCode"));
        jLabel16.setText(AddressUtil.getString("CVAddressUICustomerPane.CustomerSalesTaxRateby"));
        lbSaleslast12Months.setText(AddressUtil.getString("CVAddressUICustomerPane.Saleslast12Months"));
        
        lbPaymentsAndDue.setText(AddressUtil.getString("CVAddressUICustomerPane.PaymentsDue"));

        bigPane.setLayout(borderLayout2);
        jLabel18.setText(AddressUtil.getString("CVAddressUICustomerPane.CustomerComments"));
        // Empty borders give 10 pixels of padding on the left, right and bottom, with none on top.
        commentsPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        commentsPane.setLayout(borderLayout4);
        // The comments area is read-only and wraps lines; it asks for two rows and scrolls inside
        // jScrollPane2 when the text is longer.
        txtComments.setEditable(false);
        txtComments.setLineWrap(true);
        txtComments.setRows(2);
        rootPane.setLayout(borderLayout1);
        operationPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        operationPane.setLayout(gridLayout1);
        // With rows set to a nonzero value GridLayout ignores the column count and computes it:
        // ten buttons over 4 rows gives (10 + 3) / 4 = 3 columns, so the last row holds one
        // button.
        gridLayout1.setColumns(3);
        gridLayout1.setRows(4);
        jPanel1.setLayout(gridLayout2);
        gridLayout2.setColumns(2);
        gridLayout2.setHgap(10);
        jPanel3.setLayout(borderLayout3);

        jPanel2.setLayout(borderLayout5);
        jLabel7.setText(AddressUtil.getString("CVAddressUICustomerPane.CustomerIncoterm"));
        jLabel8.setText(AddressUtil.getString("CVAddressUICustomerPane.CustomerPlacePort"));
        borderLayout5.setHgap(10);
        borderLayout3.setHgap(10);
        // Each listener only forwards to a package-private handler method further down, so the
        // handlers can also be called directly.
        btnAllOpenSO.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnAllOpenSO_actionPerformed(e);
            }
        });
        
        btnAllDueSO.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAllDueSO_actionPerformed(e);
			}
        });
        
        btnAllOpenSOByShipVia.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAllOpenSOByShipVia_actionPerformed(e);
			}
        });
        
        btnAllSO.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAllSO_actionPerformed(e);
			}
        });
        
        btnAllOpenQuotes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAllOpenQuotes_actionPerformed(e);
			}
        });
        
        btnAllQuote.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAllQuote_actionPerformed(e);
			}
        });
        
        btnContractPrice.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnContractPrice_actionPerformed(e);
			}
        });
        
        btnAllInvoice.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAllInvoice_actionPerformed(e);
			}
        });
        
        // The statement call can throw ServerActionException; it is caught here and shown in a
        // dialog over this panel rather than passed to the event thread.
        txtCurrentBal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					btnAccountStatement_actionPerformed(e);
				} catch (ServerActionException e1) {
					ClientUtil.showException(CVAddressUICustomerPane.this, e1);
				}
			}
        });
        
        btnAccountStatement.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					btnAccountStatement_actionPerformed(e);
				} catch (ServerActionException e1) {
					ClientUtil.showException(CVAddressUICustomerPane.this, e1);
				}
			}
        });
        
        txtHold.getButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The prompt text comes from a resource key.
				int answer = CommonUI.showWarningConfirm(CVAddressUICustomerPane.this, AddressUtil.getString("CVAddressUICustomerPane.SuretochangeHoldstatus"), JOptionPane.YES_NO_OPTION);
				// Only Yes goes on. No, or closing the dialog, leaves the hold status unchanged.
				if (answer != JOptionPane.YES_OPTION)
					return;
				
				// The current value comes from the owner's loaded record, so the server receives
				// the inverse of what was last loaded, not of what the server holds now.
				boolean isHold = ui.vo.isCustomerHold();
				try {
					// Sends the customer id with the inverted flag, so true becomes false and
					// false becomes true.
					AddressServerActionManager.getInstance().updateCustomerHold(ui.vo.getId(), !isHold);
					// Clicking the owner's refresh button reloads the record so that ui.vo and the
					// shown fields match the new hold state; this is skipped when the update
					// throws.
					ui.windowButtonPane.getRefreshButton().doClick();
				} catch (ServerActionException se) {
					ClientUtil.showException(CVAddressUICustomerPane.this, se);
				}
			}
        	
        });
        
        btn12MonthsDeliveryChart.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Passes this panel and the customer id; the chart code decides how the window is
				// shown.
				OnTimeRateActionManager.showSOOnTimeRateChart(CVAddressUICustomerPane.this, ui.vo.getId());
			}
        });

        // Padding of 10 pixels on the top, left and right; the comments pane below supplies the
        // bottom padding.
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(leftPane);
        mainPane.add(rightPane);
        // Adds alternate between the left and right columns so that pairs line up row by row, for
        // example customer type beside salesman, then region beside territory.
        leftPane.add(jLabel12, null);
        leftPane.add(txtCustomerType, null);
        rightPane.add(jLabel14, null);
        rightPane.add(txtSalesman, null);
        leftPane.add(lbRegion, null);
        leftPane.add(txtRegion, null);
        rightPane.add(lbTerritory, null);
        rightPane.add(txtTerritory, null);
        leftPane.add(lbStandardShippingTimeInDays, null);
        leftPane.add(txtStandardShippingTimeInDays, null);
        rightPane.add(jLabel9, null);
        rightPane.add(txtCustomerAccountNumber, null);
        leftPane.add(jLabel7);
        leftPane.add(txtIncoterm);
        rightPane.add(jLabel8);
        rightPane.add(txtIncotermPlacePort);
        leftPane.add(jLabel4, null);
        leftPane.add(txtCustomerTerms, null);
        rightPane.add(jLabel5, null);
        rightPane.add(txtCreditLimit, null);
        leftPane.add(jLabel6, null);
        leftPane.add(txtCurrentBal, null);
        rightPane.add(jLabel11, null);
        rightPane.add(txtPastDue, null);
        leftPane.add(jLabel13, null);
        leftPane.add(txtCustomerDiscount, null);
        rightPane.add(jLabel15, null);
        rightPane.add(txtCustomerTaxCode, null);
        // This label is created inline and kept in no field, so its text cannot be changed later.
        leftPane.add(new JLabel(AddressUtil.getString("CVAddressUICustomerPane.UseThisTax")), null);
        leftPane.add(useCTax, null);
        leftPane.add(jLabel16, null);
        leftPane.add(txtCustomerTaxRate, null);
        rightPane.add(lbSpecialCustomercode);
        rightPane.add(txtSpecialCustomercode, null);
        
        leftPane.add(lbSaleslast12Months);
        leftPane.add(txtSaleslast12Months);
        
        rightPane.add(lbPaymentsAndDue);
        rightPane.add(txtPaymentsAndDue);
        
        // The hold row is the last pair in the right column.
        rightPane.add(lbHold);
        rightPane.add(txtHold);

        // Buttons go at the south edge of bigPane; rootPane in the center puts the field grid at
        // its north and the comments in its center, so any extra height goes to the comments area.
        bigPane.add(operationPane, BorderLayout.SOUTH);
        operationPane.add(btnAllOpenSO);
        operationPane.add(btnAllDueSO);
        operationPane.add(btnAllOpenSOByShipVia);
        operationPane.add(btnAllSO);
        operationPane.add(btnAllOpenQuotes);
        operationPane.add(btnAllQuote);
        operationPane.add(btnAccountStatement);
        operationPane.add(btnContractPrice);
        operationPane.add(btnAllInvoice);
        operationPane.add(btn12MonthsDeliveryChart);
        
        bigPane.add(rootPane, BorderLayout.CENTER);
        rootPane.add(commentsPane, BorderLayout.CENTER);
        commentsPane.add(jLabel18, BorderLayout.NORTH);
        commentsPane.add(jScrollPane2, BorderLayout.CENTER);
        rootPane.add(mainPane, BorderLayout.NORTH);
        // The text area is added to the scroll pane's viewport so that it scrolls.
        jScrollPane2.getViewport().add(txtComments, null);
        this.add(bigPane, BorderLayout.CENTER);
    }
    
    /**
     * Each handler passes only the customer id from ui.vo; this one and several others give no
     * parent component.
     */
    void btnAllOpenSO_actionPerformed(ActionEvent e) {
    	SalesOrderActionManager.showAllOpenSO(ui.vo.getId());
    }
    
    void btnAllDueSO_actionPerformed(ActionEvent e) {
    	SalesOrderActionManager.showAllDueSO(ui.vo.getId());
    }
    
    void btnAllOpenSOByShipVia_actionPerformed(ActionEvent e) {
    	// Unlike its neighbours this call passes the panel as parent as well as the id.
    	SalesOrderActionManager.showAllOpenSOByShipVia(this, ui.vo.getId());
    }
    
    void btnAllSO_actionPerformed(ActionEvent e) {
    	SalesOrderActionManager.showAllSO(ui.vo.getId());
    }
    
    void btnAllOpenQuotes_actionPerformed(ActionEvent e) {
    	QuoteActionManager.showAllOpenQuote(ui.vo.getId());
    }
    
    void btnAllQuote_actionPerformed(ActionEvent e) {
    	QuoteActionManager.showAllQuote(ui.vo.getId());
    }
    
    void btnContractPrice_actionPerformed(ActionEvent e) {
    	ContractPriceActionManager.showContracts(ui.vo.getId());
    }
    
    void btnAllInvoice_actionPerformed(ActionEvent e) {
    	ARInvoiceActionManager.showAllInvoice(ui.vo.getId());
    }
    
    /**
     * Passes this panel, the customer id, the current date from new Date() and an empty string;
     * the ServerActionException is left for the listeners, which show it in a dialog.
     */
    void btnAccountStatement_actionPerformed(ActionEvent e) throws ServerActionException {
    	ARInvoiceActionManager.showCustomerStatementUI(this, ui.vo.getId(), new Date(), "");
    }
}
