/*
 * Panel showing the accounts payable record tied to a payment run's wire fee: AP number, vendor
 * id, name, net subtotal, amount due and status, laid out as three label and field pairs on each
 * of two rows. setVO hides the panel when no AP number is given. Otherwise it shows the panel,
 * fetches the AP from the accounting server and fills the fields. A server failure is passed to
 * ClientUtil.showException instead of being thrown.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.RefDocBrowserPane;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ARPaymentRunDetailUIAPPane extends JPanel {

    RefDocBrowserPane txtAPNumber = new RefDocBrowserPane();
    DisplayTextField txtID = new DisplayTextField();
    DisplayTextField txtName = new DisplayTextField();
    DisplayTextField txtStatus = new DisplayTextField();
    DisplayTextField txtSubTotal = new DisplayTextField();
    DisplayTextField txtDueTotal = new DisplayTextField();

    /**
     * Creates a new pane showing the wire fee AP of a payment run.
     */
    public ARPaymentRunDetailUIAPPane() {
        init();
    }

    private void init() {
        // Six columns and two rows, matching the label and field pairs placed at cells 0,0 through
        // 5,1.
        setLayout(new TableLayoutEx(new double[]{-2, -1, -2, -1, -2, -1},
                new double[]{-2, -2}, 5, 5));

        add(new JLabel(AccountingUtil.getString("APDetailUIGeneralPane.apNumber")), "0,0");
        add(txtAPNumber, "1,0");

        add(new JLabel(AccountingUtil.getString("APDetailUIGeneralPane.vendorId")), "2,0");
        add(txtID, "3,0");

        add(new JLabel(AccountingUtil.getString("APDetailUIGeneralPane.customerAddressInfo.name")), "4,0");
        add(txtName, "5,0");

        add(new JLabel(AccountingUtil.getString("APDetailUIGeneralPane.SubTotal")), "0,1");
        add(txtSubTotal, "1,1");

        add(new JLabel(AccountingUtil.getString("APDetailUITablePane.AmountDue")), "2,1");
        add(txtDueTotal, "3,1");

        add(new JLabel(AccountingUtil.getString("APDetailUIGeneralPane.Status")), "4,1");
        add(txtStatus, "5,1");

    }

    public void setVO(String apNumber) {
        // An AP number that ClientUtil treats as null hides the whole pane, so a run without a
        // wire fee shows nothing here.
        if (ClientUtil.isNullObject(apNumber)) {
            this.setVisible(false);
            return;
        } else {
            this.setVisible(true);
        }
        // The number is shown even when the lookup below fails or finds nothing.
        txtAPNumber.setText(apNumber);
        try {
            AccountsPayableVO vo = AccountingServerActionManager.getInstance().findAPByPk(apNumber);
            // When no AP is found, the other fields keep any values from an earlier call.
            if (vo != null) {
                txtID.setText(vo.getVendorId());
                txtStatus.setText(vo.getStatus());
                txtSubTotal.setText(vo.getApNet());
                txtDueTotal.setText(vo.getDue());
                if (vo.getCustomerAddressInfo() != null) {
                    txtName.setText(vo.getCustomerAddressInfo().getName());
                }
                
                // When the AP has an employee, the employee's user name replaces the address name
                // set just above.
                if(vo.getEmployee()!=null)
                    txtName.setText(vo.getEmployee().getUserName());
            }
        } catch (ServerActionException ex) {
            ClientUtil.showException(this, ex);
        }
        // Marks the panel's layout invalid so the changed visibility and texts are laid out again.
        this.invalidate();
    }
}
