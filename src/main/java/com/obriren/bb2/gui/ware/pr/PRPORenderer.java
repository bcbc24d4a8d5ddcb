/*
 * Renders centred table cells whose background shows how many purchase-order items a packing-box
 * item matches.
 */
package com.obriren.bb2.gui.ware.pr;

import com.obriren.bb2.common.ProformaReceiverPackingBoxItemAgent;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.CustomBackground;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import twaver.Element;

public class PRPORenderer extends CenteredRenderer implements CustomBackground {
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// White is set first so every cell starts from a known colour; rows with no element, or
		// whose element has no parent, keep white.
		comp.setBackground(Color.white);

		// This assumes the table is a ProformaReceiverTreeTable and that child rows hold a
		// ProformaReceiverPackingBoxItemAgent.
		Element ele = ((ProformaReceiverTreeTable)table).getElementByRowIndex(row);
		if (ele != null && ele.getParent() != null) {
			ProformaReceiverPackingBoxItemAgent agent = (ProformaReceiverPackingBoxItemAgent)ele.getUserObject();
			// No PO items gives red, exactly one gives green and more than one gives yellow; for
			// example, two matching PO items show yellow.
			if (agent.getPOItems().isEmpty()) {
				comp.setBackground(Color.red);
			} else {
				if (agent.getPOItems().size() > 1)
					comp.setBackground(Color.yellow);
				else
					comp.setBackground(Color.green);
			}
		} 
		return comp;
	}
}
