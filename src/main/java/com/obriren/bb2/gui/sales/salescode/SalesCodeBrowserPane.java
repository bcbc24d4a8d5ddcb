/*
 * Browser field whose action event opens the sales code typed into it as a detail tab, showing a
 * no-data message if a NumberFormatException escapes.
 */
package com.obriren.bb2.gui.sales.salescode;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sales code browser pane
 */
public class SalesCodeBrowserPane extends BrowserPane {
	public SalesCodeBrowserPane() {
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String salescode = getText();
				try {
					SalesCodeActionManager.showSalesCodeUI(SalesCodeBrowserPane.this, salescode);
				} catch (NumberFormatException ex) {
					CommonUI.showNoData(SalesCodeBrowserPane.this);
				}

			}
		});
	}

}
