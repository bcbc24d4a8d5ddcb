/*
 * A table cell renderer that shows an integer label position code as a localized word. It uses the
 * same five code-to-key pairs as LabelPositionEditor's list renderer, so a cell reads the same
 * whether it is being viewed or edited.
 */
package com.obriren.bb2.gui.ware.label.format;

import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class LabelPositionRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Any other value keeps the text the superclass set, so an unknown code such as 5 shows as
        // "5" and null shows as empty.
        if (value instanceof Integer) {
            int align = (Integer) value;
            if (align == 3) {
                setText(WareHouseUtil.getString("LabelPositionRenderer.Bottom"));
            } else if (align == 2) {
                setText(WareHouseUtil.getString("LabelPositionRenderer.Top"));
            }  else if (align == 12) {
                    setText(WareHouseUtil.getString("LabelPositionRenderer.Left"));
            } else if (align == 1) {
                setText(WareHouseUtil.getString("LabelPositionRenderer.Center"));
            } else if (align == 13) {
                setText(WareHouseUtil.getString("LabelPositionRenderer.Right"));
            }
        }

        return this;
    }
}
