/*
 * Opens a part's traceable view for a clicked cell holding a PartPK, passing the parent component;
 * other values are ignored.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class TracableRenderer extends CenteredHyperRenderer implements MRPActionRenderer {

	@Override
	public void actionPerformed(Component parent, Object value) {
		if(value instanceof PartPK){
			PartPK pk = (PartPK)value;
			PartActionManager.showPartTraceable(parent, pk);
		}
	}

}
