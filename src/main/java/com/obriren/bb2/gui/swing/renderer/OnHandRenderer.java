/*
 * Opens the MRP on-hand view for a clicked PartPK or BB2Part through MrpActionCenter, and ignores
 * any other value type.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.pur.mrp.MrpActionCenter;
import com.obriren.bb2.gui.swing.RightHyperRenderer;

import java.awt.Component;

public class OnHandRenderer extends RightHyperRenderer implements MRPActionRenderer {

    public void actionPerformed(Component parent, Object value) {
        if (value instanceof PartPK) {
            // A bare key is wrapped in a BB2Part with "INVENTORY", so showOnHandUI always receives
            // a part.
            MrpActionCenter.showOnHandUI(new BB2Part((PartPK) value, "INVENTORY"), parent);
        } else if (value instanceof BB2Part) {
            BB2Part part = (BB2Part) value;
            MrpActionCenter.showOnHandUI(part, parent);
        }
    }
}
