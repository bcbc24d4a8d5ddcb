/*
 * Draws a part key cell as its part number and opens the part when clicked. Rendering and click
 * share one test, so a number that is null, empty or "NA" in any case shows as plain text and does
 * nothing when clicked.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Shows the part number; it is a hyperlink only when it is set and not "NA".
 */
public class PartWithoutPARenderer extends DefaultHyperRenderer implements ActionRenderer {

    public void actionPerformed(Component parent, Object value) {
        // The value must be a PartPK or null; null opens nothing.
        PartPK pk = (PartPK) value;
        if (pk != null && pk.getPartNumber() != null && !pk.getPartNumber().equalsIgnoreCase("NA") && !pk.getPartNumber().equalsIgnoreCase("")) {
            PartActionManager.showPart(parent, (PartPK) value);
        }
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
        // The base renderer runs first for colours and default text; only PartPK values get their
        // text replaced here.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        String text = "";
        if (value instanceof PartPK) {
            PartPK pk = (PartPK) value;
            String partNumber = pk.getPartNumber();
            text = pk.getPartNumber();
            if (partNumber == null || partNumber.equalsIgnoreCase("") || partNumber.equalsIgnoreCase("NA")) {
                this.setText(text);
            } else {

                this.setText(getRendererHtmlText(text, isSelected));
            }
        }
        return this;
    }

}
