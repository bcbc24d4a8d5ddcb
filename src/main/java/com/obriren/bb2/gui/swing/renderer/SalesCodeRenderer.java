/*
 * Opens the sales code UI for a clicked cell only when its value is a String. Values of any other
 * type, and null, are ignored.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.sales.salescode.SalesCodeActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class SalesCodeRenderer extends CenteredHyperRenderer implements ActionRenderer{
	public void actionPerformed(Component parent, Object value) {
		 
		if(value instanceof String){				
			SalesCodeActionManager.showSalesCodeUI(parent, (String)value);
		}
		
	}
}
