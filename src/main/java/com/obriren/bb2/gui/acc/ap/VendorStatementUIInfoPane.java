/*
 * Header strip of the vendor statement window, with the vendor ID on the left, the vendor name
 * filling the centre and, on the right, a currency panel that stays empty until a currency is
 * given. setVO looks up the vendor's address record by id to fill the ID and name, then adds and
 * fills the currency label and field.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class VendorStatementUIInfoPane extends JPanel {

    BorderLayout borderLayout1 = new BorderLayout();

    JLabel jLabel2 = new JLabel();

    /**
     * Address browser limited to the vendor address type; init sets its text field to 10 columns,
     * the same width as the currency field.
     */
    AddressBrowserPane txtID = new AddressBrowserPane(
	    Constant.CVAddressType.VENDOR);

    BorderLayout borderLayout4 = new BorderLayout();

    JLabel jLabel1 = new JLabel();

    JTextField txtName = new DisplayTextField();

    JPanel jPanel2 = new JPanel();

    JTextField txtCurrency = new DisplayTextField();

    JPanel jPanel3 = new JPanel();

    JPanel jPanel1 = new JPanel();

    BorderLayout borderLayout2 = new BorderLayout();

    JLabel jLabel3 = new JLabel();

    /**
     * All four border layouts get a 5-pixel horizontal gap in init.
     */
    BorderLayout borderLayout3 = new BorderLayout();

    public VendorStatementUIInfoPane() {
	init();
    }

    private void init() {

	this.setLayout(borderLayout1);
	jLabel1.setText(AccountingUtil
		.getString("VendorStatementUIInfoPane.VendorID"));
	jPanel2.setLayout(borderLayout4);
	jPanel3.setLayout(borderLayout3);
	jPanel1.setLayout(borderLayout2);
	jLabel3.setText(AccountingUtil.getString("VendorStatementUIInfoPane.Name"));
	borderLayout1.setHgap(5);
	borderLayout2.setHgap(5);
	borderLayout3.setHgap(5);
	borderLayout4.setHgap(5);

	jPanel2.add(jLabel1, BorderLayout.WEST);
	jPanel2.add(txtID, BorderLayout.CENTER);
	txtID.getTextField().setColumns(10);
	txtCurrency.setColumns(10);

	this.add(jPanel1, BorderLayout.CENTER);
	jPanel1.add(txtName, BorderLayout.CENTER);
	jPanel1.add(jLabel3, BorderLayout.WEST);
	this.add(jPanel3, BorderLayout.EAST);

	this.add(jPanel2, BorderLayout.WEST);

    }

    public void setVO(String id, String currency) {
	CustomerVendorAddressInfoVO cv = CVAddressActionManager
		.getCustomerVendorAddressInfoVO(id);
	// When no record is found for the id, the ID and name fields keep whatever they showed before.
	if (cv != null) {
	    txtID.setText(id);
	    txtName.setText(cv.getName());
	}
	// the currency field is shown only when a currency is given
	if (BB2Util.isNotEmptyString(currency)) {
	    jLabel2.setText(AccountingUtil
		    .getString("VendorStatementUIInfoPane.Currency"));
	    // Swing removes a component from its old place before adding it again, so a repeat call
	    // with a currency re-places the same label and field instead of adding copies; a later
	    // empty currency removes nothing, so the old value stays visible.
	    jPanel3.add(jLabel2, BorderLayout.WEST);
	    jPanel3.add(txtCurrency, BorderLayout.CENTER);
	    txtCurrency.setText(currency);
	}

    }

}
