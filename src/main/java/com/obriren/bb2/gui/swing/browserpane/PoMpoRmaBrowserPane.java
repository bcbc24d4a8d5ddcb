/*
 * Browser pane that routes its number to the purchase order screen or the RMA screen according to
 * the number's prefix, and shows a no-data notice otherwise.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.sales.rma.RmaActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Browserpane with PO or MPO or RMA Manager functionality.
 * 
 */

public class PoMpoRmaBrowserPane extends BrowserPane {

	public PoMpoRmaBrowserPane() {
		super();

		addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Unlike the sibling panes, this one upper-cases the raw text before order-number
				// extraction, and the prefix test runs on the raw text.
				String text = PoMpoRmaBrowserPane.this.getText().toUpperCase();
				// Any text starting with P, MP included, opens a purchase order. RMA text does not
				// start with P, so it reaches the next branch, and anything else, such as S12,
				// shows no data.
				if (text.startsWith("MP") || text.startsWith("P"))
					PurchaseOrderActionManager.showPurchaseOrder(PoMpoRmaBrowserPane.this, ClientUtil.getOrderNumberFromOrderAndItemNumber(text));
				else if (text.startsWith("RMA"))
					RmaActionManager.showRma(PoMpoRmaBrowserPane.this, ClientUtil.getOrderNumberFromOrderAndItemNumber(text));
				else
					CommonUI.showNoData(PoMpoRmaBrowserPane.this);
			}
		});
	}
}
