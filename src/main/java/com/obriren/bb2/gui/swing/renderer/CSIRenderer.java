/*
 * Opens the customer service incident named by the clicked value.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.cs.incident.IncidentActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * 
 * CSIRenderer
 *
 */


@SuppressWarnings("serial")
public class CSIRenderer extends CenteredHyperRenderer implements ActionRenderer{

	@Override
	public void actionPerformed(Component parent, Object value) {
		// Keeps the text before the first dot and upper-cases it: "ab12.3" becomes "AB12", and
		// text with no dot is kept whole.
		final String cisNumber = value.toString().split("\\.")[0].toUpperCase();
		IncidentActionManager.showIncident(parent, cisNumber);
	}
}
