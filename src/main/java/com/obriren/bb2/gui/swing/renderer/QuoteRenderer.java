/*
 * Opens the quote named by the clicked cell's text through the quote action manager, with the
 * clicked component as parent.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.sales.quote.QuoteActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class QuoteRenderer extends CenteredHyperRenderer implements ActionRenderer {  	
	public void actionPerformed(Component parent, Object value) {
		QuoteActionManager.showQuoteUI(parent, value.toString());		
	}	
}
