/*
 * On click, opens a purchase order or an RMA from the part of the value's text before the first
 * dot.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.sales.rma.RmaActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class PoRmaRenderer extends CenteredHyperRenderer implements ActionRenderer {

    public void actionPerformed(Component parent, Object value) {
         String[] number = value.toString().split("\\.");
         // Upper-casing is used only for the test, so the id passed on keeps its case: "p77.1"
         // passes the "P" check and opens purchase order "p77". Every other value goes to the RMA
         // screen.
         if ( number[0].toUpperCase().startsWith("P")) {
             PurchaseOrderActionManager.showPurchaseOrder(parent, number[0]);
         } else {
             RmaActionManager.showRma( parent, number[0]);
         }
    }


}
