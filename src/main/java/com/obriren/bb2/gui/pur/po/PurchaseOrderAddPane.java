/*
 * Adds an empty purchase order for a vendor entered in one pick field, then opens the update
 * screen for the new order. add() rejects a blank or unknown vendor id. It then sends the trimmed,
 * upper-cased id to the purchasing server, or to the manufacturing server when the pane was built
 * with isManufacturing true. It keeps the returned order number for getFollowingUI.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;

import javax.swing.JLabel;

import twaver.swing.LabelValueLayout;

/**
 * Add a purchase order to System.
 */
public class PurchaseOrderAddPane extends AddActionPane implements HelpTarget {
    JLabel lbVendorID = new JLabel();

    AddressBrowserPickPane txtVendorId = new AddressBrowserPickPane(true, false, Constant.CVAddressType.VENDOR);
    /**
     * Chooses which server creates the order and which help key is returned.
     */
    private boolean isManufacturing = false;

    /**
     * Empty until add() succeeds; getFollowingUI opens this number, so it must run after add().
     */
    String poNumber = "";

    public PurchaseOrderAddPane(boolean isManufacturing) {
        this.isManufacturing = isManufacturing;
        init();
    }

    private void init() {

        lbVendorID.setText(PurchasingUtil.getString("PurchaseOrderAddPane.VendorID"));
        ClientUtil.setRequisiteLabel(lbVendorID);
        // layout
        setLayout(new LabelValueLayout());
        // component
        add(lbVendorID, null);
        add(txtVendorId, null);

        ClientUtil.setupWindow(this);
    }

    /**
     * Add a new purchase order for the entered vendor.
     *
     * @return true if success
     */
    @Override
    public boolean add() throws Exception {

        ClientUtil.trimWindowTextFields(this);

        // check input
        if (ClientUtil.isNullString(PurchasingUtil.getString("PurchaseOrderAddPane.VendorID"), txtVendorId.getTextField(), this)) {
            return false;
        }
        // Confirm the vendor.
        if (!CVAddressActionManager.isAddressExistent(this, txtVendorId.getTextField(), Constant.CVAddressType.VENDOR)) {
            return false;
        }

        // Trimmed and upper-cased before it is sent to the server.
        String id = txtVendorId.getText().trim().toUpperCase();

        // generate po for vendor.
        PurchaseOrderVO po = null;
        if (!isManufacturing) {
            po = PurchasingServerActionManager.getInstance().addPurchaseOrder(id);
        } else {
            po = ManServerActionManager.getInstance().addPurchaseOrder(id);
        }
        poNumber = po.getPurchaseOrderNumber();
        return true;
    }

    /**
     * {@inheritDoc}
     *
     * @return An update purchase order ui.
     */
    @Override
    public ClientUI getFollowingUI() throws Exception {
        // Opens the update screen on the number stored by add().
        return PurchaseOrderActionManager.createUpdateUI(this, poNumber);
    }

    public String getHelpKey() {
        if(isManufacturing) {
            return "MPurchaseOrderAddPane";
        }
        return "PurchaseOrderAddPane";
    }
}
