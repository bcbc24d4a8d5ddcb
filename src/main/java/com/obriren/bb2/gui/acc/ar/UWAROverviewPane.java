/*
 * Shows and edits the header of an accounts-receivable invoice as one step of a multi-step update.
 * It covers the invoice number, status, change order, date, customer PO, sales order, and the
 * customer, bill-to and ship-to IDs with their names. The constructor lays out three side-by-side
 * columns, fills them from the record and remembers the three loaded IDs. beforeLeave trims,
 * uppercases and compares each ID with the remembered one. Only when an ID differs, ignoring case,
 * does it store the new ID in the record and look its name up again. Status, change order, its
 * comment and the customer PO are always written back.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserAndPickPane;
import com.obriren.bb2.gui.swing.ChageOrderEditPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.browserpane.SOBrowserPane;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWAROverviewPane extends JPanel implements UpdateStep {
	GridLayout layout = new GridLayout();

	JPanel leftPane = new JPanel();

	JPanel rightPane = new JPanel();
	
	JPanel rightPane2 = new JPanel();
	
	TableLayout leftPaneLayout = new TableLayout(5,0);
	
	TableLayout rightPaneLayout = new TableLayout(5,0);
		
	JLabel jLabel1 = new JLabel();

	/**
	 * A fixed list; selecting a stored status outside it leaves the non-editable box's selection
	 * unchanged.
	 */
	JComboBox txtStatus = new JComboBox(new String[]{"OPEN","CLOSED"});

	JLabel jLabel2 = new JLabel();

	ChageOrderEditPane txtChangeOrder = new ChageOrderEditPane();

	JLabel jLabel3 = new JLabel();

	JTextField txtARDate = new DisplayTextField();

	JLabel jLabel4 = new JLabel();

	JTextField txtCustomerPO = new JTextField();

	JLabel jLabel5 = new JLabel();

	SOBrowserPane txtSONumber = new SOBrowserPane();

	JLabel jLabel6 = new JLabel();

	AddressBrowserAndPickPane txtCustomerID = new AddressBrowserAndPickPane(1,Constant.CVAddressType.CUSTOMER);

	JTextField txtCustomerName = new JTextField();

	AddressBrowserAndPickPane txtBillToID = new AddressBrowserAndPickPane(true,Constant.CVAddressType.CUSTOMER);

	AddressBrowserAndPickPane txtShipToID = new AddressBrowserAndPickPane(true,Constant.CVAddressType.CUSTOMER);

	JLabel jLabel7 = new JLabel();

	JTextField txtBillToName = new JTextField();

	JLabel jLabel8 = new JLabel();

	JLabel jLabel9 = new JLabel();
	
	JLabel jLabel10 = new JLabel();
	
	JLabel jLabel11 = new JLabel();
	
	JLabel jLabel12 = new JLabel();
	
	JTextField txtARNumber = new DisplayTextField();

	JTextField txtShipToName = new JTextField();
	
	AccountsReceivableVO vo = null;
	
	/**
	 * These three hold the last loaded or saved IDs; beforeLeave compares the typed IDs against
	 * them to decide whether to write and look up a name.
	 */
	private String customerId;
	
	private String billToId;
	
	private String shipToId;
	
	public UWAROverviewPane(AccountsReceivableVO vo) {
		super();
		// Any exception from layout or loading is printed and swallowed, so the pane is still
		// created, possibly only partly filled.
		try {
			init();
			this.vo=vo;
			if (vo!=null){
				txtBillToID.setText(vo.getBillTo());
				billToId=vo.getBillTo();
				// Name fields are filled only when address info is present; otherwise they stay
				// empty.
				if (vo.getBillToAddressInfo()!=null){
					txtBillToName.setText(vo.getBillToAddressInfo().getName());
				}
				txtCustomerID.setText(vo.getCustomerId());
				if (vo.getCustomerAddressInfo()!=null){
					txtCustomerName.setText(vo.getCustomerAddressInfo().getName());
				}
				txtCustomerPO.setText(vo.getCustomerPoNumber());
				customerId=vo.getCustomerId();
				txtSONumber.setText(vo.getSalesOrderNumber());
				txtChangeOrder.setText(vo.getChangeOrder());
				txtChangeOrder.setCOComment(vo.getCoComments());
				txtShipToID.setText(vo.getShipTo());
				shipToId=vo.getShipTo();
				if (vo.getShipToAddressInfo()!=null){
					txtShipToName.setText(vo.getShipToAddressInfo().getName());
				}
				txtARNumber.setText(vo.getInvoiceNumber());
				// The date is shown as a localized string only; beforeLeave never writes it back.
				txtARDate.setText(ClientUtil.getDateLocalString(vo.getDateInvoiced()));				
				txtStatus.setSelectedItem(vo.getStatus());				
			}
		} catch(Exception ex) {
			ex.printStackTrace();

		}
	}

	private void init() {

		// The three sub-panels added below sit side by side with a 10-pixel gap between them.
		layout.setColumns(3);
		layout.setHgap(10);
		this.setLayout(layout);

		leftPane.setLayout(leftPaneLayout);
		rightPane.setLayout(rightPaneLayout);
		rightPane2.setLayout(rightPaneLayout);
		
		
		jLabel1.setText(AccountingUtil
				.getString("UWAROverviewPane.ARNumber"));
		txtARNumber.setEditable(false);
		jLabel2.setText(AccountingUtil
				.getString("UWAROverviewPane.ARStatus"));
		jLabel3.setText(AccountingUtil
				.getString("UWAROverviewPane.ChangeOrder"));
		jLabel4.setText(AccountingUtil
				.getString("UWAROverviewPane.ARDate"));
		jLabel5.setText(AccountingUtil
				.getString("UWAROverviewPane.CustomerPO"));
		jLabel6.setText(AccountingUtil
				.getString("UWAROverviewPane.SONumber"));
		txtCustomerName.setEditable(false);
		jLabel7.setText(AccountingUtil
				.getString("UWAROverviewPane.CustomerName"));
		txtBillToName.setEditable(false);
		jLabel8.setText(AccountingUtil
				.getString("UWAROverviewPane.BillToID"));
		jLabel9.setText(AccountingUtil
				.getString("UWAROverviewPane.CustomerID"));
		jLabel10.setText(AccountingUtil
				.getString("UWAROverviewPane.ShipToID"));
		jLabel11.setText(AccountingUtil
				.getString("UWAROverviewPane.BillToName"));
		jLabel12.setText(AccountingUtil
				.getString("UWAROverviewPane.ShipToName"));
		txtShipToName.setEditable(false);
				
		// The left column holds invoice number, status, change order and date; the middle holds
		// PO, sales order and customer; the right holds bill-to and ship-to.
		this.add(leftPane, null);
		this.add(rightPane, null);
		this.add(rightPane2, null);
		leftPane.add(jLabel1, null);
		leftPane.add(txtARNumber,null);
		leftPane.add(jLabel2, null);
		leftPane.add(txtStatus, null);
		leftPane.add(jLabel3, null);
		leftPane.add(txtChangeOrder, null);
		leftPane.add(jLabel4, null);
		leftPane.add(txtARDate, null);

		rightPane.add(jLabel5, null);
		rightPane.add(txtCustomerPO,null);
		rightPane.add(jLabel6, null);
		rightPane.add(txtSONumber, null);
		rightPane.add(jLabel9,null);
		rightPane.add(txtCustomerID, null);
		rightPane.add(jLabel7, null);
		rightPane.add(txtCustomerName,null);
		
		rightPane2.add(jLabel8, null);
		rightPane2.add(txtBillToID,null);
		rightPane2.add(jLabel11, null);
		rightPane2.add(txtBillToName, null);
		rightPane2.add(jLabel10,null);
		rightPane2.add(txtShipToID, null);
		rightPane2.add(jLabel12, null);
		rightPane2.add(txtShipToName,null);
	}


	/**
	 * Looks up the address info for an ID and returns its name, or an empty string when none is
	 * found.
	 */
	private String getName(String id) {
		String name="";		
		CustomerVendorAddressInfoVO cv = CVAddressActionManager.getCustomerVendorAddressInfoVO(id);
		if (cv != null) {
			name = cv.getName();
		} 
		return name;
	}

	public void afterActive() {
		
	}

	public boolean beforeCancel() {
		// Only a return of 0 from the warning dialog lets the cancel go ahead.
		int answer = CommonUI.showCancelWarningMessage(this);

		if (answer == 0) {
			return true;
		} else {
			return false;
		}
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {		
		// The sales order number is passed as an argument to the localized text; this needs a
		// non-null record.
		return AccountingUtil
		.getString("UWAROverviewPane.Description", vo.getSalesOrderNumber());
	}

	public String getTitle() {		
		return AccountingUtil
			.getString("UWAROverviewPane.Title");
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
		ClientUtil.trimWindowTextFields(this);
		if (vo!=null){
			String id="";
			// With stored "C100", typing "c100" uppercases to "C100", matches, and nothing is
			// written; typing "C200" updates billToId, the record and the name. A null stored ID
			// never matches, so any typed value is written.
			id=txtBillToID.getText().toUpperCase();
			if (!id.equalsIgnoreCase(billToId)){
				billToId=id;
				vo.setBillTo(id);
				// The name is refreshed so it matches the new ID, and becomes empty when the
				// lookup finds nothing.
				txtBillToName.setText(getName(id));
			}
			
			id=txtCustomerID.getText().toUpperCase();
			if (!id.equalsIgnoreCase(customerId)){
				customerId=id;
				vo.setCustomerId(id);
				txtCustomerName.setText(getName(id));
			}
			id=txtShipToID.getText().toUpperCase();
			if (!id.equalsIgnoreCase(shipToId)){
				shipToId=id;
				vo.setShipTo(id);
				txtShipToName.setText(getName(id));
			}		
			// These fields are written back on every leave, whether or not they changed.
			vo.setStatus(txtStatus.getSelectedItem().toString());
			vo.setChangeOrder(txtChangeOrder.getText());
			vo.setCoComments(txtChangeOrder.getCOComment());
			vo.setCustomerPoNumber(txtCustomerPO.getText());
		}
		return true;
	}
}
