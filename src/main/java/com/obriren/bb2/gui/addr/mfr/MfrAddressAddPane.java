/*
 * Builds a form that creates a manufacturer address from an ID and a Name. add validates the
 * fields and checks for clashing ids before asking the server to create the record. It keeps the
 * created VO so that getFollowingUI can open the update wizard for that new record.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class MfrAddressAddPane extends AddActionPane{
    TableLayout layout = new TableLayout();
    JLabel lbMfrId = new JLabel();
    JTextField txtMfrId = new JTextField();
    JLabel lbName = new JLabel();
    JTextField txtName = new JTextField();


    /**
     * Set only when add succeeds and holds the VO returned by the server, not the one built
     * locally.
     */
    private ManufacturerAddressVO mfr = null;
    public static final String ADD_TITLE = "2Add Manufacturer";

    public MfrAddressAddPane(){
        init();
    }

    private void init(){
        this.setLayout(layout);
        lbMfrId.setText(AddressUtil.getString("MfrInfoAddPane.ID"));//ID
        txtMfrId.setText("");
        txtMfrId.setMinimumSize(new Dimension(4,22));
        txtMfrId.setPreferredSize(new Dimension(150,22));
        lbName.setText(AddressUtil.getString("MfrInfoAddPane.Name"));//Name
        txtName.setText("");
        txtName.setMinimumSize(new Dimension(4,22));
        txtName.setPreferredSize(new Dimension(150,22));
        this.add(lbMfrId,null);
        this.add(txtMfrId,null);
        this.add(lbName,null);
        this.add(txtName,null);
        // Both fields are marked required, matching the empty checks in add.
        ClientUtil.setRequisiteLabel(lbMfrId);
        ClientUtil.setRequisiteLabel(lbName);
    }

    /**
     * Checks run in order: empty ID, ID longer than 10, empty Name, existing manufacturer ID, then
     * a customer/vendor clash. The first failure shows a message, focuses the field and returns
     * false before anything reaches the server. Input is trimmed first, so "   " counts as empty.
     */
    public boolean add()throws Exception{
        String id = txtMfrId.getText().trim();
        String name = txtName.getText().trim();
        if(id.equalsIgnoreCase("")){
            CommonUI.showMessage(this,AddressUtil.getString("MfrInfoAddPane.MissingID"));//please input  ID!
            txtMfrId.requestFocus();
            return false;
        }

        // E.g. "ABCDEFGHIJ" (10 characters) passes, while "ABCDEFGHIJK" (11) is rejected.
        if (id.trim().length() > 10) {
            CommonUI.showMessage(this,
                                 AddressUtil.getString("MfrInfoAddPane.LengthMoreThan10")); //Maximum String Length [10]
            txtMfrId.requestFocus();
            return false;
        }

        if(name.equalsIgnoreCase("")){
            CommonUI.showMessage(this,AddressUtil.getString("MfrInfoAddPane.MissingName"));//Please input Name!
            txtName.requestFocus();
            return false;
        }
        // The whole text is selected so the user can retype a duplicate ID at once.
        if(MfrAddressActionManager.isAddressExistent(id)){
            CommonUI.showMessage(this,AddressUtil.getString("MfrInfoAddPane.manufacture",id));//id "  " is existent. Please input another.
            txtMfrId.requestFocus();
            txtMfrId.selectAll();
            return false;
        }
        //Check the id, whether existent in CV or not.
        if (CVAddressActionManager.isAddressExistent(id)) {
            // A matching customer/vendor ID is not an error: its name and address are shown, and
            // only a Yes answer lets the add continue.
            CustomerVendorAddressInfoVO cvAddress = AddressServerActionManager.
                                                    getInstance().getCustomerVendorInfoVoById(id);
            int option = CommonUI.showWarningConfirm(this,AddressUtil.getString("MfrInfoAddPane.Continue",
                new String[]{id, cvAddress.getName(), cvAddress.getAddress()}),JOptionPane.YES_NO_OPTION);
            if (option != JOptionPane.YES_OPTION) {
                txtMfrId.requestFocus();
                txtMfrId.selectAll();
                return false;
            }
        }
        ManufacturerAddressVO newVO = new ManufacturerAddressVO();
        newVO.setId(id);
        newVO.setName(name);
        ManufacturerAddressVO	mfr;
        // The server's returned VO, not newVO, is what the follow-up wizard reads its id from.
        mfr =AddressServerActionManager.getInstance().addManufacturerAddress(newVO);
        this.mfr = mfr;
        return true;
    }

    public ClientUI getFollowingUI()throws Exception{
        // Relies on add having returned true first; otherwise mfr is still null.
        return MfrAddressActionManager.createUpdateUI(this,this.mfr.getId());
    }
}
