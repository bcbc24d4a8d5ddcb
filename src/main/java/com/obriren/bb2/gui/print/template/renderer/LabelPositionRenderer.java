/*
 * Table cell renderer that shows a label-position Integer code as localized text. It uses the same
 * five codes and keys as the combo box renderer in LabelPositionEditor.
 */
package com.obriren.bb2.gui.print.template.renderer;

import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 标签位置渲染器。
 */

public class LabelPositionRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Non-Integer values and unmapped codes keep the default text from super, so for example 7
        // displays as "7".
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
        // Returns itself so the text set above is what the table paints.
        return this;
    }

}
