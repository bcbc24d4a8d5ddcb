/*
 * Opens a customer/vendor address whose quality data may be editable. The callback decides
 * editability at click time, and the address type is taken from the constructor.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.addr.cv.QualityEditable;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * 
 * CVAddressQualityEditableRenderer
 *
 */


@SuppressWarnings("serial")
public class CVAddressQualityEditableRenderer extends CenteredHyperRenderer implements ActionRenderer{
	/**
	 * Without a callback, addresses always open read-only.
	 */
	private QualityEditable callback = null;
	/**
	 * Stays CUSTOMER when the callback-only constructor is used.
	 */
	String type = Constant.CVAddressType.CUSTOMER;
	
	/**
	 * overload
	 * @param callback
	 */
	public CVAddressQualityEditableRenderer(final QualityEditable callback){
		super();
		this.callback = callback;
	}
	
	public CVAddressQualityEditableRenderer(final String type){
		super();
		this.type = type;
	}
	
	public CVAddressQualityEditableRenderer(final QualityEditable callback, final String type){
		super();
		this.callback = callback;
		this.type = type;
	}
	
	@Override
	public void actionPerformed(Component parent, Object value) {
		boolean editable = false;
		// The callback is asked on every click, so editability follows its current state and not
		// its state at construction.
		if(callback!=null){
			editable = callback.isQualityEditable();
		}
		CVAddressActionManager.showCustomerVendorAddress(parent, value.toString(),editable, type);

	}

}
