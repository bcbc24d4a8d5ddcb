package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Shows a BB2Part as "number,type"; it is a link unless the part number is empty or "NA". A click
 * opens the part, or the tool when the part does not come from the inventory.
 */
@SuppressWarnings("serial")
public class BB2PartRenderer extends DefaultHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		if (value instanceof BB2Part) {
			BB2Part part = (BB2Part) value;
			PartPK pk = part.getPartPk();
			if (isPartNumber(pk == null ? null : pk.getPartNumber())) {
				// A part with no source counts as inventory; any other source, compared ignoring
				// case, opens the tool instead.
				if (part.getPartFrom() == null || "INVENTORY".equalsIgnoreCase(part.getPartFrom())) {
					PartActionManager.showPart(parent, pk);
				} else {
					ToolActionManager.showTool(parent, pk);
				}
			}
		} else if (value instanceof PartPK && isPartNumber(((PartPK) value).getPartNumber())) {
			PartActionManager.showPart(parent, (PartPK) value);
		}
	}

	public boolean isHyperLinkable(JTable table, int row, int column) {
		Object value = table.getValueAt(row, column);
		if (value instanceof BB2Part) {
			PartPK pk = ((BB2Part) value).getPartPk();
			return pk != null && isPartNumber(pk.getPartNumber());
		}
		// Any other value, including a bare PartPK, is left to the parent's rule.
		return super.isHyperLinkable(table, row, column);
	}

	/**
	 * Null, empty and "NA" in any case are not part numbers; nothing is trimmed, so " " counts as
	 * one.
	 */
	static boolean isPartNumber(String partNumber) {
		return partNumber != null && !partNumber.equals("") && !partNumber.equalsIgnoreCase("NA");
	}
}
