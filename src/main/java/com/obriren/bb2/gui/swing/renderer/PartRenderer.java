package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;

import java.awt.Component;

/**
 * Description: <br>
 * <p>This class renders cells in a JTable to be DefaultHyperRenderer</p>
 * <p>The value inside the cell is the part key</p>
 * <p>Actions to be performed is queued inside the actionPerformed method.</p>
 */
public class PartRenderer extends DefaultHyperRenderer implements ActionRenderer {

    /**
     * Values that are not PartPK, including null, are ignored.
     */
    public void actionPerformed(Component parent, Object value) {
        if (value instanceof PartPK) {
            PartPK pk = (PartPK) value;
            showPart(parent, pk);
        }
    }

    /**
     * Uses the same skip rule as the other part renderers: null, empty or "NA" in any letter case.
     */
    private void showPart(Component parent, PartPK pk) {
        // Missing or "NA" part numbers are silently ignored.
        if (pk != null && pk.getPartNumber() != null && !pk.getPartNumber().equalsIgnoreCase("NA") && !pk.getPartNumber().equalsIgnoreCase("")) {
            PartActionManager.showPart(parent, pk);
        }
    }
}
