/*
 * Builds a one-row panel that shows a vendor's ID, name and currency in display fields, with a
 * browse button next to the ID. The constructor lays out the nested panels once. setVO then puts
 * the given ID in its field and fills the name and currency from the address info looked up by
 * that ID.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class APVendorStatementUIInfoPane extends JPanel {

    BorderLayout borderLayout1 = new BorderLayout();
    JLabel jLabel2 = new JLabel();
    JTextField txtID = new DisplayTextField();
    BorderLayout borderLayout4 = new BorderLayout();
    JButton btnID = new BrowserButton();
    BorderLayout borderLayout5 = new BorderLayout();
    JPanel jPanel4 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JTextField txtName = new DisplayTextField();
    JPanel jPanel2 = new JPanel();
    JTextField txtCurrency = new DisplayTextField();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel jLabel3 = new JLabel();
    BorderLayout borderLayout3 = new BorderLayout();

    //initialize
    public APVendorStatementUIInfoPane() {
        // Any exception thrown while laying out is shown to the user instead of propagating, so
        // the panel is still created, possibly only partly built.
        try {
            init();
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    private void init() {
        jPanel4.setLayout(borderLayout5);
        //set text
        jLabel2.setText(AccountingUtil.getString("APvendorStatementUINumberpane.Currency"));
        //set layout
        this.setLayout(borderLayout1);
        //set text
        jLabel1.setText(AccountingUtil.getString("APvendorStatementUINumberpane.VendorID"));
        //set layout
        jPanel2.setLayout(borderLayout4);
        jPanel3.setLayout(borderLayout3);
        jPanel1.setLayout(borderLayout2);
        //set text
        jLabel3.setText(AccountingUtil.getString("APvendorStatementUINumberpane.Name"));
        //set spaces
        borderLayout1.setHgap(5);
        // Each nested BorderLayout gets the same 5-pixel horizontal gap, so labels, fields and the
        // button are evenly spaced.
        borderLayout2.setHgap(5);
        borderLayout3.setHgap(5);
        borderLayout4.setHgap(5);
        borderLayout5.setHgap(5);
        // The ID group goes west: its label on the left, with jPanel4 holding the ID field and the
        // browse button to its right.
        jPanel2.add(jLabel1, BorderLayout.WEST);
        jPanel2.add(jPanel4, BorderLayout.CENTER);
        jPanel4.add(txtID, BorderLayout.CENTER);
        jPanel4.add(btnID, BorderLayout.EAST);
        // The name group sits in the centre and takes the width left over; the currency group goes
        // east.
        this.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(txtName, BorderLayout.CENTER);
        jPanel1.add(jLabel3, BorderLayout.WEST);
        this.add(jPanel3, BorderLayout.EAST);
        jPanel3.add(jLabel2, BorderLayout.WEST);
        jPanel3.add(txtCurrency, BorderLayout.CENTER);
        this.add(jPanel2, BorderLayout.WEST);

    }

    public void setVO(String id) {
        //set the vendor's number
        this.txtID.setText(id);
        // If no address info is found, name and currency are left as they were, so they can still
        // show the values of a vendor set earlier.
        CustomerVendorAddressInfoVO cv = CVAddressActionManager.getCustomerVendorAddressInfoVO(id);
        if (cv != null) {
            //set vendor name
            this.txtName.setText(cv.getName());
            //set vendor's currency
            this.txtCurrency.setText(cv.getCurrency());
        }
    }
}
