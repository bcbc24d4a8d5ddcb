package com.obriren.bb2.gui.swing;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

/**
 * Check box cell editor; the value is a Boolean.
 */
@SuppressWarnings("serial")
public class BooleanEditor extends DefaultCellEditor {

	public BooleanEditor() {
		super(new JCheckBox());
		JCheckBox checkBox = (JCheckBox) getComponent();
		// The check box is centred in the cell while editing.
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
	}
}
