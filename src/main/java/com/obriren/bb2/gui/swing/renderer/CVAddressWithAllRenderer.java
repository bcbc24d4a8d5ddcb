/*
 * Opens the clicked customer/vendor address read-only with the ALL address type, so no type filter
 * is applied.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * 
 * CVAddressWithAllRenderer
 *
 */


@SuppressWarnings("serial")
public class CVAddressWithAllRenderer extends CenteredHyperRenderer implements ActionRenderer{

	@Override
	public void actionPerformed(Component parent, Object value) {
		CVAddressActionManager.showCustomerVendorAddress(parent, value.toString(),
				false, Constant.CVAddressType.ALL);

	}

}
