/*
 * Dialog form that creates one new customer type or vendor type from a single letter and optional
 * comments. add() trims the fields, requires a type, checks that it is exactly one letter, asks
 * the server whether that type already exists for the same kind, then creates it and keeps the new
 * id. getFollowingUI opens the update wizard for that id, so it returns something only after add()
 * has succeeded.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.CustomerVendorTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CustomerVendorTypeAddPane extends AddActionPane{

    /**
     * Fixed when the pane is built; it chooses between the customer and the vendor server calls in
     * add().
     */
    private boolean isCustomer;
    JLabel lbType = new JLabel(AddressUtil.getString("CustomerVendorTypeAddPane.Type"));
    JTextField txtType = new JTextField(10);
    JLabel lbComments = new JLabel(AddressUtil.getString("CustomerVendorTypeAddPane.Comments"));
    JTextArea txtComments = new JTextArea();
    /**
     * Id of the created record; it stays null until add() gets past every check and the server
     * call returns.
     */
    private Integer id;

    public CustomerVendorTypeAddPane(boolean isCustomer) {
        this.isCustomer = isCustomer;
        setLayout(new TableLayout());
        add(lbType);
        add(txtType);
        add(lbComments);
        add(new JScrollPane(txtComments));
        txtComments.setRows(5);
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(false);
        // Marks Type as a required field.
        ClientUtil.setRequisiteLabel(lbType);
    }


    public boolean add() throws Exception {
        // Trimming comes first, so an input of " a " is checked and saved as "a".
        ClientUtil.trimWindowTextFields(this);
        // Stops the add, returning false, when isNullString reports the Type field empty.
        if(ClientUtil.isNullString(StringUtil.removeLastColon(AddressUtil.getString("CustomerVendorTypeAddPane.Type")),txtType, this))return false;
        // Accepts exactly one ASCII letter: "a" or "Q" pass, while "ab", "1" and "é" get the
        // message and return false.
        if(!txtType.getText().matches("[a-zA-Z]{1}")){
            CommonUI.showMessage(this, AddressUtil.getString("CustomerVendorTypeAddPane.TypemustbeaLetter"));
            txtType.requestFocus();
            return false;
        }
        if(isCustomer){
            // The lookup uses the upper-case letter, so typing "a" is reported as a duplicate when
            // "A" already exists.
            CustomerVendorTypeVO o = AddressServerActionManager.getInstance().getCustomerTypeByType(txtType.getText().trim().toUpperCase());
            if(o != null){
                CommonUI.showMessage(this, AddressUtil.getString("CustomerVendorTypeAddPane.DuplicateType") + " " + txtType.getText());
                return false;
            }
            // The server returns the new record's id, which getFollowingUI uses next.
            id = AddressServerActionManager.getInstance().addCustomerType(txtType.getText(), txtComments.getText());
        }else{
            CustomerVendorTypeVO o = AddressServerActionManager.getInstance().getVendorTypeByType(txtType.getText().trim().toUpperCase());
            if(o != null){
                CommonUI.showMessage(this, AddressUtil.getString("CustomerVendorTypeAddPane.DuplicateType") + " " + txtType.getText());
                return false;
            }
            id = AddressServerActionManager.getInstance().addVendorType(txtType.getText(), txtComments.getText());
        }
       return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        // Null when add() did not run or did not succeed, so no wizard follows.
        if(id != null)
            return CustomerVendorTypeActionManager.showCustomerVendorTypeUpdateUI(this, id);
        else
            return null;
    }


}
