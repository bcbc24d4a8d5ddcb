/*
 * Browser pane whose action opens the serial number screen for the serial typed in its field.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.common.SerialNumberPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.quality.serial.SerialNumberActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Browserpane with Serial Number Manager functionality.
 * 
 */

public class SerialBrowserPane extends BrowserPane {

	public SerialBrowserPane() {
		super();

		addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The key pairs the session's current company with the upper-cased field text. No
				// order-number extraction is applied, so the whole text is taken as the serial.
				SerialNumberActionManager.showSerailNumber(SerialBrowserPane.this, new SerialNumberPK(ClientContext.getCompany(), getText().toUpperCase()));
			}
		});
	}

}
