/*
 * Builds a customer RFQ screen from the clicked value's text and opens it as a main-window tab.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.sales.quote.CRfqActionManager;
import com.obriren.bb2.gui.sales.quote.CRfqUI;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 *
 * CRfqRenderer Renderer
 *
 */

@SuppressWarnings("serial")
public class CRfqRenderer extends CenteredHyperRenderer implements ActionRenderer{

	/**
	 * constructor
	 */
	public CRfqRenderer() {
		super();
	}

	@Override
	public void actionPerformed(Component parent, final Object value) {
		final CRfqUI ui = CRfqActionManager.createCRfqUI(parent, value.toString());
		// createCRfqUI may return null, and then no tab is opened.
		if(ui!=null) {
			MainUI.getInstance().showTab(ui);
		}
	}
}
