/*
 * Shows the quote boilerplate view for a clicked table cell, using the cell value's string form as
 * the key and the clicked component as the parent window.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.sales.quote.boilerplate.QuoteBoilerPlateActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class QuoteBPRenderer extends CenteredHyperRenderer implements ActionRenderer{
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.renderer.ActionRenderer#actionPerformed(java.awt.Component, java.lang.Object)
	 */
	@Override
	public void actionPerformed(Component parent, Object value) {
		QuoteBoilerPlateActionManager.ShowBPUI(parent,value.toString());
	}
}
