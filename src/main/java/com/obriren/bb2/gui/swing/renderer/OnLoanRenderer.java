/*
 * Opens the MRP on-loan view for a clicked value. It accepts either a PartPK or a BB2Part and
 * passes it straight to MrpActionCenter; other value types are ignored.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.pur.mrp.MrpActionCenter;

import java.awt.Component;

public class OnLoanRenderer extends ZeroNoClickRightHyperRenderer implements MRPActionRenderer {

    public void actionPerformed(Component parent, Object value) {
        if (value instanceof PartPK) {
            MrpActionCenter.showOnloanUI((PartPK) value, parent);
        } else if (value instanceof BB2Part) {
            BB2Part part = (BB2Part) value;
            MrpActionCenter.showOnloanUI(part, parent);
        }
    }
}
