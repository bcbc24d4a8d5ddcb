/*
 * Opens a tool revision for a clicked cell holding a ToolListItemWithToolInfoResult, using the
 * PartPK taken from that row; other values are ignored.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolListItemWithToolInfoResult;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class ToolRevRenderer extends CenteredHyperRenderer implements CustomRenderer {

	public void actionPerformed(Component parent, Object value) {
		if(value instanceof ToolListItemWithToolInfoResult){
			PartPK pk  = ((ToolListItemWithToolInfoResult)value).getPartPk();
			ToolActionManager.showToolRevision(pk);
		}
	}
}
