/*
 * Link cell whose click opens the make-RTV-shipper screen for the clicked cell value.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.shipping.rtvshipper.RTVShipperActionManager;

import java.awt.Component;

public class MakeRTVShipperRenderer extends CenteredHyperRenderer
        implements ActionRenderer {
    public MakeRTVShipperRenderer() {
        super();
    }

    @Override
    public void actionPerformed(Component parent, Object value) {
        // The value is cast to String, so the column must hold String ids.
        RTVShipperActionManager.showMakeRTVShipper(parent, (String) value);
    }
}
