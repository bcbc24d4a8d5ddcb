/*
 * Opens a customer/vendor address, read-only, with an address type fixed at construction.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * 
 * CVAddressRenderer
 *
 */


@SuppressWarnings("serial")
public class CVAddressRenderer extends CenteredHyperRenderer implements ActionRenderer{
	/**
	 * The no-argument constructor keeps CUSTOMER, and the other constructor replaces it with its
	 * argument.
	 */
	private String type = Constant.CVAddressType.CUSTOMER;
	public CVAddressRenderer(){
		this(Constant.CVAddressType.CUSTOMER);
	}
	
	public CVAddressRenderer(final String type){
		super();
		this.type = type;
	}
	@Override
	public void actionPerformed(Component parent, Object value) {
		
		CVAddressActionManager.showCustomerVendorAddress(parent, value.toString(), false, type);

	}

}
