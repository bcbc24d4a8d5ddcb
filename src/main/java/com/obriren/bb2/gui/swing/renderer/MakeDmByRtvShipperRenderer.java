/*
 * Link cell that, on click, opens in a new tab the update UI built by
 * ShipperActionManager.createMakeDMUpdateUI for the clicked id.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.shipping.ShipperActionManager;

import java.awt.Component;

public class MakeDmByRtvShipperRenderer extends CenteredHyperRenderer
        implements ActionRenderer {
    public void actionPerformed(Component parent, Object value) {
        // Null clicks are ignored, and any other value's string form serves as the id. The
        // renderer itself is passed as owner, not the parent.
        if (value != null) {
            String id = value.toString();
            MainUI.getInstance().showTab(ShipperActionManager.
                    createMakeDMUpdateUI(this, id));
        }
    }

}
