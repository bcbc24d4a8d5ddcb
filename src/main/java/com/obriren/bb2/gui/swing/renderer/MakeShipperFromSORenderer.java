/*
 * Link cell that opens the make-shipper screen for the sales order number in the clicked value.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.shipping.ShipperActionManager;

import java.awt.Component;

public class MakeShipperFromSORenderer extends CenteredHyperRenderer
        implements ActionRenderer {
    public MakeShipperFromSORenderer() {
    }

    public void actionPerformed(Component parent, Object value) {
    	String str=value.toString();
    	// Splits on a literal dot and keeps only the first piece, so "1024.3" becomes "1024", and
    	// a value with no dot passes unchanged.
    	String[] number=str.split("\\.");
        ShipperActionManager.showMakeShipper(parent, number[0]);
    }
}
