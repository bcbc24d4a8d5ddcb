/*
 * Opens an AR invoice from a field that may hold an order number combined with an item number. On
 * action, ClientUtil reduces the text to the order number before ARInvoiceActionManager is called.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.ar.ARInvoiceActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class InvoiceBrowserPane extends BrowserPane {
	public InvoiceBrowserPane() {
        // Defaults to a non-editable pane.
        this(false);
    }
    
    public InvoiceBrowserPane(boolean editable) {
    	super(false,editable);
    	
        addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ARInvoiceActionManager.showARInvoice(InvoiceBrowserPane.this,
                        ClientUtil.getOrderNumberFromOrderAndItemNumber(InvoiceBrowserPane.this.getText()));
            }
        });

    }
}
