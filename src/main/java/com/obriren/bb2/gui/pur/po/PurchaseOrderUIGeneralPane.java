/*
 * Builds the general-information tab of a purchase-order screen: a titled grid of read-only label
 * and value pairs, a row of three address panels (vendor, bill-to, ship-to) below it, and the
 * order's line-item table filling the rest. The constructor stores the owning PurchaseOrderUI and
 * then runs init, which lays out every component, adds extra rows depending on company settings,
 * and wires the incoterm button. The prepay field is an anonymous BrowserPane that shows a red
 * placeholder when it is empty and uses that text to choose which listener its button gets. The
 * fields are package-visible and this pane holds no loading logic of its own.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.OrderAddressPane;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.incoterm.IncotermActionManager;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.ChageOrderDisplayPane;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountBrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.LanguageTextField;
import com.obriren.bb2.gui.swing.StatusPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.topo.OrderNumberTopoBrowsePane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PurchaseOrderUIGeneralPane
    extends JPanel {
  /**
   * Owning screen. init reads its isMPO flag when changed approval is enabled, so the constructor
   * assigns it before calling init.
   */
  PurchaseOrderUI ui = null;
  PurchaseOrderUITablePane lowerPane = new PurchaseOrderUITablePane(ui);
  /**
   * Vendor uses the VENDOR address type, while bill-to and ship-to both use DEPARTMENT; init
   * places the three side by side in centerPane.
   */
  OrderAddressPane vendorPane = new
      OrderAddressPane(Constant.CVAddressType.VENDOR);
  OrderAddressPane billToPane = new
      OrderAddressPane(Constant.CVAddressType.DEPARTMENT);
  OrderAddressPane shipToPane = new
      OrderAddressPane(Constant.CVAddressType.DEPARTMENT);

  /**
   * Holds the three address panels; init sets its grid to one row of three columns with no
   * vertical gap.
   */
  JPanel centerPane = new JPanel();
  GridLayout centerPaneLayout = new GridLayout();
  JPanel topPane = new JPanel();

  JLabel lbCurrency = new JLabel(
      PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Currency"));
  JTextField txtCurrency = new DisplayTextField();
  JLabel lbLanguage = new JLabel(
      PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Language"));
  LanguageTextField txtLanguage = new LanguageTextField();
  JTextField txtContact = new DisplayTextField();
  JLabel lbContact = new JLabel(PurchasingUtil.getString(
      "PurchaseOrderUIGeneralPane.Contact"));
  JLabel lbCarrier = new JLabel(
      PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Carrier"));
  JLabel lbIncoterm = new JLabel(
      PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Incoterm"));
  TableLayout leftPaneLayout1 = new TableLayout(2, 0);
  JTextField txtIncotermPlacePort = new DisplayTextField();
  JTextField txtCarrier = new DisplayTextField();
  JLabel lbIncotermPlacePort = new JLabel(
      PurchasingUtil.getString(
      "PurchaseOrderUIGeneralPane.IncotermPlacePort"));
  JLabel lbCarrierAccount = new JLabel(
      PurchasingUtil.getString(
      "PurchaseOrderUIGeneralPane.CarrierAccount"));
  JTextField txtCarrierAccount = new DisplayTextField();
  JLabel lbDebitAccount = new JLabel(
      PurchasingUtil.getString(
      "PurchaseOrderUIGeneralPane.DebitAccount"));
  CompanyUnitAccountBrowserPane txtChartOfAccount = new
      CompanyUnitAccountBrowserPane();
  JPanel upperPane = new JPanel();
  JLabel lbBuyGroup = new JLabel(
      PurchasingUtil.getString("PurchaseOrderUIGeneralPane.BuyerGroup"));
  JTextField txtRequester = new DisplayTextField();
  JTextField txtApprovedDate = new DisplayTextField();
  JLabel lbChangeOrder = new JLabel(
      PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder"));
  JLabel lbRequester = new JLabel(
      PurchasingUtil.getString(
      "PurchaseOrderUIGeneralPane.Requester"));
  JTextField txtBuyerGroup = new DisplayTextField();
  JLabel lbApprovedBy = new JLabel(
      PurchasingUtil.getString(
      "PurchaseOrderUIGeneralPane.ApprovedBy"));
  JLabel lbBuy = new JLabel(PurchasingUtil.getString(
      "PurchaseOrderUIGeneralPane.Buyer"));
  JTextField txtBuyer = new DisplayTextField();
  JTextField txtProject = new DisplayTextField();
  ChageOrderDisplayPane txtChangeOrder = new ChageOrderDisplayPane();
  JLabel lbApprovedDate = new JLabel(
      PurchasingUtil.getString(
      "PurchaseOrderUIGeneralPane.ApprovedDate"));
  JTextField txtApprovedBy = new DisplayTextField();
  JLabel lbProject = new JLabel(
      PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Project"));
  JPanel infoPane = new JPanel();
  JLabel lbTerms = new JLabel(PurchasingUtil.getString(
      "PurchaseOrderUIGeneralPane.Terms"));
  JLabel lbMessage = new JLabel(PurchasingUtil.getString(
      "PurchaseOrderUIGeneralPane.Message"));
  JTextField txtTerms = new DisplayTextField();
  JLabel lbPO = new JLabel(PurchasingUtil.getString(
      "PurchaseOrderUIGeneralPane.PO"));
  JLabel lbVendorSO = new JLabel(PurchasingUtil.getString(
      "PurchaseOrderUIGeneralPane.VendorSO"));
  OrderNumberTopoBrowsePane txtPONumber = new OrderNumberTopoBrowsePane();
  JTextField txVendortSo = new DisplayTextField();
  JLabel lbPOStatus = new JLabel(
      PurchasingUtil.getString("PurchaseOrderUIGeneralPane.POStatus"));
  JLabel lbHold = new JLabel(PurchasingUtil.getString(
      "PurchaseOrderUIGeneralPane.POHold"));
  BooleanTextField txtHold = new BooleanTextField();
  BorderLayout borderLayout3 = new BorderLayout();
  JTextField txtDate = new DisplayTextField();
  JLabel lbPODate = new JLabel(
      PurchasingUtil.getString("PurchaseOrderUIGeneralPane.PODate"));
  JPanel itemPane = new JPanel();
  CommentNotePane commentsPane = new CommentNotePane("PurchaseOrderBP.xml",
      true);
  JPanel incotermPane = new JPanel();
  JButton btnIncoterm = new BrowserButton();
  JTextField txtIncoterm = new DisplayTextField();
  BorderLayout incotermPaneLayout = new BorderLayout();
  StatusPane statusPane = new StatusPane();
  JLabel lbAcknowledgement = new JLabel(
      PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Acknowledgement"));
  JTextField txtAcknowledgement = new DisplayTextField();

  JLabel lbContractDate = new JLabel(
      PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ContractDate"));
  JTextField txtContractDate = new DisplayTextField();
  
  JLabel lbRelateDoc = new JLabel(
	      PurchasingUtil.getString("UWPurchaseOrderOverviewPane.RelateDoc"));
	  JTextField txtRelateDoc = new DisplayTextField();
	  
  /**
   * Placed beside the message label in the fourth label and value column of topPane.
   */
  BrowserPane messagePane = new BrowserPane();
  
  JLabel lbPrepay = new JLabel(
	      PurchasingUtil.getString("UWPurchaseOrderGeneralPane.Prepay"));
  JLabel lbApPrepayApply = new JLabel(
	      PurchasingUtil.getString("PurchaseOrderUIGeneralPane.APPrepayApply"));
  JTextField txtApPrepayApply = new DisplayTextField();
	  
  JTextField txtPrepay = new DisplayTextField();
  
  JLabel lbVendorRepresentative = new JLabel(
	      PurchasingUtil.getString("UWPurchaseOrderGeneralPane.VendorRepresentativeName"));
	  JTextField txtVendorRepresentative = new DisplayTextField();
  
  JLabel lbMakeApp = new JLabel(
	      PurchasingUtil.getString("PurchaseOrderUIGeneralPane.APP"));
  
  
  JPanel coslPane = new JPanel();
  JLabel lbPORequestNumber = new JLabel(
	      PurchasingUtil.getString("PurchaseOrderUIGeneralPane.PORequestNumber"));
  JTextField txtPORequestNumber = new DisplayTextField();
  JLabel lbBudgetAmount = new JLabel(
	      PurchasingUtil.getString("PurchaseOrderUIGeneralPane.BudgetAmount"));
  JTextField txtBudgetAmount = new DisplayTextField();
  
  JLabel lbPurchaseMethod = new JLabel(
	      PurchasingUtil.getString("PurchaseOrderUIGeneralPane.PurchaseMethod"));
  JTextField txtPurchaseMethod = new DisplayTextField();
  
  JLabel lbType = new JLabel(
	      PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Type"));
  JTextField txtType = new DisplayTextField();
  
  JLabel lbSubmitDate = new JLabel(
	      PurchasingUtil.getString("PurchaseOrderUIGeneralPane.SubmitDate"));
  
  JTextField txtSubmitDate = new DisplayTextField();
  
  /**
   * Placeholder written into makePrepay's text field when it has no value; addActionListener
   * compares the current text against it, so both must use this same string.
   */
  private String MAKE_APP = PurchasingUtil.getString("PurchaseOrderUIGeneralPane.MakePrepay");
  /**
   * Prepay browser that turns an empty value into a visible red prompt and routes its button
   * either to creating a new record or to browsing the existing one.
   */
  BrowserPane makePrepay = new BrowserPane(true) {
	  // The caller's tooltip is ignored and a fixed localized tooltip is always passed to the
	  // superclass. A null or empty value is replaced by the MAKE_APP text in red, so the field is
	  // never left blank.
	  public void setText(String textFieldtext, String addTooltipText) {
	      super.setText(textFieldtext, PurchasingUtil.getString("PurchaseOrderUIGeneralPane.whenpoisopen"));
	      if(textFieldtext == null || "".equals(textFieldtext)) {
	    	  this.getTextField().setForeground(Color.RED);
	    	  this.getTextField().setText(MAKE_APP);
	      }
	  }
	  
	  // Only one of the two listeners is attached per call. For example, after setText(null) the
	  // field reads MAKE_APP, so addAction is used when isMakeNew() is true and browserAction
	  // otherwise; any real value always gets browserAction.
	  public void addActionListener(ActionListener browserAction, ActionListener addAction){
		  // Checks for the placeholder as well as the empty string, because setText replaces an
		  // empty value with MAKE_APP.
		  if (MAKE_APP.equals(getText())||"".equals(getText())) {
			  if(isMakeNew())
				  getButton().addActionListener(addAction);
			  else
				  getButton().addActionListener(browserAction);
		  } else {
			  getButton().addActionListener(browserAction);
		  }
	  }
  };

  /**
   * init must run first so every component exists before the PO number field is highlighted and
   * the window setup is applied.
   */
  public PurchaseOrderUIGeneralPane(PurchaseOrderUI ui) {
    this.ui = ui;
    init();
    ClientUtil.setHighlightComponent(txtPONumber.getTextField());
    ClientUtil.setupWindow(this);
  }

  private void init() {
    this.setLayout(new BorderLayout());

    // One row of three equal columns for vendor, bill-to and ship-to.
    centerPane.setLayout(centerPaneLayout);
    centerPaneLayout.setColumns(3);
    centerPaneLayout.setRows(1);
    centerPaneLayout.setVgap(0);
    // Titled border with 10 pixels of left and right inset around the general-information grid.
    topPane.setBorder(ClientUtil.createTitleBorder(PurchasingUtil.getString(
        "PurchaseOrderUIGeneralPane.GeneralInformation"),
                                                   new Insets(0, 10, 0, 10)));
    upperPane.setLayout(new BorderLayout());
    centerPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
    upperPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
    infoPane.setLayout(new BorderLayout());
    lowerPane.setBorder(BorderFactory.createEmptyBorder());
    itemPane.setLayout(new BorderLayout());
    itemPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
    
    incotermPane.setLayout(incotermPaneLayout);
    // The button only forwards to btnIncoterm_actionPerformed, which reads the code from
    // txtIncoterm.
    btnIncoterm.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnIncoterm_actionPerformed(e);
      }
    });

    centerPane.add(vendorPane, null);
    centerPane.add(billToPane, null);
    centerPane.add(shipToPane, null);
    incotermPane.add(txtIncoterm, BorderLayout.CENTER);
    incotermPane.add(btnIncoterm, BorderLayout.EAST);
    infoPane.add(centerPane, BorderLayout.CENTER);

        // Eight columns forming four label and value pairs, each label column sized with -2.0 and
        // each value column with -1.0, and ten rows all sized with -2.0, with a gap of 5 between
        // columns and 0 between rows. Constraints below are written as "column,row".
        topPane.setLayout(new TableLayoutEx(
            new double[] {
            -2.0, -1.0,
            -2.0, -1.0,
            -2.0, -1.0,
            -2.0, -1.0,
        },
            new double[] {
            -2.0, -2.0,
            -2.0, -2.0,
            -2.0, -2.0,
            -2.0, -2.0,
                      -2.0, -2.0,} ,
            5, 0));

    // First pair of columns, rows 0 to 6: order number, dates, change order and prepay details.
    topPane.add(lbPO, "0,0");
    topPane.add(txtPONumber, "1,0");
    topPane.add(lbPODate, "0,1");
    topPane.add(txtDate, "1,1");
    topPane.add(lbChangeOrder, "0,2");
    topPane.add(txtChangeOrder, "1,2");
    topPane.add(lbPrepay, "0,3");
    topPane.add(txtPrepay, "1,3");
    topPane.add(lbMakeApp, "0,4");
    topPane.add(makePrepay, "1,4");
    topPane.add(lbApPrepayApply, "0,5");
    topPane.add(txtApPrepayApply, "1,5");
    topPane.add(lbContact, "0,6");
    topPane.add(txtContact, "1,6");

    // Second pair of columns, rows 0 to 6: incoterm, shipping and reference fields.
    topPane.add(lbIncoterm, "2,0");
    topPane.add(incotermPane, "3,0");
    topPane.add(lbIncotermPlacePort, "2,1");
    topPane.add(txtIncotermPlacePort, "3,1");
    topPane.add(lbCarrier, "2,2");
    topPane.add(txtCarrier, "3,2");
    topPane.add(lbCarrierAccount, "2,3");
    topPane.add(txtCarrierAccount, "3,3");
    topPane.add(lbProject, "2,4");
    topPane.add(txtProject, "3,4");
    topPane.add(lbRelateDoc, "2,5");
    topPane.add(txtRelateDoc, "3,5");
    topPane.add(lbVendorSO, "2,6");
    topPane.add(txVendortSo, "3,6");

    // Third pair of columns, rows 0 to 6: buyer, approval and vendor-contact fields.
    topPane.add(lbBuy, "4,0");
    topPane.add(txtBuyer, "5,0");
    topPane.add(lbBuyGroup, "4,1");
    topPane.add(txtBuyerGroup, "5,1");
    topPane.add(lbRequester, "4,2");
    topPane.add(txtRequester, "5,2");
    topPane.add(lbApprovedBy, "4,3");
    topPane.add(txtApprovedBy, "5,3");
    topPane.add(lbApprovedDate, "4,4");
    topPane.add(txtApprovedDate, "5,4");
    topPane.add(lbAcknowledgement, "4,5");
    topPane.add(txtAcknowledgement, "5,5");   
    topPane.add(lbVendorRepresentative, "4,6");
    topPane.add(txtVendorRepresentative, "5,6");   
    
    // The fourth pair of columns uses a running row counter because the hold row is optional.
    // Without it the rows run from status at 0 to contract date at 6; with it everything after
    // status shifts down one, putting contract date at row 7.
    int i = 0;
    topPane.add(lbPOStatus, "6," + i);
    topPane.add(statusPane, "7," + i);

    // isMPO is only read when changed approval is enabled, because the && stops at the first false
    // operand.
    if (CompanySettingsUtil.isUseChangedApproval(this)&&!ui.isMPO) {
      topPane.add(lbHold, "6," + (++i));
      topPane.add(txtHold, "7," + i);
    }

    // Pre-increment moves each following pair to the next free row, so no row index is hard-coded
    // in this column.
    topPane.add(lbLanguage, "6," + (++i));
    topPane.add(txtLanguage, "7," + i);
    topPane.add(lbCurrency, "6," + (++i));
    topPane.add(txtCurrency, "7," + i);
    topPane.add(lbDebitAccount, "6," + (++i));
    topPane.add(txtChartOfAccount, "7," + i);
    topPane.add(lbTerms, "6," + (++i));
    topPane.add(txtTerms, "7," + i);
    topPane.add(lbMessage, "6," + (++i));
    topPane.add(messagePane, "7," + i); 
    topPane.add(lbContractDate, "6," + (++i));
    topPane.add(txtContractDate, "7," + i);

    // The item table fills the centre of this pane, below the information area added to the north.
    this.add(itemPane, BorderLayout.CENTER);
    itemPane.add(lowerPane, BorderLayout.CENTER);
    upperPane.add(topPane, BorderLayout.CENTER);
    
    // Adds rows 7 and 8 of the grid, which the ten-row layout already reserves, only when the
    // company setting is on.
    if(CompanySettingsUtil.isCosl(this)){
    	topPane.add(lbPORequestNumber, "0,7");
    	topPane.add(txtPORequestNumber, "1,7");
    	topPane.add(lbBudgetAmount, "2,7");
    	topPane.add(txtBudgetAmount, "3,7");
    	topPane.add(lbPurchaseMethod, "4,7");
    	topPane.add(txtPurchaseMethod, "5,7");
    	topPane.add(lbType, "6,7");
    	topPane.add(txtType, "7,7");
        if (CompanySettingsUtil.isUseChangedApproval(this)) {
        	topPane.add(lbType, "2,8");
        	topPane.add(txtType, "3,8");
        }
    	
    	// Submit date goes in row 8 of the first column pair.
    	topPane.add(lbSubmitDate, "0,8");
    	topPane.add(txtSubmitDate, "1,8");
    }
    
    upperPane.add(coslPane,BorderLayout.SOUTH);
    // North area: upperPane holding the general grid on top, with the address row in the centre of
    // infoPane.
    this.add(infoPane, BorderLayout.NORTH);
    infoPane.add(upperPane, BorderLayout.NORTH);
    vendorPane.
        setTitle(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.TitleVendor"));
    billToPane.
        setTitle(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.TitleBillTo"));
    shipToPane.
        setTitle(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.TitleShipTo"));
    // Re-lays out the pane after all children have been added.
    this.revalidate();
  }

  /**
   * Opens the incoterm display for the code shown in txtIncoterm.
   */
  void btnIncoterm_actionPerformed(ActionEvent e) {
    // Nothing happens when no incoterm code is shown, so showIncoterm is never called with an
    // empty code.
    if (!txtIncoterm.getText().equals("")) {
      IncotermActionManager.showIncoterm(this, txtIncoterm.getText());
    }
  }

}
