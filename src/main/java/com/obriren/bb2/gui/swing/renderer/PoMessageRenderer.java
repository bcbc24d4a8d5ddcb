/*
 * On click, opens the purchase-order message whose number is the clicked value's text.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class PoMessageRenderer extends CenteredHyperRenderer implements ActionRenderer {
     public void actionPerformed(Component parent, Object value) {
         // value must be non-null, because toString is called on it directly.
         PurchaseOrderActionManager.showPoMessageByMessageNumber(parent, value.toString());
     }
}
