/*
 * Routes a clicked number to a purchase order view or an RMA view according to its prefix.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.sales.rma.RmaActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * Renderer to manage links for Purchase Orders and RMAs.
 */
public class POORRMARenderer extends CenteredHyperRenderer implements ActionRenderer {

    public void actionPerformed(Component parent, Object value) {
        String poNumber = value.toString();
        // The prefix test ignores case. "P100" or "mp7" opens a purchase order, and anything else,
        // including empty text, opens as an RMA.
        if (poNumber.toLowerCase().startsWith("p") || poNumber.toLowerCase().startsWith("mp")) {
            PurchaseOrderActionManager.showPurchaseOrder(parent, poNumber);
        } else {
            RmaActionManager.showRma(parent, poNumber);
        }
    }
}
