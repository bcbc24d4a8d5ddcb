package com.obriren.bb2.gui.swing;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a stored receive condition by the label the receive condition combo box gives it.
 */
@SuppressWarnings("serial")
public class ReceiveConditonRenderder extends DefaultTableCellRenderer {

	protected void setValue(Object value) {
		// Null shows empty, and anything else uses the combo box's label rule, so the table
		// matches the editor.
		setText(value == null ? "" : ReceiveConditonComboBox.getLabelString(value.toString()));
	}
}
