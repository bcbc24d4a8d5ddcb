/*
 * Opens bill-of-material details when a part link is clicked. A PartPK always opens the BOM
 * detail. A BB2Part whose source is INVENTORY opens the BOM detail, one whose source is TOOL ROOM
 * opens a tool list tab, and any other source does nothing. The showPfep flag is passed to every
 * BOM detail call.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.eng.bom.BomActionManager;
import com.obriren.bb2.gui.man.toollist.ToolListActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

@SuppressWarnings("serial")
public class BOMRenderer extends CenteredHyperRenderer implements MRPActionRenderer{
	/**
	 * False unless set through the one-argument constructor.
	 */
	boolean showPfep = false;
	public BOMRenderer() {
		this(false);
	}
	public BOMRenderer(boolean showPfep) {
		super();
		this.showPfep = showPfep;
	}
	@Override
	public void actionPerformed(Component parent, Object value) {
		if (value instanceof PartPK) {
			PartPK pk = (PartPK)value;
			BomActionManager.showBomDetail(parent,
					new BillPK(pk.getPartNumber(), pk.getPartType()), showPfep);
		} else if (value instanceof BB2Part) {
			BB2Part part = (BB2Part)value;
			// The source is compared without regard to case, and a null source matches neither
			// branch.
			if ("INVENTORY".equalsIgnoreCase(part.getPartFrom())) {
				BomActionManager.showBomDetail(parent, new BillPK(
						part.getPartPk().getPartNumber(), part.getPartPk().getPartType()), showPfep);
				return;
			}
			if ("TOOL ROOM".equalsIgnoreCase(part.getPartFrom())) {
				MainUI.getInstance().showTab(ToolListActionManager.createToolList(parent,
						new BillPK(part.getPartPk().getPartNumber(), part.getPartPk().getPartType())));
				return;
			}
		}
	}
}
