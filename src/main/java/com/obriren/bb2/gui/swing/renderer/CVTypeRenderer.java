/*
 * Opens a customer/vendor type screen from the clicked value. A CustomerVendorTypeVO opens it by
 * getIi(), and a PartDiscountVO opens the customer type screen for its key's customer type.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.CustomerVendorTypeVO;
import com.obriren.bb2.common.PartDiscountVO;
import com.obriren.bb2.gui.addr.cv.CustomerVendorTypeActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * 
 * CVTypeRenderer
 *
 */


@SuppressWarnings("serial")
public class CVTypeRenderer extends CenteredHyperRenderer implements CustomRenderer{

	@Override
	public void actionPerformed(Component parent, Object value) {
		// Values of any other type do nothing.
		if(value instanceof CustomerVendorTypeVO) {
			CustomerVendorTypeActionManager.showCustomerVendorTypeUI(parent,
					((CustomerVendorTypeVO)value).getIi());
		} else if (value instanceof PartDiscountVO) {
			CustomerVendorTypeActionManager.showCustomerTypeUI(parent, ((PartDiscountVO)value).getPk().getCustomerType());
		}
	}

}
