/*
 * Table cell editor that edits a cell through a combo box limited to YEAR, MONTH, DAY and USE.
 */
package com.obriren.bb2.gui.swing;

import javax.swing.DefaultCellEditor;

import twaver.swing.TComboBox;

public class ToolCalibrationPeriodEditor extends DefaultCellEditor {
    public ToolCalibrationPeriodEditor() {
        super(new TComboBox(new String[] {"YEAR", "MONTH", "DAY", "USE"}));
    }
}
