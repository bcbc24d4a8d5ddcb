/*
 * Clicking a cell opens the customer/vendor address view for the cell's text, with the department
 * address type and the boolean flag set to false.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class DepartmentRenderer extends CenteredHyperRenderer implements ActionRenderer {
    public void actionPerformed(Component parent, Object value) {
        CVAddressActionManager.showCustomerVendorAddress(parent, value.toString(), false, Constant.CVAddressType.DEPARTMENT);
    }
}
