/*
 * Browser pane whose action opens the quote screen for the number derived from its text field.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.sales.quote.QuoteActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Browserpane with quote manager functionality
 */
public class QuoteBrowserPane extends BrowserPane {

	public QuoteBrowserPane() {
		super();

		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
                // The helper's result is passed on without upper-casing, unlike the RMA and RTV
                // panes, so letter case reaches the quote lookup as the helper returns it.
                QuoteActionManager.showQuoteUI(QuoteBrowserPane.this, ClientUtil.getOrderNumberFromOrderAndItemNumber(QuoteBrowserPane.this.getText()));
			}
		});
	}

}
