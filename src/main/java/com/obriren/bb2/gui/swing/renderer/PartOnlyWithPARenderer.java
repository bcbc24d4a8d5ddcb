/*
 * Draws a part key cell as its part type and opens the part when clicked. Rendering and click
 * apply the same part-number test: the number must be present, not empty and not "NA" in any
 * letter case.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Shows the part type; it is a hyperlink only when the part number is set and not "NA".
 */
public class PartOnlyWithPARenderer extends DefaultHyperRenderer implements ActionRenderer {

    public void actionPerformed(Component parent, Object value) {
        // A PartPK is used as is, while a String is taken as a part number and paired with type
        // "P/A". Any other value leaves pk null, and nothing opens.
        PartPK pk = null;
        if (value instanceof PartPK) {
            pk = (PartPK) value;
        }
        if (value instanceof String) {
            pk = new PartPK((String) value, "P/A");
        }
        if (pk != null && pk.getPartNumber() != null && !pk.getPartNumber().equalsIgnoreCase("NA") && !pk.getPartNumber().equalsIgnoreCase("")) {
            PartActionManager.showPart(parent, pk);
        }
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
        // The base renderer sets colours and default text first; for a PartPK the text is then
        // replaced, and other values keep the base text.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        String text = "";
        if (value instanceof PartPK) {
            PartPK pk = (PartPK) value;
            String partNumber = pk.getPartNumber();
            text = pk.getPartType();
            if (partNumber == null || partNumber.equalsIgnoreCase("") || partNumber.equalsIgnoreCase("NA")) {
                this.setText(text);
            } else {
                this.setText(getRendererHtmlText(text, isSelected));
            }
        }
        return this;
    }

}
