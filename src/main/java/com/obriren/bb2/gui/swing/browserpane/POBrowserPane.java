/*
 * Browser pane whose action opens a purchase order, or an RMA when the number carries that prefix.
 * The boolean constructor only changes the field's background.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.sales.rma.RmaActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Browserpane with PO Manager functionality.
 * 
 */

public class POBrowserPane extends BrowserPane {

	public POBrowserPane() {
		this(false);
	}
	
	public POBrowserPane(boolean editable) {
		super();
		
		// A white background marks the field as editable. Otherwise the default background from
		// the base pane is kept.
		if(editable)
			getTextField().setBackground(Color.WHITE);

		addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
                // The extracted number is upper-cased before the prefix test, so a number typed as
                // rma5 is still routed as an RMA. Every other prefix opens a purchase order.
                String text = ClientUtil.getOrderNumberFromOrderAndItemNumber(POBrowserPane.this.getText()).toUpperCase();
                if(text.startsWith("RMA"))
                    RmaActionManager.showRma(POBrowserPane.this, text);
                else
                    PurchaseOrderActionManager.showPurchaseOrder(POBrowserPane.this, text);
			}
		});
	}
}
