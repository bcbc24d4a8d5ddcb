/*
 * Opens the clicked cell's order by passing the value's string form, unchanged, to
 * ClientUtil.rendererForOrders.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class OrderRenderer extends CenteredHyperRenderer implements ActionRenderer {

    public void actionPerformed(Component parent, Object value) {
        String order = value.toString();
        ClientUtil.rendererForOrders(parent, order);
    }
}
