/*
 * Browser pane whose action opens the manufacturer address detail for the field's code. The field
 * text is passed unchanged, with no order-number extraction and no upper-casing.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.addr.mfr.MfrAddressActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * 
 * Browserpane with address manager functionality.
 * 
 */

public class MfrAddressBrowserPane extends BrowserPane {

	public MfrAddressBrowserPane() {
		super();

		addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				MfrAddressActionManager.showMfrDetail(MfrAddressBrowserPane.this, MfrAddressBrowserPane.this.getText());
			}
		});
	}

}
