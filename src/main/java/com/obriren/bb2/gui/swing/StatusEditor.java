/*
 * Table cell editor that offers exactly two choices, OPEN and CLOSED.
 */
package com.obriren.bb2.gui.swing;

public class StatusEditor extends twaver.table.editor.AbstractCellEditor{

	public StatusEditor() {
		super(new String[] { "OPEN", "CLOSED" });
	}
}
