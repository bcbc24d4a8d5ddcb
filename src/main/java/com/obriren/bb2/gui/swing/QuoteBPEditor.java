/*
 * Table cell editor whose component is a BPComboBox, filled once at construction from
 * QuoteBoilerPlateActionManager.getAllBP().
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.sales.quote.boilerplate.QuoteBoilerPlateActionManager;

import javax.swing.DefaultCellEditor;

public class QuoteBPEditor extends DefaultCellEditor{
	
	
	public QuoteBPEditor() {
		super(new BPComboBox(QuoteBoilerPlateActionManager.getAllBP()));
	}
	
}
