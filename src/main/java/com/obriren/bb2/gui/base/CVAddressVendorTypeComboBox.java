/*
 * Combo box of all vendor types from the address server, optionally led by a blank entry.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.CustomerVendorTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.AddressServerActionManager;

import java.util.Collection;

import javax.swing.JComboBox;

public class CVAddressVendorTypeComboBox extends JComboBox{
	public CVAddressVendorTypeComboBox() {
		this(true);
	}

	public CVAddressVendorTypeComboBox(boolean canEmpty) {
		super();

		// The no-argument constructor passes true, so the blank item is added first at index 0.
		if (canEmpty) {
			addItem("");
		}

		try{
			// One call over the range 0 to Integer.MAX_VALUE fetches every type; on a
			// ServerActionException the error is shown and no types are added.
			Collection result = AddressServerActionManager.getInstance().findAllVendorType(0, Integer.MAX_VALUE);
			if (!ClientUtil.isNullObject(result)) {
				for (Object o : result) {
					CustomerVendorTypeVO vo = (CustomerVendorTypeVO)o;
					addItem(vo.getVendorType());
				}
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		
	}
}
