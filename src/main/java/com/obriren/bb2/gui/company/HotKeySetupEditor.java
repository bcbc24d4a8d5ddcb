/*
 * Table cell editor that edits through a HotKeySetupTextField and starts on a single click.
 */
package com.obriren.bb2.gui.company;

import javax.swing.DefaultCellEditor;

public class HotKeySetupEditor extends DefaultCellEditor {
	public HotKeySetupEditor() {
		super(new HotKeySetupTextField());
		clickCountToStart = 1;
	}

}
