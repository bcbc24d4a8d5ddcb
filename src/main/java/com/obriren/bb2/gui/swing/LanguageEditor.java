/*
 * Table cell editor that edits a cell's value through a LanguageComboBox.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.base.LanguageComboBox;

import javax.swing.DefaultCellEditor;

@SuppressWarnings("serial")
public class LanguageEditor extends DefaultCellEditor {
	public LanguageEditor() {
		super(new LanguageComboBox());
	}
}
