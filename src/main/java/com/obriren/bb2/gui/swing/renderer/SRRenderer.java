/*
 * Opens the PO survey report detail for a clicked cell, passing the value's text. A null value is
 * ignored, so no detail is requested.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.quality.ir.POSurveyReportActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;

import java.awt.Component;

public class SRRenderer extends DefaultHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		if(value != null)
		POSurveyReportActionManager.showDetailUI(parent, value.toString());

	}

}
