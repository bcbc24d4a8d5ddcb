/*
 * Table cell editor that edits Boolean cells through a centered radio button started by one click;
 * null or non-Boolean values show unselected, and the selection comes back as a Boolean.
 */
package com.obriren.bb2.gui.swing;

import javax.swing.DefaultCellEditor;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Editor class for radio buttons in a table
 */
public class RadioEditor extends DefaultCellEditor {

    public RadioEditor() {
        super(new JTextField());
        this.clickCountToStart = 1;
        // The text field passed to super is replaced here, so the table shows the radio button,
        // which the delegate below reads and sets.
        editorComponent = new JRadioButton();
        ((JRadioButton) editorComponent).setHorizontalAlignment(JRadioButton.CENTER);
        ((JRadioButton) editorComponent).setVerticalAlignment(JRadioButton.CENTER);
        delegate = new EditorDelegate() {
            @Override
            public void setValue(Object value) {
                if (value != null && value instanceof Boolean) {
                    ((JRadioButton) editorComponent).setSelected(((Boolean)value).booleanValue());
                } else {
                    ((JRadioButton) editorComponent).setSelected(false);
                }
            }

            @Override
            public Object getCellEditorValue() {
                return new Boolean(((JRadioButton) editorComponent).isSelected());
            }
        };
    }
}
