/*
 * Browser pane that opens a shipping-related document chosen by prefix: an RMA receiver, an
 * on-loan shipper, a return-to-vendor shipper, or an ordinary shipper as the fallback.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.ware.loan.OnLoanActionManager;
import com.obriren.bb2.gui.ware.receiving.rmareceiving.RMAReceiverActionManager;
import com.obriren.bb2.gui.ware.shipping.ShipperActionManager;
import com.obriren.bb2.gui.ware.shipping.rtvshipper.RTVShipperActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *
 * Browserpane with shipper manager functionality.
 *
 */

public class ShipperBrowserPane extends BrowserPane {

	public ShipperBrowserPane() {
		this(false);
	}

	public ShipperBrowserPane(boolean editable) {
		// The editable flag is passed to the base pane. The default constructor passes false.
		super(false, editable);

		addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
                String id = ClientUtil.getOrderNumberFromOrderAndItemNumber(getText()).toUpperCase();
				// The four prefixes do not overlap, so the test order only matters in that
				// anything unmatched, such as SH12, falls through to the ordinary shipper. The
				// on-loan screen is opened without this pane as its parent.
				if (id.startsWith("RMAR"))
					RMAReceiverActionManager.showRMAReceiver(ShipperBrowserPane.this, id);
				else if (id.startsWith("LNSH"))
					OnLoanActionManager.showOnloanShipper(id);
				else if (id.startsWith("RTVSH"))
					RTVShipperActionManager.showRtvShipper(ShipperBrowserPane.this, id);
				else
					ShipperActionManager.showShipper(ShipperBrowserPane.this, id);
			}
		});
	}

}
