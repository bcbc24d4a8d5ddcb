/*
 * Table cell editor that edits through a BPComboBox filled once, at construction, from
 * ARInvoiceActionManager.getAllBP().
 */
package com.obriren.bb2.gui.swing.editor;

import com.obriren.bb2.gui.acc.ar.ARInvoiceActionManager;
import com.obriren.bb2.gui.swing.BPComboBox;

import javax.swing.DefaultCellEditor;

public class ARBPEditor extends DefaultCellEditor
{
	public ARBPEditor()
	{
		super(new BPComboBox(ARInvoiceActionManager.getAllBP()));
	}
}
