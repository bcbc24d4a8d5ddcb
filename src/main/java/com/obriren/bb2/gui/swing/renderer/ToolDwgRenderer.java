/*
 * Opens a drawing for a clicked part cell. A bare PartPK opens a tool drawing; a BB2Part is routed
 * by its source field, compared case-insensitively.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class ToolDwgRenderer extends CenteredHyperRenderer implements MRPActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		if(value instanceof PartPK){
			ToolActionManager.showToolDrawing(parent, (PartPK)value);
		}
		else if(value instanceof BB2Part){
			BB2Part part = (BB2Part)value;
			// Only "INVENTORY" and "TOOL ROOM" sources open a drawing; any other source does
			// nothing.
			if(part.getPartFrom().equalsIgnoreCase("INVENTORY")){
				PartActionManager.showPartDrawing(part.getPartPk());
			}
			else if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM")){
				ToolActionManager.showToolDrawing(parent, part.getPartPk());
			}
		}
	}
}
