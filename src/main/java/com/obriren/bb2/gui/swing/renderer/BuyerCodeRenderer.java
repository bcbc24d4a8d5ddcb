/*
 * Opens the buyer view for the clicked buyer code.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.company.BuyerCodeActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * 
 * BuyerCodeRenderer
 *
 */


@SuppressWarnings("serial")
public class BuyerCodeRenderer extends CenteredHyperRenderer implements ActionRenderer{

	@Override
	public void actionPerformed(Component parent, Object value) {
		// The cast requires the cell value to be a String or null.
		BuyerCodeActionManager.showBuyer(parent, (String)value);
	}

}
