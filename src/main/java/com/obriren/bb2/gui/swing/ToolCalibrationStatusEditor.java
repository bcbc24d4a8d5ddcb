/*
 * Table cell editor that edits a cell through a combo box offering only OK and ON HOLD.
 */
package com.obriren.bb2.gui.swing;

import javax.swing.DefaultCellEditor;

import twaver.swing.TComboBox;

public class ToolCalibrationStatusEditor extends DefaultCellEditor {
    public ToolCalibrationStatusEditor() {
        super(new TComboBox(new String[] {"OK", "ON HOLD"}));
    }
}
