/*
 * Wraps a CustomerVendorTypeGeneralPane as an update step, loading the type record into it and
 * reading it back on leave.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.CustomerVendorTypeVO;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;

public class UWCustomerVendorTypePane extends UpdateStepPane {
	private CustomerVendorTypeVO vo;
	private CustomerVendorTypeGeneralPane generalPane = new CustomerVendorTypeGeneralPane(true);

	
	public UWCustomerVendorTypePane(CustomerVendorTypeVO vo) {
		init();
		generalPane.setVO(vo);

	}

	private void init() {
		setLayout(new BorderLayout());
		add(generalPane);
	}

	@Override
	public boolean beforeLeave() {
		// A null record from the general pane keeps the user on this step.
		vo = generalPane.getVO();
		if (vo == null)
			return false;
		return true;
	}

}
