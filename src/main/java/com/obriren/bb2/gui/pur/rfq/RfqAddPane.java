/*
 * Form pane that asks for a vendor ID and creates a new RFQ, either on the purchasing server or on
 * the manufacturing server as chosen by the constructor flag. add checks the ID, creates the RFQ
 * and keeps it in vo. getFollowingUI then opens the update wizard for that RFQ, so it only has
 * something to show after add has succeeded. The help key follows the same flag.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.VerticalLayout;

import javax.swing.JLabel;

public class RfqAddPane extends AddActionPane implements HelpTarget {
    VerticalLayout layout = new VerticalLayout(5);
    JLabel jLabel1 = new JLabel();
    AddressBrowserPickPane txtVendorID = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
    private boolean isManufacturing = false;
    /**
     * Stays null until a server call in add returns the created RFQ.
     */
    RequestForQuoteVO vo = null;

    /**
     * @param isManufacturing true to create a manufacturing RFQ.
     */
    public RfqAddPane(boolean isManufacturing) {
        super();
        this.isManufacturing = isManufacturing;
        init();
    }

    private void init() {
        jLabel1.setText(ClientUtil.getRequisiteLabelString(PurchasingUtil.getString("RfqAddPane.VendorID")));
        setLayout(layout);
        add(jLabel1, null);
        add(txtVendorID, null);
    }

    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        // The ID is upper-cased and trimmed before any check, so " v100 " is validated as "V100".
        String id = txtVendorID.getText().toUpperCase().trim();
        // An empty ID shows a message, puts focus back on the field and returns false without
        // contacting the server.
        if (id.equals("")) {
            CommonUI.showMessage(this, PurchasingUtil.getString("RfqAddPane.MissingVendorIDMessage"));
            txtVendorID.requestFocus();
            return false;
        }

        // The ID must exist among vendor addresses, not just any address type.
        if (!CVAddressActionManager.isAddressExistent(id, Constant.CVAddressType.VENDOR)) {
            CommonUI.showMessage(this, PurchasingUtil.getString("RfqAddPane.VendorIDNotExist", id));
            txtVendorID.requestFocus();
            return false;
        }

        // vo is assigned only here; if the server call throws, the exception leaves add and vo
        // keeps its earlier value.
        if (!isManufacturing) {
            vo = PurchasingServerActionManager.getInstance().addRequestForQuote(id);
        } else {
            vo = ManServerActionManager.getInstance().addRequestForQuote(id);
        }
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        // Until add succeeds, vo is null and no follow-up wizard opens.
        if (vo != null) {
            return RfqActionManager.createUpdateUI(this, vo.getRequestForQuoteNumber());
        } else {
            return null;
        }
    }

    /**
     * Manufacturing and plain RFQs use separate help keys.
     */
    public String getHelpKey() {
        if (isManufacturing) {
            return "MRfqAddPane";
        } else {
            return "RfqAddPane";
        }
    }
}
