/*
 * Opens the BOM detail for a clicked bill link, built from the bill number and type of a BB2BillPK
 * value.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.gui.base.BB2BillPK;
import com.obriren.bb2.gui.eng.bom.BomActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * 
 * BillRenderer Renderer
 *
 */


@SuppressWarnings("serial")
public class BillRenderer extends CenteredHyperRenderer implements ActionRenderer{

	@Override
	public void actionPerformed(Component parent, Object value) {
		// Values of any other type are ignored.
		if (value instanceof BB2BillPK) {
			BB2BillPK pk = (BB2BillPK)value;
			BomActionManager.showBomDetail(parent, new BillPK(pk.getBillNumber(), pk.getBillType()));
		}
	}

}
