/*
 * Browser pane whose action opens a return-to-vendor document for the number in its field.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.pur.rtv.RTVActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Browserpane with rtv manager functionality.
 * 
 */

public class RTVBrowserPane extends BrowserPane {

	public RTVBrowserPane() {
		super();

		addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
                // The number comes from the order-and-item helper and is then upper-cased before
                // the lookup, so lower-case input works.
                String rtvNumber = ClientUtil.getOrderNumberFromOrderAndItemNumber(getText()).toUpperCase();
                RTVActionManager.showRtv(RTVBrowserPane.this, rtvNumber);
			}
		});
	}

}
