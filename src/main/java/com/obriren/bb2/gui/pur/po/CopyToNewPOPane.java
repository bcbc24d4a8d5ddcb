/*
 * A form that copies an existing purchase order into a new one. init prefills the vendor ID from
 * the source order, sets the ship, arrival and original dates to the current BB2TimeFactory time,
 * and sets the delay days to zero. add checks the vendor, sends the chosen values in a PO2POAgent
 * to the purchasing server and keeps the returned order number. getFollowingUI uses that number to
 * open the new order for update, so it relies on add having run first.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.PO2POAgent;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.ShipDateAndArrivalDatePane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class CopyToNewPOPane extends AddActionPane {

	// //////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Instance Members
	// //////////////////////////////////////////////////////////////////////////////////////////////////////////

	TableLayout layout = new TableLayout();
	JPanel mainPane = new JPanel();

	JLabel lbVendorID = new JLabel();
	AddressBrowserPickPane txtVendorId = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
	JLabel lbOriginalDate = new JLabel(PurchasingUtil.getString("CopyToNewPOPane.OriginalDate"));
	JDatePicker txtOriginalDate = new JDatePicker();
	
	ShipDateAndArrivalDatePane datePane = new ShipDateAndArrivalDatePane();

	/**
	 * Set by add from the server result. getFollowingUI opens an update UI whenever this is
	 * non-null.
	 */
	String poNumber = ""; //$NON-NLS-1$
	PurchaseOrderVO vo;
	
	/**
	 * vo must be non-null, because init reads its vendor ID.
	 */
	public CopyToNewPOPane(PurchaseOrderVO vo){
		this.vo = vo;
		init();
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Initialization
	// //////////////////////////////////////////////////////////////////////////////////////////////////////////
	private void init() {
		lbVendorID.setText(PurchasingUtil.getString("PurchaseOrderAddPane.VendorID")); //$NON-NLS-1$
		ClientUtil.setRequisiteLabel(lbVendorID);
		
		setLayout(new BorderLayout());

		mainPane.setLayout(layout);
		mainPane.add(lbVendorID, null);
		mainPane.add(txtVendorId, null);
		mainPane.add(lbOriginalDate);
		mainPane.add(txtOriginalDate);
		
		add(mainPane, BorderLayout.NORTH);
		add(datePane);
	
		txtVendorId.setText(vo.getVendorId());
		datePane.txtArrivalDate.setSelectedDate(BB2TimeFactory.getBB2Time());
		datePane.txtDays.setText("0");
		datePane.txtShipDate.setSelectedDate(BB2TimeFactory.getBB2Time());
		txtOriginalDate.setSelectedDate(BB2TimeFactory.getBB2Time());
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Some Concrete Business Related Abstract Methods
	// //////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);

		// Check data validity
		if (ClientUtil.isNullString(PurchasingUtil.getString("PurchaseOrderAddPane.VendorID"), txtVendorId.getTextField(), this)) { //$NON-NLS-1$
			return false;
		}
		
		// An empty vendor ID or one failing the address check ends the add with false, before any
		// server call.
		if (!CVAddressActionManager.isAddressExistent(this, txtVendorId.getTextField())) {
			return false;
		}		
		
		PO2POAgent agent = new PO2POAgent();
		// The source order is identified only by its number. The vendor sent can differ from the
		// source order's vendor.
		agent.setPoNumber(vo.getPurchaseOrderNumber());
		agent.setVendorId(txtVendorId.getText());
		agent.setOriginalDate(txtOriginalDate.getSelectedDate());
		
		agent.setShipDate(datePane.txtShipDate.getSelectedDate());
		// Integer.valueOf throws NumberFormatException if the days field is not a whole number, so
		// add ends by exception rather than by returning false.
		agent.setDelayDays(Integer.valueOf(datePane.txtDays.getText()));
		agent.setArriveDate(datePane.txtArrivalDate.getSelectedDate());

		// poNumber changes only when the server call returns. If the call throws, the previous
		// value stays.
		this.poNumber = PurchasingServerActionManager.getInstance().copyPurchaseOrderFromPurchaseOrder(agent);
		return true;
	}

	@Override
	public ClientUI getFollowingUI() throws Exception {
		if (poNumber != null) {
			return PurchaseOrderActionManager.createUpdateUI(this, poNumber);
		}
		return null;
	}

}
