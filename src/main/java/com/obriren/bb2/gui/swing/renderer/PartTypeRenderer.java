package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Description: <br>
 * <p>This class renders cells in a JTable to be CenteredHyperRenderer</p>
 * <p>The value inside the cell is the part type</p>
 * <p>Actions to be performed is queued inside the actionPerformed method.</p>
 */
public class PartTypeRenderer extends CenteredHyperRenderer implements ActionRenderer {

    /**
     * PartPK values show their part type as a link; other values keep the superclass text.
     */
    public java.awt.Component getTableCellRendererComponent(javax.swing.JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value instanceof PartPK) {
        	this.setText(getRendererHtmlText(((PartPK) value).getPartType(), isSelected));
        }
        return c;
    }

    /**
     * The value must be a PartPK or null; other types throw ClassCastException.
     */
    public void actionPerformed(Component parent, Object value) {
        PartPK pk = (PartPK) value;
        // Missing or "NA" part numbers are silently ignored.
        if (pk != null && pk.getPartNumber() != null && !pk.getPartNumber().equalsIgnoreCase("NA") && !pk.getPartNumber().equalsIgnoreCase("")) {
            PartActionManager.showPart(parent, (PartPK) value);
        }
    }

}
