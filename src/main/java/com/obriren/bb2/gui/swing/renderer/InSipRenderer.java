package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.pur.mrp.MrpActionCenter;

import java.awt.Component;

/**
 * MRP hyperlink that opens the in-SIP view for a part, whether the cell holds a part key or a part
 * object; other value types are ignored.
 */
public class InSipRenderer extends ZeroNoClickRightHyperRenderer implements MRPActionRenderer {

    public void actionPerformed(Component parent, Object value) {
        if (value instanceof PartPK) {
            MrpActionCenter.showInSipUI((PartPK) value, parent);
        } else if (value instanceof BB2Part) {
            BB2Part part = (BB2Part) value;
            MrpActionCenter.showInSipUI(part, parent);
        }
    }
}
