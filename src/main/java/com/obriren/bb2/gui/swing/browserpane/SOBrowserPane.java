/*
 * Browser pane whose action opens a sales order, or an RMA for any other prefix. The boolean
 * constructor only changes the field's background.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.sales.rma.RmaActionManager;
import com.obriren.bb2.gui.sales.so.SalesOrderActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Browserpane with Sales Order Manager functionality.
 * 
 */

public class SOBrowserPane extends BrowserPane {

	public SOBrowserPane() {
		this(false);
	}
	
	public SOBrowserPane(boolean editable) {
		super();
		
		// Editable panes get a white background. Otherwise the base pane's default background is
		// kept.
		if(editable)
			getTextField().setBackground(Color.WHITE);        

		addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
                String soNumber = ClientUtil.getOrderNumberFromOrderAndItemNumber(SOBrowserPane.this.getText()).toUpperCase();
				// Only an S prefix opens a sales order. Everything else, including a blank number,
				// is sent to the RMA screen.
				if (soNumber.startsWith("S"))
					SalesOrderActionManager.showSalesOrder(SOBrowserPane.this, soNumber);
				else
					RmaActionManager.showRma(SOBrowserPane.this, soNumber);
			}
		});
	}

}
