/*
 * MRP hyperlink that opens a part's PF SIP tab from either a part key or a part object.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.eng.part.PartInPFSipUI;

import java.awt.Component;

public class InPFSipRenderer extends ZeroNoClickRightHyperRenderer implements MRPActionRenderer {

    public void actionPerformed(Component parent, Object value) {
        // A bare key is wrapped into a part with the type "INVENTORY" so that the next branch
        // handles both inputs; other value types do nothing.
        if (value instanceof PartPK) {
            BB2Part part = new BB2Part((PartPK) value, "INVENTORY");
            value = part;
        }
        if (value instanceof BB2Part) {
            PartInPFSipUI ui = new PartInPFSipUI();
            ui.setVO((BB2Part) value);
            MainUI.getInstance().showTab(ui);
        }
    }
}
