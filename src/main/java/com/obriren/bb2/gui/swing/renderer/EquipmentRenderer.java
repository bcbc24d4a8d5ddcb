/*
 * Centered hyperlink renderer whose action opens the equipment view for the value's string form
 * under the parent component. The value must be non-null, since toString is called on it.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.man.equipment.EquipmentActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class EquipmentRenderer extends CenteredHyperRenderer implements ActionRenderer {

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.ActionRenderer#actionPerformed(java.awt.Component, java.lang.Object)
	 */
	public void actionPerformed(Component parent, Object value) {
		EquipmentActionManager.showEquipment(parent, value.toString());
	}

}
