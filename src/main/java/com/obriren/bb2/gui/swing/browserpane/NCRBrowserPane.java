/*
 * Browser pane whose action opens a non-conformance report for the number in its text field.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.quality.ncr.NcrActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Browserpane with ncr manager functionality.
 * 
 */

public class NCRBrowserPane extends BrowserPane {

	public NCRBrowserPane() {
		super();

		addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
                // The helper runs first and its result is upper-cased afterwards, so the report
                // lookup receives an upper-case number however it was typed.
                String ncrNumber = ClientUtil.getOrderNumberFromOrderAndItemNumber(getText()).toUpperCase();
                NcrActionManager.showNcr(NCRBrowserPane.this, ncrNumber);
			}
		});
	}
}
