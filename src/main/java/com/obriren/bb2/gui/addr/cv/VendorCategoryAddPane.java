/*
 * Form for creating a vendor category from a key and a free-text description. add validates the
 * key, rejects a duplicate and stores the new category. getFollowingUI then opens the update
 * wizard for the stored key.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.VendorCategoriesVO;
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

public class VendorCategoryAddPane extends AddActionPane {
    JLabel lbCategory = new JLabel(AddressUtil.getString("VendorCategoryAddPane.Category"));
    JTextField txtCategory = new JTextField(10);
    JLabel lbDescription = new JLabel();
    JTextArea txtDescription = new JTextArea();
    VendorCategoriesVO vo = null;

    public VendorCategoryAddPane() {
        lbDescription.setText(AddressUtil.getString("VendorCategoryAddPane.Description"));
        this.setLayout(new TableLayout());
        this.add(lbCategory);
        this.add(txtCategory);
        this.add(lbDescription);
        this.add(new JScrollPane(txtDescription));
        txtDescription.setRows(5);
        txtDescription.setLineWrap(true);
        txtDescription.setWrapStyleWord(false);
        ClientUtil.setRequisiteLabel(lbCategory);
    }

    /**
     * The duplicate check looks up the trimmed, upper-cased key, and the VO is built from the same
     * key, so the stored key matches the one checked.
     */
    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        // An empty key shows the required-field message and stops before any server call.
        if (ClientUtil.isNullString(StringUtil.removeLastColon(AddressUtil.getString("VendorCategoryAddPane.Category")),
                                    txtCategory,
                                    this)) {
            return false;
        }
        VendorCategoriesVO category = AddressServerActionManager.getInstance().getVendorCategoriesById(txtCategory.getText().trim().toUpperCase());
        if (category != null) {
            // The message quotes the key as typed, not upper-cased; typing "raw" when "RAW" exists
            // is rejected with 'raw' in the text.
            CommonUI.showMessage(this, AddressUtil.getString("VendorCategoryAddPane.DuplicateCategory")+"  '" +txtCategory.getText()+"'");
            return false;
        }
        vo = new VendorCategoriesVO(txtCategory.getText().trim().toUpperCase(),txtDescription.getText());
        // vo is replaced by the server's return value, which getFollowingUI relies on to decide
        // what to open next.
        vo = AddressServerActionManager.getInstance().addVendorCategories(vo);
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        // vo is non-null only after add reached the server call, so a rejected add opens nothing
        // further.
        if (vo != null) {
        	return VendorCategoryActionManager.showVendorCategoryUpdateUI(this, vo.getVendorCategory());

        }
        else {
            return null;
        }
    }
}
