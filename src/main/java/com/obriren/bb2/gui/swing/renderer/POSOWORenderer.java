/*
 * Routes a clicked document number to the sales order, work order, purchase order, RTV or RMA view
 * according to its upper-cased prefix. Numbers that match no prefix go to
 * ClientUtil.rendererForOrders.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.pur.rtv.RTVActionManager;
import com.obriren.bb2.gui.sales.rma.RmaActionManager;
import com.obriren.bb2.gui.sales.so.SalesOrderActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.wo.workorder.WorkOrderActionManager;

import java.awt.Component;

/**
 * Renderer to manage links for PO, SO, WO, RTV, RMA
 */
public class POSOWORenderer extends CenteredHyperRenderer implements ActionRenderer {

    public void actionPerformed(Component parent, Object value) {
        // Only the text before the first dot is kept, so "so123.2" becomes "SO123".
        String[] num = value.toString().toUpperCase().split("\\.");
        String number = num[0].toUpperCase();
        if (number.startsWith("S")) {
            SalesOrderActionManager.showSalesOrder(parent, number);
        } else if (number.startsWith("W")) {
            WorkOrderActionManager.showWorkOrder(parent, number);
        } else if (number.startsWith("P") || number.startsWith("MP")) {
            PurchaseOrderActionManager.showPurchaseOrder(parent, number);
        } else if (number.startsWith("RTV")) {
            RTVActionManager.showRtv(parent, number);
        } else if (number.startsWith("RMA")) {
            RmaActionManager.showRma(parent, number);
        } else {
            // Empty text and unrecognized prefixes end up here.
            ClientUtil.rendererForOrders(parent, number);
        }
    }
}
