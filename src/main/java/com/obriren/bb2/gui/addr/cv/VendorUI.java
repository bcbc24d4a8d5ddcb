/*
 * Shows a CVAddressUI fixed to the vendor address type.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.Constant;

public class VendorUI extends CVAddressUI {

	public VendorUI() {
		super(Constant.CVAddressType.VENDOR);
	}

}
