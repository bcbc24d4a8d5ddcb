/*
 * Shows one proforma invoice as a wizard step with a two-column form: the left column holds the PF
 * number, ship date, status, reviewed date and user, and customer PO; the right column holds the
 * customer, bill-to, ship-to and ship-from IDs with their names. The constructor narrows the
 * status choices to match the invoice's current status, builds the layout, then copies the
 * invoice's values into the fields. When the step is left, the four address IDs are checked. Only
 * if all four pass are the status, customer PO and ship date written back into the same invoice
 * object passed to the constructor.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.ProformaInvoiceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.AddressBrowserAndPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Description: this pane is used to edit invoicing status, customer po, customer, bill to, ship to.
 */
public class UWInvoiceOverviewPane extends JPanel implements UpdateStep{
	ProformaInvoiceVO vo = null;
	BorderLayout layout = new BorderLayout();
	JPanel leftPane = new JPanel();
	BorderLayout leftPaneLayout = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JTextField txtPFNumber = new DisplayTextField(true);
	/**
	 * Starts with all four statuses; the constructor swaps in a two-item model for each recognised
	 * current status, so a status matching none of the branches keeps all four.
	 */
	GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[]{"NOT REVIEWED","OPEN","CLOSED", "SHIPPED"});
	JLabel jLabel2 = new JLabel();
	JDatePicker txtDateShipped = new JDatePicker();
	JLabel jLabel4 = new JLabel();
	JTextField txtCustomerPO = new JTextField();
	JLabel jLabel5 = new JLabel();
	AddressBrowserAndPickPane txtCustomerID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.CUSTOMER);
	JTextField txtCustomerName = new JTextField();
	AddressBrowserAndPickPane txtBillToID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.CUSTOMER);
	AddressBrowserAndPickPane txtShipToID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.CUSTOMER);
	JLabel jLabel7 = new JLabel();
	JTextField txtBillToName = new JTextField();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel12 = new JLabel();
	JTextField txtShipToName = new JTextField();
	CustomerVendorAddressVO cv = null;
	JTextField txtReviewed = new JTextField();
	JLabel jLabel13 = new JLabel();
	JTextField txtReviewedBy = new JTextField();
	JLabel jLabel14 = new JLabel();
	JPanel panel1 = new JPanel();
	JPanel pangl2 = new JPanel();
	JPanel panel3 = new JPanel();
	GridLayout layout1 = new GridLayout(1,2);
	TableLayout layout2 = new TableLayout(10,0);
	JLabel lbShipFromID = new JLabel(WareHouseUtil.getString("UWInvoiceOverviewPane.ShipFromID"));
	/**
	 * Ship-from picks a DEPARTMENT address, while customer, bill-to and ship-to pick CUSTOMER
	 * addresses.
	 */
	AddressBrowserAndPickPane txtShipFromID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.DEPARTMENT);    	
	JLabel lbShipFromName = new JLabel(WareHouseUtil.getString("UWInvoiceOverviewPane.ShipFromName"));
	JTextField txtShipFromName = new DisplayTextField();

	public UWInvoiceOverviewPane(ProformaInvoiceVO vo) {		
		this.vo = vo;
		// Limits where the status may move: NOT REVIEWED offers itself or CLOSED, OPEN and CLOSED
		// both offer OPEN or CLOSED, and SHIPPED offers itself or CLOSED. For example, an OPEN
		// invoice can only stay open or be closed.
		if(vo.getStatus().equalsIgnoreCase("NOT REVIEWED"))
			this.txtStatus.setModel(new DefaultComboBoxModel<String>(new String[]{"NOT REVIEWED","CLOSED"}));
		else if(vo.getStatus().equalsIgnoreCase("OPEN"))
			this.txtStatus.setModel(new DefaultComboBoxModel<String>(new String[]{"OPEN","CLOSED"}));
		else if(vo.getStatus().equalsIgnoreCase("CLOSED"))
			this.txtStatus.setModel(new DefaultComboBoxModel<String>(new String[]{"OPEN","CLOSED"}));
		else if(vo.getStatus().equals("SHIPPED"))
			this.txtStatus.setModel(new DefaultComboBoxModel<String>(new String[]{"SHIPPED","CLOSED"}));
		try {
			// init must run before the values are copied because it sets the text fields to empty
			// strings, which would wipe anything filled in earlier.
			init();
			if(vo!=null){
				txtStatus.setSelectedItem(vo.getStatus());
				txtBillToID.setText(vo.getBillTo());
				// Name fields are filled only when the address info is present; otherwise they
				// keep the empty text that init gave them.
				if(vo.getBillToAddressInfo()!=null)
					txtBillToName.setText(vo.getBillToAddressInfo().getName());

				txtCustomerID.setText(vo.getCustomerId());
				if(vo.getCustomerAddressInfo()!=null)
					txtCustomerName.setText(vo.getCustomerAddressInfo().getName());

				txtCustomerPO.setText(vo.getCustomerPO());

				txtShipToID.setText(vo.getShipTo());
				if(vo.getShipToAddressInfo()!=null)
					txtShipToName.setText(vo.getShipToAddressInfo().getName());

				txtShipFromID.setText(vo.getShipFromId());
				if(vo.getShipFromAddressInfo()!=null)
					txtShipFromName.setText(vo.getShipFromAddressInfo().getName());

				txtPFNumber.setText(vo.getPfInvoiceNumber());
				// The Reviewed field shows the invoiced date formatted as local time, and Reviewed
				// By shows the invoiced-by user.
				txtReviewed.setText(ClientUtil.getTimeLocalString(vo.getInvoicedDate()));
				txtReviewedBy.setText(vo.getInvoicedBy());
				txtDateShipped.setSelectedDate(vo.getDateShipped());
			}
		} catch(Exception ex) {
			// A failure while building or filling is only printed, so the pane is still created,
			// possibly with some fields left empty.
			ex.printStackTrace();
		}
	}

	private void init() {
		// panel1 is a one-row, two-column grid with a 10 pixel gap; its left cell holds the
		// document fields and its right cell the address fields.
		panel1.setLayout(layout1);
		layout1.setHgap(10);
		pangl2.setLayout(layout2);
		panel3.setLayout(layout2);
		this.setLayout(layout);
		leftPane.setLayout(leftPaneLayout);
		jLabel1.setText(WareHouseUtil.getString("UWInvoiceOverviewPane.PFSHIPPER")); //$NON-NLS-1$
		txtPFNumber.setEditable(false);
		txtPFNumber.setText(""); //$NON-NLS-1$
		jLabel2.setText(WareHouseUtil.getString("UWInvoiceOverviewPane.Status")); //$NON-NLS-1$
		jLabel4.setText(WareHouseUtil.getString("UWInvoiceOverviewPane.DateShipped")); //$NON-NLS-1$
		txtCustomerPO.setText(""); //$NON-NLS-1$
		jLabel5.setText(SalesUtil.getString("UWSalesOrderOverviewPane.CustomerPO")); //$NON-NLS-1$
		txtCustomerID.setText(""); //$NON-NLS-1$
		txtCustomerName.setEditable(false);
		txtCustomerName.setText(""); //$NON-NLS-1$
		txtBillToID.setText(""); //$NON-NLS-1$
		txtShipToID.setText(""); //$NON-NLS-1$
		jLabel7.setText(SalesUtil.getString("UWSalesOrderOverviewPane.CustomerName")); //$NON-NLS-1$
		txtBillToName.setEditable(false);
		txtBillToName.setText(""); //$NON-NLS-1$
		jLabel8.setText(SalesUtil.getString("UWSalesOrderOverviewPane.BillToID")); //$NON-NLS-1$
		jLabel9.setText(SalesUtil.getString("UWSalesOrderOverviewPane.CustomerID")); //$NON-NLS-1$
		jLabel10.setText(SalesUtil.getString("UWSalesOrderOverviewPane.ShipToID")); //$NON-NLS-1$
		jLabel11.setText(SalesUtil.getString("UWSalesOrderOverviewPane.BillToName")); //$NON-NLS-1$
		jLabel12.setText(SalesUtil.getString("UWSalesOrderOverviewPane.ShipToName")); //$NON-NLS-1$
		txtShipToName.setEditable(false);
		txtShipToName.setText(""); //$NON-NLS-1$
		txtReviewed.setText(""); //$NON-NLS-1$
		txtReviewed.setEditable(false);
		jLabel13.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Reviewed")); //$NON-NLS-1$
		txtReviewedBy.setText(""); //$NON-NLS-1$
		txtReviewedBy.setEditable(false);
		jLabel14.setText(SalesUtil.getString("UWSalesOrderGeneralPane.ReviewedBy")); //$NON-NLS-1$
		this.add(leftPane,  java.awt.BorderLayout.CENTER);
		leftPane.add(panel1,  java.awt.BorderLayout.CENTER);
		panel1.add(pangl2);
		panel1.add(panel3);
		pangl2.add(jLabel1, null);
		pangl2.add(txtPFNumber, null);

		pangl2.add(jLabel4, null);
		pangl2.add(txtDateShipped, null);
		pangl2.add(jLabel2, null);
		pangl2.add(txtStatus, null);

		pangl2.add(jLabel13, null);
		pangl2.add(txtReviewed, null);
		pangl2.add(jLabel14, null);
		pangl2.add(txtReviewedBy, null);

		pangl2.add(jLabel5, null);
		pangl2.add(txtCustomerPO, null);

		panel3.add(jLabel9, null);
		panel3.add(txtCustomerID, null);
		panel3.add(jLabel7, null);
		panel3.add(txtCustomerName, null);
		panel3.add(jLabel8, null);
		panel3.add(txtBillToID, null);
		panel3.add(jLabel11, null);
		panel3.add(txtBillToName, null);

		panel3.add(jLabel10, null);
		panel3.add(txtShipToID, null);
		panel3.add(jLabel12, null);
		panel3.add(txtShipToName, null);

		panel3.add(lbShipFromID, null);
		panel3.add(txtShipFromID, null);
		panel3.add(lbShipFromName, null);
		panel3.add(txtShipFromName, null);

		// The four labels flagged here belong to the same four ID fields that beforeLeave checks.
		ClientUtil.setRequisiteLabel(jLabel9);
		ClientUtil.setRequisiteLabel(jLabel8); 
		ClientUtil.setRequisiteLabel(jLabel10);
		ClientUtil.setRequisiteLabel(lbShipFromID);
	}

	@Override
	public void afterActive() {
	}

	@Override
	public boolean beforeCancel() {
		// Cancel goes ahead only when the user answers YES to the warning; any other answer keeps
		// the step open.
		int answer = CommonUI.showCancelWarningMessage(this);	
		if(answer==JOptionPane.YES_OPTION)
			return true;
		else
			return false;
	}

	@Override
	public boolean beforeFinish() {
		return true;
	}

	@Override
	public String getDescription() {
		// Builds the text from the localized prefix, then the PF number, then a closing quote and
		// a period.
		return WareHouseUtil.getString("UWInvoiceOverviewPane.ProformaOverviewof")+vo.getPfInvoiceNumber()+"'."; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public String getTitle() {
		return WareHouseUtil.getString("UWInvoiceOverviewPane.ProformaOverview"); //$NON-NLS-1$
	}

	@Override
	public void doHelp() {
	}

	@Override
	public boolean isCancelable() {
		return true;
	}

	@Override
	public boolean isFinishable() {
		return true;
	}

	@Override
	public boolean beforeLeave() {
		// Text fields are trimmed first, so the ID checks and the copied customer PO see values
		// without surrounding spaces.
		ClientUtil.trimWindowTextFields(this);
		if(vo!=null){
			// The checks run in the order customer, bill-to, ship-to, ship-from. The || stops at
			// the first failing check and returns false before anything is written to the invoice,
			// so the user stays on this step. Each check is given the invoice and the name of its
			// property.
			if(!CVAddressActionManager.checkName(this, WareHouseUtil.getString("UWInvoiceOverviewPane.Customer"), 
					txtCustomerID.getTxtTextField(), true, vo, "customerId",txtCustomerName) //$NON-NLS-1$
					|| !CVAddressActionManager.checkName(this, WareHouseUtil.getString("UWInvoiceOverviewPane.BillTo"), txtBillToID.getTxtTextField(), true, vo, "billTo",txtBillToName) //$NON-NLS-1$
					|| !CVAddressActionManager.checkName(this, WareHouseUtil.getString("UWInvoiceOverviewPane.ShipTo"), txtShipToID.getTxtTextField(), true, vo, "shipTo", txtShipToName) //$NON-NLS-1$
					|| !CVAddressActionManager.checkName(this, WareHouseUtil.getString("UWInvoiceOverviewPane.ShipFrom"), txtShipFromID.getTxtTextField(), true, vo, "shipFromId", txtShipFromName))
				return false;
			// Only status, customer PO and ship date are copied back here; the PF number, reviewed
			// date and reviewed-by fields are display-only.
			vo.setStatus(txtStatus.getSelectedItem().toString());
			vo.setCustomerPO(txtCustomerPO.getText());
			vo.setDateShipped(txtDateShipped.getSelectedDate());
		}
		return true;
	}
}
