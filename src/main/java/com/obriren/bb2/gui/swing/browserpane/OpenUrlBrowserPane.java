/*
 * Browser pane whose action opens the text in its field as a web address.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Browserpane with open URL functonality.
 * 
 */
public class OpenUrlBrowserPane extends BrowserPane {

	public OpenUrlBrowserPane() {
		super();

		addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Blank or null text is skipped, so clicking an empty field does nothing instead
				// of trying to open an address.
				if(!ClientUtil.isNullObject(getText()))
					ClientUtil.openHttpUrl(OpenUrlBrowserPane.this, getText());
			}
		});
	}

}
