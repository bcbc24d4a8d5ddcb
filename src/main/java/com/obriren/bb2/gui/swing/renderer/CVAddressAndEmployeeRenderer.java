/*
 * Opens either a customer/vendor address or an employee card for the clicked code.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * 
 * CVAddressAndEmployeeRenderer
 *
 */


public class CVAddressAndEmployeeRenderer extends CenteredHyperRenderer implements ActionRenderer{

	@Override
	public void actionPerformed(Component parent, Object value) {
		// The code is checked as an address first; only when no address matches is it shown as an
		// employee card. The address opens read-only and with the ALL address type.
		boolean b = CVAddressActionManager.isAddressExistent(value.toString());
		if(b) {
			CVAddressActionManager.showCustomerVendorAddress(parent, value.toString(), false, Constant.CVAddressType.ALL);
		} else {
			EmployeeActionManager.showEmployeeCard(parent, value.toString());
		}
	}

}
