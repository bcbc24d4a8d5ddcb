/*
 * A form for creating a vendor group user tied to a vendor address. Each change to the vendor ID
 * text reloads that address's contacts into the table. Selecting a contact copies its name,
 * mobile, fax and email into the text fields. check validates the required fields, that the ID is
 * a vendor, that the user name is unused, that the passwords match and that the email is valid.
 * add runs check, rejects a deleted address, creates the user on the server and opens its detail
 * tab.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.VendorGroupUserVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.AddressContactsTable;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class VgUserAddPane extends AddActionPane {
    JLabel lbVendorID = new JLabel(PurchasingUtil.getString("VgHomePageSearchVendorPartPane.VendorID"));
    AddressBrowserPickPane txtVendorId= new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
    JLabel lbPassword = new JLabel(PurchasingUtil.getString("VgSgDetailUI.Password"));
    JPasswordField txtPassword = new JPasswordField();
    JLabel lbCPassword = new JLabel(PurchasingUtil.getString("VgUserAddPane.ConfirmPassword"));
    JPasswordField txtCPassword = new JPasswordField();

    JLabel lbUserName = new JLabel(AddressUtil.getString("SGUserDetailUI.UserName"));
    JTextField txtUserName = new JTextField();
    JLabel lbFullName = new JLabel(AddressUtil.getString("SGUserAddPane.FullName"));
    JTextField txtFullName = new JTextField();
    JLabel lbMobile = new JLabel(AddressUtil.getString("SGUserDetailUI.Mobile"));
    JTextField txtMobile = new JTextField();
    JLabel lbFax = new JLabel(AddressUtil.getString("SGUserDetailUI.Fax"));
    JTextField txtFax = new JTextField();
    JLabel lbEmail = new JLabel(AddressUtil.getString("SGUserDetailUI.Email"));
    JTextField txtEmail = new JTextField();

    // -2.0 = preferred size, -1.0 = fill remaining space
    double column[] = {-2.0, -1.0};
    /**
     * Nine rows, numbered 0 to 8, matching the "column,row" cells used in init. Row 1 holds the
     * contacts table and rows 2 to 8 hold the user fields.
     */
    double row[] = {-2.0,
            -2.0, -2.0, -2.0,
            -2.0, -2.0, -2.0,
            -2.0, -2.0
    };
    TableLayoutEx tablelayout = new TableLayoutEx(column, row, 5, 5);
    AddressContactsTable table = new AddressContactsTable(false,true);
    JScrollPane scroll = new JScrollPane();
    JLabel lbDesc = new JLabel("");

    public VgUserAddPane() {
        init();
    }

    private void init() {
        this.setLayout(tablelayout);
        add(lbVendorID, "0,0");
        add(txtVendorId, "1,0");
        scroll.getViewport().add(table);
        scroll.setPreferredSize(new Dimension(txtVendorId.getWidth(), 100));
        // "0,1,1,1" spans the contacts table from column 0 to column 1 in row 1, so it takes the
        // full width above the user fields.
        add(scroll, "0,1,1,1");

        add(lbUserName, "0,2");
        add(txtUserName, "1,2");
        add(lbPassword, "0,3");
        add(txtPassword, "1,3");
        add(lbCPassword, "0,4");
        add(txtCPassword, "1,4");

        add(lbFullName, "0,5");
        add(txtFullName, "1,5");
        add(lbMobile, "0,6");
        add(txtMobile, "1,6");
        add(lbFax, "0,7");
        add(txtFax, "1,7");
        add(lbEmail, "0,8");
        add(txtEmail, "1,8");

        // Every insert, remove or attribute change of the vendor ID text calls setData, so typing
        // an ID one character at a time asks the server once per keystroke.
        txtVendorId.getTextField().getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent e) {
                setData();
            }
            public void insertUpdate(DocumentEvent e) {
                setData();
            }
            public void removeUpdate(DocumentEvent e) {
                setData();
            }
        });

        // These six labels are marked as required and match the six fields checked first in
        // check().
        ClientUtil.setRequisiteLabel(new JLabel[]{lbVendorID, lbUserName, lbPassword,lbCPassword, lbFullName, lbEmail});
    }

    /**
     * Looks up the typed ID as a customer/vendor address. When the lookup returns nothing, the
     * table keeps whatever contacts it already showed. A server error is shown, and the listener
     * is still registered afterwards.
     */
    private void setData() {
        try {
            CustomerVendorAddressVO vo = AddressServerActionManager.getInstance().getCustomerVendorAddressById(txtVendorId.getText());
            if (!ClientUtil.isNullObject(vo)) {
                table.installTableData(vo.getContacts());
            }
        }catch (ServerActionException e) {
            ClientUtil.showException(e);
        }

        // Runs on any property change of a contact node. It copies the node's name, mobile, fax
        // and email into the form only when that node is selected.
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                BB2Node bb2Node = (BB2Node) evt.getSource();
                Boolean isSelect = (Boolean) bb2Node.getClientProperty("HyperElementTable.Select");
                // A node with no select flag counts as unselected.
                isSelect = isSelect == null ? false : isSelect;
                String name = (String) bb2Node.getClientProperty("bb2.name");
                String mobile = (String) bb2Node.getClientProperty("bb2.mobile");
                String fax = (String) bb2Node.getClientProperty("bb2.fax");
                String email = (String) bb2Node.getClientProperty("bb2.Email");
                // Deselecting a contact leaves the copied values in place. Only a selection
                // overwrites them, with the values of the last selected node.
                if (isSelect) {
                    txtUserName.setText(name);
                    txtMobile.setText(mobile);
                    txtFax.setText(fax);
                    txtEmail.setText(email);
                }
            }
        });
    }

    /**
     * Stops at the first failed rule and returns false, so later rules run only on input that
     * passed the earlier ones. The required-field messages reuse the field labels with their
     * trailing colon removed.
     */
    public boolean check() {
        if (!CommonUI.showInputRequired(new JTextField[]{txtVendorId.getTextField(), txtUserName, txtPassword, txtCPassword, txtFullName, txtEmail},
                new String[]{
                        StringUtil.removeLastColon(PurchasingUtil.getString("VgHomePageSearchVendorPartPane.VendorID")),
                        StringUtil.removeLastColon(AddressUtil.getString("SGUserDetailUI.UserName")),
                        StringUtil.removeLastColon(AddressUtil.getString("SGUserDetailUI.Password")),
                        StringUtil.removeLastColon(PurchasingUtil.getString("VgUserAddPane.ConfirmPassword")),
                        StringUtil.removeLastColon(AddressUtil.getString("SGUserAddPane.FullName")),
                        StringUtil.removeLastColon(AddressUtil.getString("SGUserDetailUI.Email"))}))
            return false;
        // A non-vendor ID puts focus back on the picker. Any message here comes from
        // CVAddressActionManager.
        if (!CVAddressActionManager.isVendor(this, txtVendorId.getText())) {
            txtVendorId.requestFocus();
            return false;
        }
        try {
            // A server error during the duplicate-name lookup is only reported, and validation
            // goes on to the password comparison.
            if (AddressServerActionManager.getInstance().isVendorGroupUserExistent(txtUserName.getText())) {
                CommonUI.showMessage(this, PurchasingUtil.getString("VgSgUserAddPane.duplicate"));
                return false;
            }
        }catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        // The password char arrays are turned into strings so they compare by content.
        String pwd = new String(txtPassword.getPassword());
        String cpwd = new String(txtCPassword.getPassword());
        if (!pwd.equals(cpwd)) {
            CommonUI.showWarning(this, QualityUtil.getString("VgUserAddPane.Theconfirmpassworddidnotmatch"));
            txtPassword.requestFocus();
            return false;
        }
        if (!StringUtil.isValidEmailAddress(txtEmail.getText())) {
            CommonUI.showMessage(this, AddressUtil.getString("SGUserAddPane.IllegalEmailAccount"));
            txtEmail.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * check runs first, and the VO is filled from the fields whether or not it passed. Only a
     * passing check leads to any server call.
     */
    public boolean add() throws Exception {
        boolean isOK = check();
        VendorGroupUserVO vo = new VendorGroupUserVO();
        vo.setVendorId(txtVendorId.getText());
        vo.setPassword(new String(txtPassword.getPassword()));
        vo.setUserName(txtUserName.getText());
        vo.setUserEmail(txtEmail.getText());
        vo.setFullName(txtFullName.getText());
        vo.setFax(txtFax.getText());
        vo.setMobile(txtMobile.getText());
        if (isOK) {
            // Even after check passes, a deleted vendor address stops creation with the inactive
            // message and a false result.
            if (AddressServerActionManager.getInstance().isAddressDeleted(vo.getVendorId())) {
                CommonUI.showMessage(this, QualityUtil.getString("QgUserAddPane.CustomerIDisinactive"));
                return false;
            }
            // The VO returned by the server, not the locally built one, is shown in the new detail
            // tab.
            VendorGroupUserVO userVO = AddressServerActionManager.getInstance().addVendorGroupUser(vo);
            VgUserDetailUI ui = new VgUserDetailUI();
            ui.setVO(userVO);
            MainUI.getInstance().showTab(ui);
        }
        // The result is the check outcome, unless the deleted-address branch above has already
        // returned false.
        return isOK;
    }

    /**
     * No further step follows a successful add.
     */
    public ClientUI getFollowingUI() throws Exception {
        return null;
    }

}
