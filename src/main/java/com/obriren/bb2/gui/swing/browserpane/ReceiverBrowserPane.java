/*
 * Browser pane that opens a receiving-related document chosen by the number's prefix: a work
 * order, an RMA receiver, or a plain receiver opened in a new main-window tab. The field
 * background is white for both constructors, whichever editable flag is passed.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.ware.receiving.ReceiverActionManager;
import com.obriren.bb2.gui.ware.receiving.rmareceiving.RMAReceiverActionManager;
import com.obriren.bb2.gui.wo.workorder.WorkOrderActionManager;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *
 *
 * Browserpane with receiver manager functionality.
 *
 */

public class ReceiverBrowserPane extends BrowserPane {

	public ReceiverBrowserPane() {
		// Delegates to the boolean constructor with editable false, which already installs the
		// listener, so the listener is added once.
		this(false);
		getTextField().setBackground(Color.WHITE);
	}

	public ReceiverBrowserPane(boolean editable) {
		super(false, editable);
		getTextField().setBackground(Color.WHITE);
		addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
                // Prefixes are matched after upper-casing. W and RMAR cannot both match, so the
                // order of the first two tests does not change the result.
                String text = ClientUtil.getOrderNumberFromOrderAndItemNumber(getText()).toUpperCase();
				if (text.startsWith("W"))
					WorkOrderActionManager.showWorkOrder(ReceiverBrowserPane.this, text);
				else if(text.startsWith("RMAR"))
                    RMAReceiverActionManager.showRMAReceiver(ReceiverBrowserPane.this, text);
				else{
					// The plain receiver is created here and shown explicitly as a tab. The other
					// two branches open their own screens.
					ClientUI ui = ReceiverActionManager.createReceiver(ReceiverBrowserPane.this, text);
					MainUI.getInstance().showTab(ui);
				}
			}
		});
	}
}
