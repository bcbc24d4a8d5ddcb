/*
 * Extends CenteredHyperRenderer so that acting on a report-number cell opens that report's detail
 * view as a tab in the main window.
 */
package com.obriren.bb2.gui.man.oi.ir;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class InspectionReportRenderer extends CenteredHyperRenderer implements ActionRenderer {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.swing.ActionRenderer#actionPerformed(java.awt.Component, java.lang.Object)
	 */
	@Override
	public void actionPerformed(Component parent, Object value) {
		// The cell value is cast to String and used as the report number.
		MainUI.getInstance().showTab(InspectionReportActionManager.createDetailUI(parent, (String)value));
	}

}
