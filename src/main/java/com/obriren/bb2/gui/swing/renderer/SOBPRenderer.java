/*
 * Handles a click on a hyperlinked cell by passing the parent component and the value's text to
 * the sales-order boilerplate action manager, which shows the matching UI.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.sales.so.boilerplate.SOBoilerPlateActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class SOBPRenderer extends CenteredHyperRenderer implements ActionRenderer{

	public void actionPerformed(Component parent, Object value) {
		SOBoilerPlateActionManager.ShowBPUI(parent, value.toString());
	}

}
