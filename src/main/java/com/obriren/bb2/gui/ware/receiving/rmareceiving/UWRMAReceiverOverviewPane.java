/*
 * Form for the header of an RMA receiver: receiver and RMA numbers, dates, change order, customer,
 * bill-to and ship-to addresses, and the customer's invoice/DM and shipper details. The
 * constructor lays out the form and then copies values from the RMAReceiverVO. beforeLeave checks
 * the three address IDs through CVAddressActionManager.checkName and writes the fields back into
 * the VO. When a MakeCreditMemoAgent was supplied, beforeLeave also copies the invoice number,
 * total and date into it, and the agent's presence also chooses the help key. The panels and
 * labels declared after the methods are still created before the constructor body runs, because
 * Java runs all field initializers first.
 */
package com.obriren.bb2.gui.ware.receiving.rmareceiving;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.MakeCreditMemoAgent;
import com.obriren.bb2.common.RMAReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.AddressBrowserAndPickPane;
import com.obriren.bb2.gui.swing.ChageOrderEditPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.browserpane.POBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWRMAReceiverOverviewPane extends JPanel implements UpdateStep, HelpTarget {

	BorderLayout layout = new BorderLayout();
	JPanel leftPane = new JPanel();
	BorderLayout leftPaneLayout = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	DisplayTextField txtReceiverNumber = new DisplayTextField(true);
	/**
	 * The status choice is limited to the two listed values. The constructor selects the VO's
	 * status among them.
	 */
	GeneralStatusComboBox txtReceiverStatus = new GeneralStatusComboBox(new String[] { "RECEIVED", "CLOSED" });
	JLabel jLabel2 = new JLabel();
	ChageOrderEditPane txtChangeOrder = new ChageOrderEditPane();
	JLabel jLabel3 = new JLabel();
	JDatePicker txtDate = new JDatePicker();
	JLabel jLabel4 = new JLabel();
	POBrowserPane txtPONumber = new POBrowserPane();
	/**
	 * The customer picker looks up customer addresses, while the bill-to and ship-to pickers look
	 * up department addresses.
	 */
	AddressBrowserAndPickPane txtCustomerID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.CUSTOMER);
	DisplayTextField txtCustomerName = new DisplayTextField();
	AddressBrowserAndPickPane txtBillToID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.DEPARTMENT);
	DisplayTextField txtBillToName = new DisplayTextField();
	AddressBrowserAndPickPane txtShipToID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.DEPARTMENT);
	DisplayTextField txtShipToName = new DisplayTextField();
	JLabel jLabel6 = new JLabel();
	NumberTextField txtVendorInvoiceTotal = new NumberTextField();
	JLabel jLabel7 = new JLabel();
	JTextField txtVendorInvoiceNumber = new JTextField();
	JLabel jLabel10 = new JLabel();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel12 = new JLabel();
	JLabel lbVendorShipDate = new JLabel(WareHouseUtil.getString("RMAReceiverUIGeneralPane.CustomerShipDate"));
	JDatePicker txtVendorShipDate = new JDatePicker();
	JDatePicker txtVendorInvoiceDate = new JDatePicker();
	RMAReceiverVO vo = null;
	MakeCreditMemoAgent agent = null;
	JLabel jLabel5 = new JLabel();
	JTextField txtVendorShipperNumber = new JTextField();
	JDatePicker txtDateReceived = new JDatePicker();
	JLabel jLabel13 = new JLabel();
	JTextField txtReceivedBy = new JTextField();
	JLabel jLabel14 = new JLabel();

	public UWRMAReceiverOverviewPane(RMAReceiverVO vo) {
		// A null agent gives the "UpdateRMAReceiverOverview" help key, and beforeLeave then copies
		// nothing to an agent.
		this(vo, (MakeCreditMemoAgent) null);
	}

	public UWRMAReceiverOverviewPane(RMAReceiverVO vo, MakeCreditMemoAgent agent) {

		// jbInit runs before vo is stored, and it clears the invoice date. With a null vo the form
		// keeps those defaults.
		this.jbInit();
		this.vo = vo;
		this.agent = agent;
		if (vo != null) {
			txtCustomerID.setText(vo.getCustID());
			// Each ID is set unconditionally, but its name field is filled only when the matching
			// address info is present.
			if (vo.getCustomerAddressInfo() != null) {
				txtCustomerName.setText(vo.getCustomerAddressInfo().getName());
			}
			txtBillToID.setText(vo.getBillToId());
			if (vo.getBillToInfo() != null) {
				txtBillToName.setText(vo.getBillToInfo().getName());
			}
			txtShipToID.setText(vo.getShipToId());
			if (vo.getShipToInfo() != null) {
				txtShipToName.setText(vo.getShipToInfo().getName());
			}
			txtVendorInvoiceNumber.setText(vo.getCustomerDm());
			// The PO browser field is used to hold the RMA number.
			txtPONumber.setText(vo.getRmaNumber());
			txtChangeOrder.setText(vo.getChangeOrder());
			txtChangeOrder.setCOComment(vo.getCoComments());
			txtVendorInvoiceTotal.setText(vo.getCustomerDmTotal());
			txtVendorInvoiceDate.setSelectedDate(vo.getCustomerDmDate());
			txtReceiverNumber.setText(vo.getReceiverNumber());
			// txtDate and txtDateReceived are both loaded from the VO's received date.
			txtDate.setSelectedDate(vo.getDateReceived());
			txtReceiverStatus.setSelectedItem(vo.getStatus());
			txtVendorShipperNumber.setText(vo.getCustomerShipper());
			txtDateReceived.setSelectedDate(vo.getDateReceived());
			txtReceivedBy.setText(vo.getReceivedBy());
			txtVendorShipDate.setSelectedDate(vo.getCustomerShipperDate());

			// set editable
			txtVendorInvoiceNumber.setEditable(true);
			// After loading, the five customer-side invoice and shipper fields are made editable.
			// The invoice number field is already editable from jbInit.
			txtVendorInvoiceTotal.setEditable(true);
			txtVendorInvoiceDate.setEditable(true);
			txtVendorShipperNumber.setEditable(true);
			txtVendorShipDate.setEditable(true);

		}
	}

	public String getHelpKey() {
		// The help key depends on whether the pane is being used to make a credit memo (agent
		// present) or to update a receiver.
		if (agent == null) {
			return "UpdateRMAReceiverOverview";
		} else {
			return "MakeCMFromRMAReceiver";
		}
	}

	private void jbInit() {

		JLabel lbCustomerName = new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.CustomerName"));
		JLabel lbBillToName = new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.BillToName"));
		JLabel lbShipToName = new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.ShipToName"));

		// panel2 is a one-row, two-column grid with a 10-pixel gap. panel3 fills the left column
		// and panel4 the right.
		panel2.setLayout(lanyou2);
		lanyou2.setHgap(10);
		panel3.setLayout(layout3);
		// panel3 and panel4 share the same TableLayout instance.
		panel4.setLayout(layout3);
		txtVendorInvoiceDate.setSelectedDate(null);

		this.setLayout(layout);
		leftPane.setLayout(leftPaneLayout);
		jLabel1.setText(WareHouseUtil.getString("RMAReceiverUIGeneralPane.RMAReceiver"));
		jLabel2.setText(WareHouseUtil.getString("UWReceiverOverviewPane.ReceiverStatus"));
		jLabel3.setText(WareHouseUtil.getString("UWReceiverOverviewPane.ChangeOrder"));
		jLabel4.setText(WareHouseUtil.getString("UWReceiverOverviewPane.Date"));
		jLabel6.setText(WareHouseUtil.getString("RMAReceiverUIGeneralPane.RMA"));
		jLabel7.setText(WareHouseUtil.getString("UWReceiverOverviewPane.CustomerName"));
		txtVendorInvoiceNumber.setEditable(true);
		jLabel10.setText(WareHouseUtil.getString("RMAReceiverUIGeneralPane.CustomerInvoiceDMTotal"));
		jLabel11.setText(WareHouseUtil.getString("RMAReceiverUIGeneralPane.CustomerInvoiceDM"));
		jLabel12.setText(WareHouseUtil.getString("RMAReceiverUIGeneralPane.CustomerInvoiceDMdate"));
		jLabel5.setText(WareHouseUtil.getString("RMAReceiverUIGeneralPane.CustomerShipper"));
		// The received date and received-by fields are read-only, so they only show what the
		// constructor loaded.
		txtDateReceived.setEditable(false);
		jLabel13.setText(WareHouseUtil.getString("UWReceiverGeneralPane.DateReceived"));
		txtReceivedBy.setEditable(false);
		jLabel14.setText(WareHouseUtil.getString("UWReceiverGeneralPane.ReceivedBy"));
		this.add(leftPane, BorderLayout.CENTER);

		leftPane.add(panel2, BorderLayout.CENTER);
		panel2.add(panel3);
		panel2.add(panel4);
		// Components are added as alternating label/field pairs, and the order here is their
		// display order within each panel.
		panel3.add(jLabel1, null);
		panel3.add(txtReceiverNumber, null);
		panel3.add(jLabel6, null);
		panel3.add(txtPONumber, null);
		panel3.add(jLabel4, null);
		panel3.add(txtDate, null);
		panel3.add(jLabel3, null);
		panel3.add(txtChangeOrder, null);
		panel3.add(lbCustomerID, null);
		panel3.add(txtCustomerID, null);
		panel3.add(lbCustomerName, null);
		panel3.add(txtCustomerName, null);
		panel3.add(lbBillToID, null);
		panel3.add(txtBillToID, null);
		panel3.add(lbBillToName, null);
		panel3.add(txtBillToName, null);
		panel3.add(lbShipToID, null);
		panel3.add(txtShipToID, null);
		panel3.add(lbShipToName, null);
		panel3.add(txtShipToName, null);
		panel4.add(jLabel11, null);
		panel4.add(txtVendorInvoiceNumber, null);
		panel4.add(jLabel10, null);
		panel4.add(txtVendorInvoiceTotal, null);
		panel4.add(jLabel12, null);
		panel4.add(txtVendorInvoiceDate, null);
		panel4.add(jLabel5, null);
		panel4.add(txtVendorShipperNumber, null);
		panel4.add(lbVendorShipDate, null);
		panel4.add(txtVendorShipDate, null);
		panel4.add(jLabel13, null);
		panel4.add(txtDateReceived, null);
		panel4.add(jLabel2, null);
		panel4.add(txtReceiverStatus, null);
		panel4.add(jLabel14, null);
		panel4.add(txtReceivedBy, null);
	}

	public void afterActive() {
	}

	public boolean beforeCancel() {
		// Returns true only when the user answers YES to the cancel warning.
		int answer = CommonUI.showCancelWarningMessage(this);
		if (answer == JOptionPane.YES_OPTION) {
			return true;
		}
		return false;
	}

	public boolean beforeFinish() {

		return true;
	}

	public String getDescription() {

		// The description text is formatted with the receiver number.
		return WareHouseUtil.getString("UWReceiverOverviewPane.Description", vo.getReceiverNumber());
	}

	public String getTitle() {

		return WareHouseUtil.getString("UWReceiverOverviewPane.ReturnText");
	}

	public void doHelp() {
	}

	public boolean isCancelable() {

		return true;
	}

	public boolean isFinishable() {

		return true;
	}

	public boolean beforeLeave() {

		// Text fields are trimmed before validation so that stray spaces do not affect the ID
		// checks or the stored values.
		ClientUtil.trimWindowTextFields(this);
		if (vo != null) {
			// Bill-to, customer and ship-to are checked in that order. The || chain stops at the
			// first failed check and returns false before any VO field is written. Each check gets
			// the VO, the matching property name and the name field.
			if (!CVAddressActionManager.checkName(this, WareHouseUtil.getString("UWInvoiceOverviewPane.BillTo"), txtBillToID.getTxtTextField(), true, vo, "billToId", txtBillToName)
					|| !CVAddressActionManager.checkName(this, WareHouseUtil.getString("UWInvoiceOverviewPane.Customer"), txtCustomerID.getTxtTextField(), true, vo, "custID", txtCustomerName)
					|| !CVAddressActionManager.checkName(this, WareHouseUtil.getString("UWInvoiceOverviewPane.ShipTo"), txtShipToID.getTxtTextField(), true, vo, "shipToId", txtShipToName)) {
				return false;
			}

			vo.setChangeOrder(txtChangeOrder.getText());
			vo.setCoComments(txtChangeOrder.getCOComment());
			// Sets the received date from txtDate. It is assigned again further down.
			vo.setDateReceived(txtDate.getSelectedDate());
			vo.setBillToId(txtBillToID.getTxtTextField().getText());
			vo.setCustID(txtCustomerID.getTxtTextField().getText());
			vo.setShipToId(txtShipToID.getTxtTextField().getText());
			vo.setCustomerDm(txtVendorInvoiceNumber.getText());
			vo.setCustomerDmDate(txtVendorInvoiceDate.getSelectedDate());
			vo.setCustomerDmTotal(txtVendorInvoiceTotal.getTextNumberZero());
			vo.setCustomerShipperDate(txtVendorShipDate.getSelectedDate());
			vo.setCustomerShipper(txtVendorShipperNumber.getText());
			// This second assignment overwrites the one from txtDate, so the stored received date
			// is the value of the read-only txtDateReceived field.
			vo.setDateReceived(txtDateReceived.getSelectedDate());
			// A missing status selection is stored as an empty string.
			vo.setStatus(txtReceiverStatus.getSelectedItem() == null ? "" : txtReceiverStatus.getSelectedItem().toString());
		}
		// The agent is updated outside the vo check, so it receives the invoice values even when
		// vo is null.
		if (agent != null) {
			agent.setCustomerInvoiceNumber(txtVendorInvoiceNumber.getText());
			agent.setCustomerInvoiceTotal(txtVendorInvoiceTotal.getTextNumberZero());
			agent.setCustomerInvoiceDate(txtVendorInvoiceDate.getSelectedDate());
		}

		return true;
	}

	/**
	 * Although declared after the methods, these fields are created before the constructor body
	 * runs, so jbInit can use them.
	 */
	JLabel lbCustomerID = new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.CustomerID"));
	JLabel lbBillToID = new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.BillToID"));
	JLabel lbShipToID = new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.ShipToID"));
	JPanel panel2 = new JPanel();
	JPanel panel3 = new JPanel();
	JPanel panel4 = new JPanel();
	GridLayout lanyou2 = new GridLayout( 1, 2 );
	TableLayout layout3 = new TableLayout( 10, 0 );
}
