/*
 * A form pane that takes a vendor ID and pasted exchange text and turns them into a proforma
 * receiver packing box agent for the next screen. add() runs its checks in order: the vendor field
 * must be non-empty, the data must be non-empty, and the data's UTF-8 bytes must decode into a
 * ProformaInvoiceVO. The vendor must then exist on the address server and be of vendor type. Only
 * then does the purchasing server build the agent, which is kept in vo. getFollowingUI wraps vo,
 * so it is meaningful only after add() has returned true.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.ProformaInvoiceVO;
import com.obriren.bb2.common.ProformaReceiverPackingBoxAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.pr.ProformaReceiverAgentUI;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class AddPRFromPFPane extends AddActionPane {
	JLabel lbData = new JLabel();
	JLabel lbVendorID = new JLabel();
	JTextArea txtData = new JTextArea();
	AddressBrowserPickPane txtVendorID = new AddressBrowserPickPane(
			Constant.CVAddressType.VENDOR);

	/**
	 * Assigned only in add(), and non-null only when add() returns true; getFollowingUI passes it
	 * on unchanged.
	 */
	private ProformaReceiverPackingBoxAgent vo = null;

	public AddPRFromPFPane() {
		init();
	}

	private void init() {
		lbData.setText(PurchasingUtil.getString("AddPRFromPFPane.Exchangedata"));
		setLayout(new TableLayout(10, 10, true));
		txtData.setText("");
		txtData.setLineWrap(false);
		txtData.setWrapStyleWord(false);
		lbVendorID.setText(PurchasingUtil.getString("AddPRFromPFPane.Vendor"));
		add(lbVendorID);
		add(txtVendorID);
		add(lbData);
		add(new JScrollPane(txtData));
		ClientUtil.setRequisiteLabel(lbData);
		ClientUtil.setRequisiteLabel(lbVendorID);
		setPreferredSize(new Dimension(600, 400));
	}

	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// An empty vendor is reported before the data is read, so the user fixes the fields from
		// top to bottom.
		if ("".equalsIgnoreCase(txtVendorID.getText().trim())) {
			CommonUI.showMessage(this, PurchasingUtil
					.getString("AddPRFromPFPane.VendorIDcannotbenull"));
			txtVendorID.requestFocus();
			return false;
		}
		String vendorID = txtVendorID.getText().trim();
		String data = txtData.getText();
		if (data.equals("")) {
			CommonUI.showMessage(this, PurchasingUtil
					.getString("AddPRFromPFPane.Pleaseinputdata"));
			txtData.requestFocus();
			return false;
		}
		ProformaInvoiceVO pfvo = null;
		try {
			// The text is encoded as UTF-8 and decoded by readByBytes. A decoding failure or a
			// failed cast to ProformaInvoiceVO is shown with the exception's message, and the
			// method returns false.
			pfvo = (ProformaInvoiceVO) BB2Util.readByBytes(data
					.getBytes("UTF-8"));
		} catch (Exception ex) {
			CommonUI.showMessage(this, PurchasingUtil
					.getString("AddPRFromPFPane.InvaliddataThecauseis")
					+ ex.getMessage());
			return false;
		}
		// A decode that returns null without throwing gets its own message without a cause.
		if (pfvo == null) {
			CommonUI.showMessage(this, PurchasingUtil
					.getString("AddPRFromPFPane.Invaliddata"));
			return false;
		}
		try {
			// 检查Vendor是否存在
			if (!AddressServerActionManager.getInstance()
					.isAddressExistent(vendorID)) {
				CommonUI.showMessage(this, PurchasingUtil
						.getString("AddPRFromPFPane.VendorID")
						+ vendorID
						+ PurchasingUtil.getString("AddPRFromPFPane.doesnotexist")
						);
				txtVendorID.requestFocus();
				return false;
			}
			// 检查Vendor是否是Vendor类型
			if (!AddressServerActionManager.getInstance().isVendor(vendorID)) {
				CommonUI.showMessage(this, PurchasingUtil
						.getString("AddPRFromPFPane.VendorID")
						+ vendorID
						+ PurchasingUtil
						.getString("AddPRFromPFPane.isnotavendor"));
				txtVendorID.requestFocus();
				return false;
			}

			// A null agent returns false without showing any message of its own.
			vo = PurchasingServerActionManager.getInstance()
					.initProformaReceiverPackingBoxs(pfvo, vendorID);
			if (vo == null) {
				return false;
			}
			return true;
		} catch (ServerActionException ex) {
			ClientUtil.showException(ex);
			return false;
		}
	}

	public ClientUI getFollowingUI() throws Exception {
		return new ProformaReceiverAgentUI(vo);
	}
}
