/*
 * Draws an employee id as a centred link cell; actionPerformed passes the id to the employee card
 * view.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * Employee id as a link that opens the employee's card.
 */
@SuppressWarnings("serial")
public class EmployeeRenderer extends CenteredHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		// Only null and the exact empty string are skipped; the text is not trimmed, so a value of
		// spaces is passed on as it is.
		if (value != null && !"".equals(value.toString())) {
			EmployeeActionManager.showEmployeeCard(parent, value.toString());
		}
	}
}
