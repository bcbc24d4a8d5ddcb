package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.wo.workorder.WorkOrderActionManager;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <code>WOBrowserPane</code>
 * <p/>
 * This is a panel for holding a work order and showing it on action
 */
public class WOBrowserPane extends BrowserPane {
    public WOBrowserPane() {
        // Defaults to a non-editable box, so the background is left as BrowserPane sets it.
        this(false);
    }

    public WOBrowserPane(boolean wieditBox) {
        super();

        // if the text field is editable, it needs a white background.
        if (wieditBox) {
            getTextField().setBackground(Color.WHITE);
        }

        this.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The displayed text may hold an order and item number; only the order number part
                // is used to open the work order.
                WorkOrderActionManager.showWorkOrder(WOBrowserPane.this, ClientUtil.getOrderNumberFromOrderAndItemNumber(getText()));
            }
        });
    }
}
