/*
 * Hyperlink renderer for an ID that may belong to a customer/vendor address or to an employee.
 * Clicking opens whichever record the server reports as existing.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class IDwithCVandEmployeeRenderer extends CenteredHyperRenderer implements ActionRenderer {

    public void actionPerformed(Component parent, Object value) {
        String id = value.toString();
        try {
            // The address check runs first, so an ID found as both opens the address; an ID found
            // as neither opens nothing.
            if (AddressServerActionManager.getInstance().isAddressExistent(id)) {
                CVAddressActionManager.showCustomerVendorAddress(parent, id, false);
            } else if (HRServerActionManager.getInstance().isEmployeeExistent(id)) {
                EmployeeActionManager.showEmployeeCard(parent, value.toString());
            }
        } catch (ServerActionException e) {
            // A server failure is only printed, and no window opens.
            e.printStackTrace();
        }
    }
}
