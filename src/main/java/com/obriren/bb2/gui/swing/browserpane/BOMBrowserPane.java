/*
 * Opens a bill-of-materials view for a part, using whichever identifier was stored. A PartPK takes
 * priority; otherwise a BB2Part is routed by its origin to a BOM detail or a tool list tab. Each
 * setter stores its identifier and displays the given BOM text, and the listener reads the stored
 * fields only when fired. If no setter has been called, the action does nothing.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.bom.BomActionManager;
import com.obriren.bb2.gui.man.toollist.ToolListActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class BOMBrowserPane extends BrowserPane {

    /**
     * Checked before part, so after both setters have been called the PartPK decides; neither
     * setter clears the other field.
     */
    PartPK pk = null;
    BB2Part part = null;

    public BOMBrowserPane() {

        addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (pk != null) {
                    BomActionManager.showBomDetail(BOMBrowserPane.this, new BillPK(pk.getPartNumber(), pk.getPartType()));
                } else if (part != null) {
                    // Case-insensitive match; any other origin, including null, opens nothing.
                    if ("INVENTORY".equalsIgnoreCase(part.getPartFrom())) {
                        BomActionManager.showBomDetail(BOMBrowserPane.this, new BillPK(part.getPartPk().getPartNumber(), part.getPartPk().getPartType()));
                    } else if ("TOOL ROOM".equalsIgnoreCase(part.getPartFrom())) {
                        // Tool-room parts open a tool list in a new tab instead of the BOM detail.
                        ClientUI ui = ToolListActionManager.createToolList(BOMBrowserPane.this, new BillPK(part.getPartPk().getPartNumber(), part.getPartPk().getPartType()));
                        MainUI.getInstance().showTab(ui);
                    }
                }

            }
        });

    }

    public void setPartPK(PartPK pk, String bom) {
        this.pk = pk;
        setValue(bom);
    }

    public void setBB2Part(BB2Part part, String bom) {
        this.part = part;
        setValue(bom);
    }


}
