/*
 * Collects a customer ID and creates a proforma invoice for it on the warehouse server. add() runs
 * its checks in a fixed order: customer hold, then credit limit with a yes/no prompt, then empty
 * ID, then whether the address exists. Any failed check returns false and creates nothing. On
 * success the new PF number from the server is kept, and getFollowingUI opens the update screen
 * for it, or returns null when no invoice was created.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.CustomerCLimitResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.swing.browserpane.AddressDynamicBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class PFInvoiceAddPane extends AddActionPane {
    VerticalLayout layout = new VerticalLayout(3);
    JLabel jLabel1 = new JLabel();
    AddressDynamicBrowserPane txtId = new AddressDynamicBrowserPane();
    /**
     * Null until add() succeeds; getFollowingUI reads it to decide whether a follow-up screen
     * exists.
     */
    String pfNumber;

    public PFInvoiceAddPane() {
        init();
    }

    private void init() {
        this.jLabel1.setText(WareHouseUtil.getString("PFInvoiceAddPane.CustomerID"));
        this.setLayout(layout);
        add(this.jLabel1, null);
        add(this.txtId, null);
        ClientUtil.setRequisiteLabel(this.jLabel1);
    }

    @Override
    public boolean add() throws Exception {
        // Trims the text fields first, so the ID checked below has no surrounding spaces and an ID
        // of only spaces becomes empty.
        ClientUtil.trimWindowTextFields(this);
        String id = this.txtId.getText();
        boolean isTotalDue = false;
        boolean isHold = false;
        // A server failure in the hold lookup is shown but does not stop add(): both flags stay
        // false and the later checks still run. A null result also leaves both flags false.
        try {
            CustomerCLimitResult result = AddressServerActionManager.getInstance().isCustomerHold(id);
            if (result != null) {
                isTotalDue = result.isCclimit();
                isHold = result.isCHold();
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        // Hold is checked first and refuses outright, so a held customer never reaches the credit
        // prompt.
        if (isHold) {
            CommonUI.showMessage(this, SalesUtil.getString("SalesOrderUI.CustomerIsHold"));
            return false;
        }
        // Going over the credit limit only warns; answering yes lets creation go on to the ID
        // checks.
        if (isTotalDue) {
            int option = CommonUI.showWarningConfirm(this, SalesUtil.getString("SalesOrderUI.Customerovercreditlimit") + "," + SalesUtil.getString("SalesOrderAddPane.Continue"), JOptionPane.YES_NO_OPTION);
            // No or closing the prompt cancels creation.
            if (option != JOptionPane.YES_OPTION) {
                return false;
            }
        }
        if (id.equals("")) {
            CommonUI.showMessage(this, WareHouseUtil.getString("PFInvoiceAddPane.MissingID"));
            this.txtId.requestFocus();
            return false;
        }
        // A non-empty ID must still match an existing address. If it does not, the text is
        // selected so the user can retype it.
        if (!CVAddressActionManager.isAddressExistent(id)) {
            CommonUI.showMessage(this, WareHouseUtil.getString("PFInvoiceAddPane.InvalidID", id));
            this.txtId.requestFocus();
            this.txtId.selectAll();
            return false;
        }
        // Exceptions from this call are not caught here: add() declares Exception, so they reach
        // the caller and pfNumber keeps its old value.
        pfNumber = WarehouseServerActionManager.getInstance().addProformaInvoice(id);
        return true;
    }

    @Override
    public ClientUI getFollowingUI() throws Exception {
        // Null means add() never succeeded, so there is no update screen to open.
        if (this.pfNumber != null) {
            return InvoiceActionManager.createUpdateUI(this, this.pfNumber, true);
        }
        return null;
    }
}
