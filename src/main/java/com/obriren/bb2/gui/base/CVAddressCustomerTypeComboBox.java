/*
 * Combo box filled at construction with every customer type the address server returns, optionally
 * preceded by a blank entry.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.CustomerVendorTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.AddressServerActionManager;

import java.util.Collection;

import javax.swing.JComboBox;

public class CVAddressCustomerTypeComboBox extends JComboBox{
	public CVAddressCustomerTypeComboBox() {
		this(true);
	}

	/**
	 * canEmpty adds the blank item first so it sits at index 0; the no-argument constructor passes
	 * true.
	 */
	public CVAddressCustomerTypeComboBox(boolean canEmpty) {
		super();

		if (canEmpty) {
			addItem("");
		}

		try{
			// The range 0 to Integer.MAX_VALUE asks for all types in one call; a server failure is
			// shown to the user and leaves only the blank entry, if one was added.
			Collection result = AddressServerActionManager.getInstance().findAllCustomerType(0, Integer.MAX_VALUE);
			if (!ClientUtil.isNullObject(result)) {
				for (Object o : result) {
					CustomerVendorTypeVO vo = (CustomerVendorTypeVO)o;
					addItem(vo.getCustomerType());
				}
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}
}
