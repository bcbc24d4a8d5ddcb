/*
 * Browser pane whose action opens the RMA screen for the number in its field.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.sales.rma.RmaActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *
 * Browserpane with rma manager functionality.
 *
 */

public class RMABrowserPane extends BrowserPane {

        public RMABrowserPane() {
                super();

                addActionListener(new ActionListener() {

                        public void actionPerformed(ActionEvent e) {
                                // The number comes from the order-and-item helper and is then
                                // upper-cased, so a lower-case entry reaches the RMA lookup in
                                // upper case.
                                String rmaNumber = ClientUtil.getOrderNumberFromOrderAndItemNumber(getText()).toUpperCase();
                                RmaActionManager.showRma(RMABrowserPane.this, rmaNumber);
                        }
                });
        }

}
