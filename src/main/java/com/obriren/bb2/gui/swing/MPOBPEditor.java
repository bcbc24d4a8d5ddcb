/*
 * A table cell editor backed by a BPComboBox whose list is loaded once, at construction, from
 * getAllBP(false).
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.pur.bp.BPActionManager;

import javax.swing.DefaultCellEditor;

/**
 * MakePoEditor
 */
public class MPOBPEditor extends DefaultCellEditor {
	
	public MPOBPEditor() {
		super(new BPComboBox(BPActionManager.getAllBP(false)));
	}
}
