/*
 * Renders a ProformaReceiverTreeTable cell and colours child rows by whether the item's part and
 * vendor part exist: red when neither, yellow when only the part, green when both; any other case
 * keeps the superclass colour.
 */
package com.obriren.bb2.gui.ware.pr;

import com.obriren.bb2.common.ProformaReceiverPackingBoxItemAgent;
import com.obriren.bb2.gui.swing.CustomBackground;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import twaver.Element;

public class PRPartRenderer extends BB2PartRenderer implements CustomBackground {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // Casts the table, so this renderer works only on a ProformaReceiverTreeTable; any other
        // table throws ClassCastException.
        Element element = ((ProformaReceiverTreeTable) table).getElementByRowIndex(row);
        // Top-level elements have no parent and, like rows with no element, keep the superclass
        // background.
        if (element == null || element.getParent() == null) {
            return comp;
        }

        // red: neither part nor vendor part exists, yellow: only the part exists, green: both exist
        ProformaReceiverPackingBoxItemAgent agent = (ProformaReceiverPackingBoxItemAgent) element.getUserObject();
        if (!agent.isPartExist() && !agent.isVendPartExist()) {
            comp.setBackground(Color.red);
        } else if (agent.isPartExist() && !agent.isVendPartExist()) {
            comp.setBackground(Color.yellow);
        } else if (agent.isPartExist() && agent.isVendPartExist()) {
            comp.setBackground(Color.green);
        }
        return comp;
    }
}
