/*
 * A table cell editor that edits a label position stored as an integer code, using a combo box.
 * The no-argument constructor offers codes 12, 1 and 13, and subclasses can pass their own list. A
 * custom list renderer shows each known code as a localized word, while the editor's value remains
 * the Integer itself.
 */
package com.obriren.bb2.gui.ware.label.format;

import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import twaver.swing.TComboBox;

public class LabelPositionEditor extends DefaultCellEditor {
    
    public LabelPositionEditor() {
        // left, center, right
        this(new Object[] {12, 1, 13});
    }

    public LabelPositionEditor(Object[] values) {
        // DefaultCellEditor takes its edited value from this combo box's selected item, so the
        // array must hold the Integer codes themselves, not display strings.
        super(new TComboBox(values));
        JComboBox comboBox = (JComboBox) getComponent();
        comboBox.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // The superclass call sets the colors and a default text from toString; the
                // branches below only replace that text.
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // Values that are not Integers, and codes other than 1, 2, 3, 12 and 13, keep
                // their plain toString text; for example 7 shows as "7".
                if (value instanceof Integer) {
                    int align = (Integer) value;
                    if (align == 3) {
                        setText(WareHouseUtil.getString("LabelPositionRenderer.Bottom"));
                    } else if (align == 2) {
                        setText(WareHouseUtil.getString("LabelPositionRenderer.Top"));
                    } else if (align == 12) {
                        setText(WareHouseUtil.getString("LabelPositionRenderer.Left"));
                    } else if (align == 1) {
                        setText(WareHouseUtil.getString("LabelPositionRenderer.Center"));
                    } else if (align == 13) {
                        setText(WareHouseUtil.getString("LabelPositionRenderer.Right"));
                    }
                }
                return this;
            }
        });
    }
}
