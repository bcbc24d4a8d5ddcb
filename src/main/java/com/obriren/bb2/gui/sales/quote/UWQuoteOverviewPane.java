/*
 * Shows and edits a quote's header: number, date, status, change order, review details, customer
 * reference, reference quote, valid-thru date, and customer, bill-to and ship-to IDs with their
 * names. The constructor picks the status choices from the quote's current status, lays out two
 * columns of label and field pairs, then fills the fields from the QuoteVO. Choosing a day count
 * sets the valid-thru date that many days after the quote date. beforeLeave checks the three
 * address IDs and then copies only the editable fields back onto the same QuoteVO.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.AddressBrowserAndPickPane;
import com.obriren.bb2.gui.swing.ChageOrderEditPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWQuoteOverviewPane extends JPanel implements UpdateStep {
	BorderLayout layout = new BorderLayout();

	JPanel leftPane = new JPanel();

	TableLayout leftPaneLayout = new TableLayout(10, 1);
	
	JLabel jLabel1 = new JLabel();

	JTextField txtQuoteNumber = new DisplayTextField(true);

	/**
	 * Fallback status box; the constructor swaps in a GeneralStatusComboBox for known statuses
	 * before init(), so the layout adds whichever box is current.
	 */
	JComboBox txtStatus = new JComboBox(new String[] {"OPEN", "CLOSED"});

	JLabel jLabel2 = new JLabel();

	JTextField txtQuoteDate = new JTextField();

	JLabel jLabel4 = new JLabel();

	JTextField txtCustomerRef = new JTextField();

	JLabel jLabel5 = new JLabel();

	JDatePicker txtValidThru = new JDatePicker();

	/**
	 * Day offsets offered for the valid-thru date; picking one overwrites any date chosen in the
	 * picker.
	 */
	JComboBox cbValidThruDays = new JComboBox(new Object[]{30, 60, 90});		

	AddressBrowserAndPickPane txtCustomerID = new AddressBrowserAndPickPane(
			true, Constant.CVAddressType.CUSTOMER);

	JTextField txtCustomerName = new JTextField();

	AddressBrowserAndPickPane txtBillToID = new AddressBrowserAndPickPane(
			true, Constant.CVAddressType.CUSTOMER);

	AddressBrowserAndPickPane txtShipToID = new AddressBrowserAndPickPane(
			true, Constant.CVAddressType.CUSTOMER);

	JLabel jLabel7 = new JLabel();

	JTextField txtBillToName = new JTextField();

	JLabel jLabel8 = new JLabel();

	JLabel jLabel9 = new JLabel();

	JLabel jLabel10 = new JLabel();

	JLabel jLabel11 = new JLabel();

	JLabel jLabel12 = new JLabel();

	JTextField txtShipToName = new JTextField();
	
	QuoteVO vo = null;
	
	JTextField txtReviewed = new JTextField();
	
	JLabel jLabel13 = new JLabel();
	
	JTextField txtReviewedBy = new JTextField();
	
	JLabel jLabel14 = new JLabel();
	
	ChageOrderEditPane txtCO = new ChageOrderEditPane();
	JLabel lbCO = new JLabel(SalesUtil.getString("UWQuoteOverviewPane.ChangeOrder"));
	GridLayout layout1 = new GridLayout(1, 2);	
	TableLayout layout2 = new TableLayout(10, 1);
	JPanel panel1 = new JPanel();
	JPanel	panel2 = new JPanel();
	JPanel panrl3 = new JPanel();
	JTextField txtRefQuote = new JTextField();
	
	/**
	 * The status comparisons ignore case: "NOT REVIEWED" offers NOT REVIEWED and CLOSED, while
	 * OPEN or CLOSED both offer OPEN and CLOSED. Any other status keeps the plain OPEN/CLOSED box.
	 * These swaps must happen before init() adds txtStatus to the panel.
	 */
	public UWQuoteOverviewPane(QuoteVO vo){
		
		this.vo = vo;
		if(vo.getStatus().equalsIgnoreCase("NOT REVIEWED"))
			txtStatus = new GeneralStatusComboBox( new String[] {"NOT REVIEWED", "CLOSED"});
		if(vo.getStatus().equalsIgnoreCase("OPEN"))
			txtStatus = new GeneralStatusComboBox( new String[] {"OPEN", "CLOSED"});
		if(vo.getStatus().equalsIgnoreCase("CLOSED"))
			txtStatus = new GeneralStatusComboBox( new String[] {"OPEN", "CLOSED"});
		// Any exception from building or filling the fields is printed and the pane is still
		// created, possibly with some fields left blank.
		try {
			init();
			if (vo != null) {
				txtBillToID.setText(vo.getBillToId());
				if (vo.getBillToAddressInfo() != null)
					txtBillToName.setText(vo.getBillToAddressInfo().getName());
				
				txtCustomerID.setText(vo.getCustomerId());
				if (vo.getCustomerAddressInfo() != null)
					txtCustomerName.setText(vo.getCustomerAddressInfo().getName());
				
				txtCustomerRef.setText(vo.getCustomerRefNumber());
				txtValidThru.setSelectedDate(vo.getValidThru());
				
				txtShipToID.setText(vo.getShipToId());				
				if (vo.getShipToAddressInfo() != null)
					txtShipToName.setText(vo.getShipToAddressInfo().getName());
				
				txtQuoteNumber.setText(vo.getQuoteNumber());				
				// Review time is shown as a local time string and the quote date as a local date
				// string; both fields are read-only and never written back.
				txtReviewed.setText(ClientUtil.getTimeLocalString(vo.getReviewed()));
				txtReviewedBy.setText(vo.getReviewedBy());
				txtQuoteDate.setText(ClientUtil.getDateLocalString(vo.getQuoteDate()));
				txtCO.setText(vo.getChangeOrder());
				txtCO.setCOComment(vo.getCoComments());		
				// The stored status is upper-cased so that, for example, "open" selects the "OPEN"
				// entry.
				txtStatus.setSelectedItem(vo.getStatus().toUpperCase());
				txtRefQuote.setText(vo.getSalesGroutQuoteNumber());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * panel1 splits the pane into two equal grid columns, panel2 and panrl3, which share one
	 * TableLayout instance. Each column is filled by adding a label and then its field, so rows
	 * are label and field pairs. The quote number, date, names and review fields are made
	 * read-only here.
	 */
	private void init() {
		panel1.setLayout(layout1);
		layout1.setHgap(10);
		panel2.setLayout(layout2);
		panrl3.setLayout(layout2);
		leftPane.setLayout(new BorderLayout());
		layout.setHgap(10);
		this.setLayout(layout);
		
		jLabel1.setText(SalesUtil.getString("UWQuoteOverviewPane.QTNumber"));

		txtQuoteNumber.setEditable(false);
		txtQuoteNumber.setText("");
		
		jLabel2.setText(SalesUtil.getString("UWQuoteOverviewPane.QTStatus"));	

		jLabel4.setText(SalesUtil.getString("UWQuoteOverviewPane.QTDate"));

		txtCustomerRef.setText("");

		jLabel5.setText(SalesUtil.getString("UWQuoteOverviewPane.CustomerRef"));

		txtCustomerID.setText("");

		txtCustomerName.setEditable(false);
		txtCustomerName.setText("");
	
		txtBillToID.setText("");

		txtShipToID.setText("");

		jLabel7.setText(SalesUtil.getString("UWQuoteOverviewPane.CustomerName"));

		txtBillToName.setEditable(false);
		txtBillToName.setText("");

		jLabel8.setText(SalesUtil.getString("UWQuoteOverviewPane.BillToID"));

		jLabel9.setText(SalesUtil.getString("UWQuoteOverviewPane.CustomerID"));

		jLabel10.setText(SalesUtil.getString("UWQuoteOverviewPane.ShipToID"));

		jLabel11.setText(SalesUtil.getString("UWQuoteOverviewPane.BillToName"));

		jLabel12.setText(SalesUtil.getString("UWQuoteOverviewPane.ShipToName"));

		txtShipToName.setEditable(false);
		txtShipToName.setText("");		
		txtReviewed.setText("");
		txtReviewed.setEditable(false);
		
		jLabel13.setText(SalesUtil.getString("UWQuoteGeneralPane.Reviewed"));
		txtReviewedBy.setText("");
		txtReviewedBy.setEditable(false);
		jLabel14.setText(SalesUtil.getString("UWQuoteGeneralPane.ReviewedBy"));
		txtQuoteDate.setEditable(false);
		this.add(leftPane, BorderLayout.CENTER);
		
		leftPane.add(panel1, java.awt.BorderLayout.CENTER);
		panel1.add(panel2);
		panel1.add(panrl3);
		
		panel2.add(jLabel1, null);
		panel2.add(txtQuoteNumber, null);
		panel2.add(jLabel4, null);
		panel2.add(txtQuoteDate, null);
		panel2.add(jLabel2, null);
		panel2.add(txtStatus, null);			
		panel2.add(lbCO, null);
		panel2.add(txtCO, null);
		panel2.add(jLabel13, null);
		panel2.add(txtReviewed, null);
		panel2.add(jLabel14, null);
		panel2.add(txtReviewedBy, null);
		panel2.add(jLabel5, null);
		panel2.add(txtCustomerRef, null);
		panel2.add(new JLabel(SalesUtil.getString("UWQuoteGeneralPane.RefQuote")), null);
		panel2.add(txtRefQuote, null);	
		// One row holding the date picker, a label and the day-count box at cells 0,0, 1,0 and
		// 2,0.
		JPanel validThruPane = new JPanel(new TableLayoutEx(new double[]{-1.0, -2.0, -1.0}, new double[]{-2.0},5,5));
		validThruPane.add(txtValidThru, "0,0");
		validThruPane.add(new JLabel(SalesUtil.getString("UWQuoteOverviewPane.ValidThruDays")), "1,0");
		validThruPane.add(cbValidThruDays, "2,0");
		panrl3.add(new JLabel(SalesUtil.getString("UWQuoteOverviewPane.ValidThru")), null);
		panrl3.add(validThruPane, null);
		panrl3.add(jLabel9, null);
		panrl3.add(txtCustomerID, null);
		panrl3.add(jLabel7, null);
		panrl3.add(txtCustomerName, null);
		panrl3.add(jLabel8, null);
		panrl3.add(txtBillToID, null);
		panrl3.add(jLabel11, null);
		panrl3.add(txtBillToName, null);
		panrl3.add(jLabel10, null);
		panrl3.add(txtShipToID, null);
		panrl3.add(jLabel12, null);
		panrl3.add(txtShipToName, null);
		// Marks as required the bill-to, customer and ship-to labels, the three IDs that
		// beforeLeave checks.
		ClientUtil.setRequisiteLabel(jLabel8);
		ClientUtil.setRequisiteLabel(jLabel9);
		ClientUtil.setRequisiteLabel(jLabel10);
		// The selected Integer is read back through its string form and vo's quote date is read
		// when the event fires; choosing 60 sets the picker to BB2Util.getDateAfter(quoteDate,
		// 60).
		this.cbValidThruDays.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				txtValidThru.setSelectedDate(BB2Util.getDateAfter(vo.getQuoteDate(), 
						Integer.valueOf(cbValidThruDays.getSelectedItem().toString()).intValue()));
			}
		});
	}

	public void afterActive() {
		

	}

	/**
	 * Cancelling proceeds only when the user answers yes to the warning dialog; any other answer
	 * keeps the pane open.
	 */
	public boolean beforeCancel() {		
		int answer = CommonUI.showCancelWarningMessage(this);
		if (answer == JOptionPane.YES_OPTION)
			return true;
		else
			return false;
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		return SalesUtil.getString("UWQuoteOverviewPane.HeaderDescription", vo.getQuoteNumber());
	}

	public String getTitle() {
		return SalesUtil.getString("UWQuoteOverviewPane.ReturnText");
	}

	public void doHelp() {
		

	}

	public boolean isCancelable() {
		
		return true;
	}

	public boolean isFinishable() {
		
		return true;
	}

	/**
	 * Trims the text fields first, then checks bill-to, customer and ship-to in that order. Each
	 * check gets vo, the ID field, its property name and the matching name field. The first failed
	 * check returns false before any field is copied. After all three pass, status, customer
	 * reference, valid-thru date, change order text and comment, and reference quote number are
	 * written onto vo.
	 */
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		if(vo != null){
			if(!CVAddressActionManager.checkName(this, "BillTo", txtBillToID.getTxtTextField(), true, vo, "billToId", txtBillToName))
				return false;
			if(!CVAddressActionManager.checkName(this, "Customer", txtCustomerID.getTxtTextField(), true, vo, "customerId", txtCustomerName))
				return false;
			if(!CVAddressActionManager.checkName(this, "ShipTo", txtShipToID.getTxtTextField(), true, vo, "shipToId", txtShipToName))
				return false;
			
			vo.setStatus(txtStatus.getSelectedItem().toString());
			vo.setCustomerRefNumber(txtCustomerRef.getText());
			vo.setValidThru(txtValidThru.getSelectedDate());
			vo.setChangeOrder(txtCO.getText());				
			vo.setCoComments(txtCO.getCOComment());
			vo.setSalesGroutQuoteNumber(txtRefQuote.getText());
		}			
		return true;
	}
}
