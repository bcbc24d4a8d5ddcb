/*
 * Table cell editor that picks a label position from a combo box of Integer codes and shows each
 * code as localized text instead of the raw number. Subclasses pass their own code list, and the
 * no-argument form offers 12, 1 and 13.
 */
package com.obriren.bb2.gui.print.template.editor;

import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import twaver.swing.TComboBox;

/**
 * 标签位置编辑器。
 */

public class LabelPositionEditor extends DefaultCellEditor {

    public LabelPositionEditor() {
        this(new Object[] {Integer.valueOf(12), Integer.valueOf(1), Integer.valueOf(13)});
    }

    public LabelPositionEditor(Object[] values) {
        // DefaultCellEditor has a JComboBox constructor, so TComboBox must be a JComboBox for this
        // call and for the cast below to hold.
        super(new TComboBox(values));
        JComboBox comboBox = (JComboBox) getComponent();
        comboBox.setRenderer(new DefaultListCellRenderer() {

            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // Values that are not Integer, and codes outside the five mapped here, keep the
                // text the default renderer set from the value. This mapping matches
                // LabelPositionRenderer, so the two must change together.
                if (value instanceof Integer) {
                    int align = ((Integer) value).intValue();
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
