/*
 * Collects an ID and a name for a new customer, vendor or department address, checks them, and
 * sends the record to the server through AddressServerActionManager. add() runs its checks in a
 * fixed order: non-empty ID, non-empty name, ID length, no existing customer/vendor address with
 * that ID, then a confirm dialog when a manufacturer already uses the ID. The created record is
 * kept in addr, and getFollowingUI and getAddress read it afterwards, so they only return a record
 * after a successful add(). The type chosen at construction picks the server call, and getTitle
 * uses it to pick the window title.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.addr.mfr.MfrAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class CVAddressAddPane extends AddActionPane {
    TableLayout layout = new TableLayout();
    JLabel lbCVAddressId = new JLabel();
    JTextField txtCVAddressId = new JTextField();
    JLabel lbName = new JLabel();
    JTextField txtName = new JTextField();
    /**
     * Set by add() from the server's reply and null until an add succeeds; getFollowingUI tests it
     * to decide whether to open an update view.
     */
    private CustomerVendorAddressVO addr = null;
    /**
     * Chooses which server add method runs when separate addresses are on; the no-argument
     * constructor keeps the CUSTOMER default.
     */
    private String type = Constant.CVAddressType.CUSTOMER;

    public CVAddressAddPane() {
        this(Constant.CVAddressType.CUSTOMER);
    }

    public CVAddressAddPane(String type) {
        init();
        // Assigned after init(), which does not read type.
        this.type = type;
    }

    private void init() {
        setLayout(layout);
        lbCVAddressId.setText(AddressUtil.getString("CVAddressAddPane.ID"));
        txtCVAddressId.setColumns(15);
        lbName.setText(AddressUtil.getString("CVAddressAddPane.Name"));

        add(lbCVAddressId, null);
        add(txtCVAddressId, null);
        add(lbName, null);
        add(txtName, null);

        // Both fields are marked as required through ClientUtil, matching the two empty-value
        // checks in add().
        ClientUtil.setRequisiteLabel(lbCVAddressId);
        ClientUtil.setRequisiteLabel(lbName);
    }

    /**
     * Prefills both fields from an existing company and locks them, so add() then submits that
     * company's ID and name.
     */
    public void setVO(CompanyVO vo) {
        txtCVAddressId.setText(vo.getId());
        txtName.setText(vo.getCompanyName());

        txtCVAddressId.setEditable(false);
        txtName.setEditable(false);
    }

    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        // The trim here makes an ID of only spaces count as empty, so it fails the first check
        // below.
        String id = txtCVAddressId.getText().trim();
        String name = txtName.getText().trim();

        // individual input data validation
        if (id == null || id.equalsIgnoreCase("")) {
            CommonUI.showMessage(this,
                                  AddressUtil.getString("CVAddressAddPane.MissingID"));
            txtCVAddressId.requestFocus();
            return false;
        }
        // Each failed check shows a localized message, moves focus to the field at fault and
        // returns false, leaving addr as it was.
        if (name.equalsIgnoreCase("")) {
            CommonUI.showMessage(this,
                                  AddressUtil.getString("CVAddressAddPane.MissingName",
                                                        id));
            txtName.requestFocus();
            return false;
        }
        // Runs after the empty checks, so it only sees a non-empty ID; it is given the ID label
        // text without its last colon, the limit 10 and the ID field.
        if (!ClientUtil.checkStringLength(StringUtil.removeLastColon(AddressUtil.getString("CVAddressAddPane.ID")),
                                          10, txtCVAddressId, this)) {
            return false;
        }

        // unique check
        if (CVAddressActionManager.isAddressExistent(id,
                                                     Constant.CVAddressType.ALL)) {
            CommonUI.showMessage(this,
                                  AddressUtil.getString("CVAddressAddPane.Customer",
                                                        id));
            txtCVAddressId.requestFocus();
            txtCVAddressId.selectAll();
            return false;
        }

        // A manufacturer with the same ID only triggers a warning. Yes continues, and any
        // other answer sends the user back to the ID field.
        if (MfrAddressActionManager.isAddressExistent(id)) {
            // The manufacturer's name and first address line are fetched only to fill the warning
            // text.
            ManufacturerAddressVO mfrVo = AddressServerActionManager.getInstance().getManufacturerAddressById(id);
            int option =
                CommonUI.showWarningConfirm(this,
                                            AddressUtil.getString("CVAddressAddPane.Continue", new String [] { id, mfrVo.getName(), mfrVo.getAddressOne() }),
                                            JOptionPane.YES_NO_OPTION);
            if (option != JOptionPane.YES_OPTION) {
                txtCVAddressId.requestFocus();
                txtCVAddressId.selectAll();
                return false;
            }
        }

        // Only the ID and name are set on the new record before it is sent.
        CustomerVendorAddressVO newVO = new CustomerVendorAddressVO();
        newVO.setId(id);
        newVO.setName(name);
        // With separate addresses the type picks addDepartment, addCustomer or addVendor, and a
        // type matching none of them leaves addr untouched; otherwise one combined call serves
        // every type.
        if (CompanySettingsUtil.isSeparateCVAddress(this)) {
            if (type.equals(Constant.CVAddressType.DEPARTMENT)) {
                addr = AddressServerActionManager.getInstance().addDepartment(newVO);
            } else if (type.equals(Constant.CVAddressType.CUSTOMER)) {
                addr = AddressServerActionManager.getInstance().addCustomer(newVO);
            } else if (type.equals(Constant.CVAddressType.VENDOR)) {
                addr = AddressServerActionManager.getInstance().addVendor(newVO);
            }
        } else {
            addr =
AddressServerActionManager.getInstance().addCustomerVendorAddress(newVO);
        }
        // Returns true once the server call has returned; an exception from the server leaves
        // add() through its throws clause instead.
        return true;
    }

    /**
     * Opens the update view for the address just created, passing its ID and this pane's type;
     * returns null when no address has been stored.
     */
    public ClientUI getFollowingUI() throws Exception {
        if (addr != null) {
            return CVAddressActionManager.createUpdateUI(this,
                                                         addr.getId(), true,
                                                         false, type);
        }
        return null;
    }

    public CustomerVendorAddressVO getAddress() {
        return addr;
    }

    /**
     * Static so callers can build a title before any pane exists. In separate mode a DEPARTMENT or
     * CUSTOMER type gets its own title, any other non-empty value gets the vendor title, and a
     * null or empty type gives an empty string; in combined mode the type is ignored.
     */
    public static String getTitle(Component parent, String type) {
        if (CompanySettingsUtil.isSeparateCVAddress(parent)) {
            if (type != null && !type.isEmpty()) {
                if (type.equals(Constant.CVAddressType.DEPARTMENT))
                    return AddressUtil.getString("CVAddressHomePage.2AddDepartment");
                else if (type.equals(Constant.CVAddressType.CUSTOMER))
                    return AddressUtil.getString("CVAddressHomePage.2AddCustomer");
                else
                    return AddressUtil.getString("CVAddressHomePage.2AddVendor");
            } else
                return "";
        } else
            return AddressUtil.getString("CVAddressHomePage.2AddCustomerVendor");
    }
}
