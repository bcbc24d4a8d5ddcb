/*
 * Builds the display-only general-information panel for an on-loan window and lays out its labels,
 * display fields, address panes, comment pane and lower table pane. The fields are
 * package-visible, so the owning window writes loan values straight into them, and no method here
 * reads a loan object. The top strip is split into four columns of label and field pairs. Below
 * it, three address panes sit side by side above the comments, and the lower table pane takes the
 * rest of the panel. The only behaviour of its own is the incoterm browse button, which opens the
 * incoterm named in the incoterm field.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.OrderAddressPane;
import com.obriren.bb2.gui.company.unit.CompanyUnitBrowserPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.incoterm.IncotermActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.LanguageTextField;
import com.obriren.bb2.gui.swing.StatusPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class OnLoanUIGeneralPane extends JPanel {
	
	/**
	 * Customer, bill-to and ship-to addresses, shown left to right in that order by centerPane.
	 */
	OrderAddressPane customerPane = new OrderAddressPane();
	OrderAddressPane billToPane = new OrderAddressPane();
	OrderAddressPane shipToPane = new OrderAddressPane();
	JPanel centerPane = new JPanel();
	GridLayout centerPaneLayout = new GridLayout();
	BorderLayout layout = new BorderLayout();
	/**
	 * Tab pane holding the item, shipper, receiver and transaction tables and the totals. It is
	 * placed in CENTER, so it receives the extra height when the window grows.
	 */
	OnLoanUITablePane lowerPane = new OnLoanUITablePane();
	JPanel threePane = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	/**
	 * Holds the loan's comments, private note and BP value, as set by the owning window.
	 */
	CommentNotePane commentPane = new CommentNotePane();
	JTextField txtContact = new DisplayTextField();
	JTextField txtCustomerPO = new DisplayTextField();
	JLabel jLabel14 = new JLabel();
	JTextField txtReviewedBy = new DisplayTextField();
	TableLayout leftPaneLayout = new TableLayout(2,2);
	JPanel leftPane1 = new JPanel();
	JButton btnIncoterm = new BrowserButton();
	JTextField txtIncoterm = new DisplayTextField();
	JTextField txtSalesOrderDate = new DisplayTextField();
	JLabel jLabel23 = new JLabel();
	JLabel jLabel9 = new JLabel();
	TableLayout leftPaneLayout3 = new TableLayout(2,2);
	JTextField txtTerms = new DisplayTextField();
	/**
	 * A company-unit browser pane rather than a plain text field, though the owning window still
	 * fills it through setText.
	 */
	CompanyUnitBrowserPane txtCompanyUnit = new CompanyUnitBrowserPane();
	TableLayout leftPaneLayout2 = new TableLayout(2,2);
	JTextField txtRequester = new DisplayTextField();
	JPanel jPanel6 = new JPanel();
	JLabel jLabel6 = new JLabel();
	JTextField txtSaleman = new DisplayTextField();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JPanel leftPane = new JPanel();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel12 = new JLabel();
	JTextField txtCarrierAccount = new DisplayTextField();
	/**
	 * Shows the loan status. Its action listener, attached by the owning window, triggers a
	 * review.
	 */
	StatusPane statusPane = new StatusPane();
	JPanel jPanel4 = new JPanel();
	JPanel incotermPane = new JPanel();
	JLabel lbStatus = new JLabel();
	JLabel jLabel1 = new JLabel();
	JLabel lbCustomerPO = new JLabel();
	JLabel lbProject = new JLabel();
	LanguageTextField txtLanguage = new LanguageTextField();
	JPanel leftPane2 = new JPanel();
	JTextField txtProject = new DisplayTextField();
	JPanel leftPane3 = new JPanel();
	JLabel lbOnLoan = new JLabel();
	JTextField txtChangeOrder = new DisplayTextField();
	JTextField txtReviewDate = new DisplayTextField();
	BorderLayout incotermPaneLayout = new BorderLayout();
	GridLayout topPaneLayout = new GridLayout();
	TableLayout leftPaneLayout1 = new TableLayout(2,2);
	JPanel topPane = new JPanel();
	JLabel jLabel19 = new JLabel();
	JLabel jLabel11 = new JLabel();
	JTextField txtCarrier = new DisplayTextField();
	JLabel lbContact = new JLabel();
	BorderLayout borderLayout3 = new BorderLayout();
	JLabel lbReviewDate = new JLabel();
	JTextField txtCurrency = new DisplayTextField();
	JTextField txtIncotermPlacePort = new DisplayTextField();
	JTextField txtShipVia = new DisplayTextField();
	JLabel lbReviewedBy = new JLabel();
	JLabel lbShipVia = new JLabel();
	/**
	 * Shows the loan number. It is also the component the owning window highlights when it opens.
	 */
	JTextField txtLoanNumber = new DisplayTextField();
	JLabel jLabel15 = new JLabel();
	BorderLayout borderLayout6 = new BorderLayout();
	JTextField txtRefSO = new DisplayTextField();
	BorderLayout borderLayout1 = new BorderLayout();
	
	public OnLoanUIGeneralPane() {
		// Any exception during layout is caught and only printed, so the panel is still
		// constructed even if it is only partly laid out.
		try {
			init();
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void init() {
		this.setLayout(layout);
		centerPane.setLayout(centerPaneLayout);
		// One row of three columns puts the three address panes side by side with equal widths.
		centerPaneLayout.setColumns(3);
		centerPaneLayout.setRows(1);
		centerPaneLayout.setVgap(0);
		threePane.setLayout(borderLayout2);
		// Most labels reuse the sales-order text keys from SalesUtil, and only the loan-specific
		// labels come from WareHouseUtil.
		jLabel14.setText(SalesUtil.getString("SalesOrderUIGeneralPane.IncotermPlacePort"));
		leftPane1.setLayout(leftPaneLayout1);
		btnIncoterm.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				btnIncoterm_actionPerformed(e);
			}
		});
		jLabel23.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Salesman"));
		jLabel9.setText(WareHouseUtil.getString("OnLoanUIGeneralPane.OnLoanDate"));
		jPanel6.setLayout(borderLayout6);
		jLabel6.setText(SalesUtil.getString("SalesOrderUIGeneralPane.CO"));
		jLabel5.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Language"));
		jLabel4.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Currency"));
		leftPane.setLayout(leftPaneLayout);
		jLabel8.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Carrier"));
		jLabel12.setText(SalesUtil.getString("SalesOrderUIGeneralPane.RefSO"));
		jPanel4.setLayout(borderLayout1);
		incotermPane.setLayout(incotermPaneLayout);
		lbStatus.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Status"));
		jLabel1.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Terms"));
		lbCustomerPO.setText(SalesUtil.getString("SalesOrderUIGeneralPane.CustomerPO"));
		lbProject.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Project"));
		leftPane2.setLayout(leftPaneLayout2);
		leftPane3.setLayout(leftPaneLayout3);
		lbOnLoan.setText(WareHouseUtil.getString("OnLoanUIGeneralPane.OnLoan"));
		// Four columns hold the four label grids, in the order they are added below: leftPane2,
		// leftPane1, leftPane3, then leftPane.
		topPaneLayout.setColumns(4);
		topPaneLayout.setHgap(10);
		topPaneLayout.setVgap(0);
		topPane.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("SalesOrderUIGeneralPane.GeneralInformation"), new Insets(3, 10, 3, 10)));
		topPane.setLayout(topPaneLayout);
		jLabel19.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Requester"));
		jLabel11.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Incoterm"));
		lbContact.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Contact"));
		lbReviewDate.setText(SalesUtil.getString("SalesOrderUIGeneralPane.ReviewDate"));
		lbReviewedBy.setText(SalesUtil.getString("SalesOrderUIGeneralPane.ReviewedBy"));
		lbShipVia.setText(SalesUtil.getString("SalesOrderUIGeneralPane.ShipVia"));
		jLabel15.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Carrier_Account"));
		borderLayout6.setHgap(2);
		// A narrow preferred width keeps the change-order field small at the west edge of jPanel4,
		// which leaves the reference sales order label and field the rest of that cell.
		txtChangeOrder.setPreferredSize(new Dimension(20, 22));
		borderLayout1.setHgap(2);
		centerPane.add(customerPane,  null);
		centerPane.add(billToPane,  null);
		centerPane.add(shipToPane,  null);
		threePane.add(centerPane, BorderLayout.CENTER);
		threePane.add(commentPane, BorderLayout.SOUTH);
		threePane.add(topPane,  BorderLayout.NORTH);
		// Inside each grid, components alternate label then field, so the order of these add calls
		// fixes which label sits beside which value.
		topPane.add(leftPane2, null);
		leftPane2.add(lbOnLoan, null);
		leftPane2.add(txtLoanNumber, null);
		leftPane2.add(jLabel9, null);
		leftPane2.add(txtSalesOrderDate, null);
		leftPane2.add(jLabel6, null);
		// This single cell holds jPanel4, which shows the change order and the reference sales
		// order together.
		leftPane2.add(jPanel4, null);
		jPanel6.add(txtRefSO, BorderLayout.CENTER);
		jPanel6.add(jLabel12, BorderLayout.WEST);
		jPanel4.add(txtChangeOrder, BorderLayout.WEST);
		leftPane2.add(lbCustomerPO, null);
		leftPane2.add(txtCustomerPO, null);
		leftPane2.add(lbContact, null);
		leftPane2.add(txtContact, null);
		leftPane3.add(jLabel23, null);
		leftPane3.add(txtSaleman, null);
		leftPane3.add(jLabel19, null);
		leftPane3.add(txtRequester, null);
		leftPane3.add(lbReviewedBy, null);
		leftPane3.add(txtReviewedBy, null);
		leftPane3.add(lbReviewDate, null);
		leftPane3.add(txtReviewDate, null);
		leftPane3.add(lbShipVia, null);
		leftPane3.add(txtShipVia, null);
		topPane.add(leftPane1, null);
		topPane.add(leftPane3, null);
		leftPane1.add(lbProject, null);
		leftPane1.add(txtProject, null);
		leftPane1.add(jLabel11, null);
		// The incoterm cell is a small panel with the code filling the centre and the browse
		// button attached to its east side.
		leftPane1.add(incotermPane, null);
		incotermPane.add(txtIncoterm, BorderLayout.CENTER); 
		incotermPane.add(btnIncoterm, BorderLayout.EAST);
		leftPane1.add(jLabel14, null);
		leftPane1.add(txtIncotermPlacePort, null);
		leftPane1.add(jLabel8, null);
		leftPane1.add(txtCarrier, null);
		leftPane1.add(jLabel15, null);
		leftPane1.add(txtCarrierAccount, null);
		topPane.add(leftPane, null);
		jPanel4.add(jPanel6, BorderLayout.CENTER);
		leftPane.add(lbStatus, null);
		leftPane.add(statusPane, null);
		leftPane.add(jLabel5, null);
		leftPane.add(txtLanguage, null);
		leftPane.add(jLabel4, null);
		leftPane.add(txtCurrency, null);
		leftPane.add(jLabel1, null);
		leftPane.add(txtTerms, null);
		// The company-unit label is created inline because nothing else refers to it.
		leftPane.add(new JLabel(WareHouseUtil.getString("OnLoanUIGeneralPane.CompanyUnit")));
		leftPane.add(txtCompanyUnit);
		add(lowerPane, BorderLayout.CENTER);
		// threePane sits in NORTH and keeps its preferred height, while the table pane added just
		// above fills the remaining space.
		add(threePane,  BorderLayout.NORTH);
		
		// Titles are set after the address panes have been added, and each one comes from its
		// sales-order text key.
		customerPane.setTitle(SalesUtil.getString("SalesOrderUIGeneralPane.CustomerTitle"));
		billToPane.setTitle(SalesUtil.getString("SalesOrderUIGeneralPane.BillToTitle"));
		shipToPane.setTitle(SalesUtil.getString("SalesOrderUIGeneralPane.ShipToTitle"));
		
		this.revalidate();
	}
	
	void btnIncoterm_actionPerformed(ActionEvent e){
		// An empty incoterm field does nothing. Any other text is passed unchanged as the incoterm
		// to show, with this panel given as the parent.
		if(!txtIncoterm.getText().equals("")){
			IncotermActionManager.showIncoterm(this, txtIncoterm.getText());
		}		
	}

}
