package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.eng.part.PartInSoSIPUI;

import java.awt.Component;

/**
 * MRP hyperlink that opens a part's SO SIP tab from either a part key or a part object.
 */
public class InSoSipRenderer extends ZeroNoClickRightHyperRenderer implements MRPActionRenderer {

    public void actionPerformed(Component parent, Object value) {
        // A key is turned into a part of type "INVENTORY", so one branch below opens the tab for
        // both inputs; other values do nothing.
        if (value instanceof PartPK) {
            BB2Part part = new BB2Part((PartPK) value, "INVENTORY");
            value = part;
        }
        if (value instanceof BB2Part) {
            PartInSoSIPUI ui = new PartInSoSIPUI();
            ui.setVO((BB2Part) value);
            MainUI.getInstance().showTab(ui);
        }
    }
}
