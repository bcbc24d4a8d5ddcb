package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.pur.rtv.RTVActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * This is used to display rtv number and perform
 * corresponding click action. Also, it will take care of
 * proper rtv number if user include item number.
 * 
 *
 */

public class RTVRenderer extends CenteredHyperRenderer implements ActionRenderer{
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.renderer.ActionRenderer#actionPerformed(java.awt.Component, java.lang.Object)
	 */
	@Override
	public void actionPerformed(Component parent, Object value) {
		// Everything from the first dot on is dropped, so "RTV12.3" opens "RTV12".
		String orderAndItemNumber=value.toString();
		// The null check can never fail because toString already ran on the value.
		if (orderAndItemNumber != null
				&& orderAndItemNumber.indexOf('.') >= 0) { // if rtv number includes item
													// number
			int dot = orderAndItemNumber.indexOf('.');
			orderAndItemNumber = orderAndItemNumber.substring(0, dot);
		}
		RTVActionManager.showRtv(parent, orderAndItemNumber);
	}

}
