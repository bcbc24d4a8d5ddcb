package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.base.CurrencyComboBox;

import javax.swing.DefaultCellEditor;

/**
 * Cell editor choosing one of the company's currencies; the value is the currency code.
 */
@SuppressWarnings("serial")
public class CurrencyEditor extends DefaultCellEditor {

	public CurrencyEditor() {
		// DefaultCellEditor ends the edit as soon as an item is chosen in the combo.
		super(new CurrencyComboBox(false));
	}
}
