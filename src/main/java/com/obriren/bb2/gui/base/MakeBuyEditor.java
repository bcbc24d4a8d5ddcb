/*
 * Table cell editor that edits values with a MakeBuyComboBox without the ALL entry.
 */
package com.obriren.bb2.gui.base;

import javax.swing.DefaultCellEditor;

public class MakeBuyEditor extends DefaultCellEditor {

	public MakeBuyEditor() {
		super(new MakeBuyComboBox());
	}
}
