/*
 * Opens a tool record for a clicked cell holding a PartPK. The value is cast to PartPK, so the
 * column must hold PartPK or null.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class ToolRenderer extends CenteredHyperRenderer implements ActionRenderer{

	public void actionPerformed(Component parent, Object value) {
		 PartPK pk = (PartPK)value;
		 // A null key or a null or empty part number does nothing.
		 if(pk == null || pk.getPartNumber() == null || pk.getPartNumber().equalsIgnoreCase(""))
			 return;
		 ToolActionManager.showTool(parent, (PartPK)value);
	}

}
