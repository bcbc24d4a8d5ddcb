/*
 * Opens a temporary employee's card when a left-aligned hyperlinked cell is clicked, passing the
 * value's text as the id.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.hr.TemporaryActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.LeftHyperRenderer;

import java.awt.Component;

public class TemporaryRenderer extends LeftHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		TemporaryActionManager.showEmployeeCard(parent, value.toString());
	}

}
