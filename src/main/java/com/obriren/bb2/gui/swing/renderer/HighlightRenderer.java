/*
 * Plain centered cell renderer that paints the cell red when a subclass flags the row's underlying
 * object. Otherwise, unselected rows get alternating stripe colors chosen by the free or full
 * version; the logic matches the hyperlink variant.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.CustomBackground;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;

import free.FreeUtil;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;

public abstract class HighlightRenderer extends CenteredRenderer implements CustomBackground {
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Tables other than the three known types leave this null, which turns highlighting off
        // for that row.
        Object o = null;
        if (table instanceof BaseListTable) {
            Vector rowdata = ((BaseListTable) table).getRowDataByRowIndex(row);
            // Takes the last element of the row vector as the row's value object.
            o = rowdata.lastElement();
        } else if (table instanceof HyperElementTable) {
            o = ((HyperElementTable) table).getElementByRowIndex(row).getUserObject();
        } else if (table instanceof HyperTTreeTable) {
            o = ((HyperTTreeTable) table).getElementByRowIndex(row).getUserObject();
        }
        // The highlight wins even on selected rows.
        if (o != null && needHighlight(o)) {
            setBackground(Color.red);

        } else if (!isSelected) {
            Color color;
            // Example: row 4 is even, so it gets white in the free version and light gray
            // (238,238,238) otherwise.
            if (row % 2 == 1) {
                if (VersionManager.isFreeVersion()) {
                    color = FreeUtil.TABLE_ODD_ROW_COLOR;
                } else {
                    color = Color.WHITE;
                }
            } else {
                if (VersionManager.isFreeVersion()) {
                    color = Color.WHITE;
                } else {
                    color = new Color(238, 238, 238);
                }
            }
            setBackground(color);

            // Child components of a panel are recolored too, so the stripe covers the entire cell.
            if (c instanceof JPanel) {
                JPanel pane = (JPanel) c;

                for (int i = 0; i < pane.getComponentCount(); i++) {
                    pane.getComponent(i).setBackground(color);
                }
                return this;
            }
        }
        return this;
    }

    public abstract boolean needHighlight(Object vo);
}
