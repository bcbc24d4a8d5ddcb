/*
 * Extends CenteredHyperRenderer and handles a cell action by opening the detail tab for the row's
 * EngGroupUserVO; a null value does nothing.
 */
package com.obriren.bb2.gui.eng.multicom.organization;

import com.obriren.bb2.common.EngGroupUserVO;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;

import java.awt.Component;

@SuppressWarnings("serial")
public class PartOrganizationUserRenderer extends CenteredHyperRenderer
		implements CustomRenderer {

	public void actionPerformed(Component parent, Object value) {
		// The cast comes before the null check, so a non-null value of another type throws
		// ClassCastException.
		EngGroupUserVO vo = (EngGroupUserVO)value;
		if(vo == null) {
			return;
		}
		PartOrganizationUserActionManager.showDetailUI(vo);

	}
}
