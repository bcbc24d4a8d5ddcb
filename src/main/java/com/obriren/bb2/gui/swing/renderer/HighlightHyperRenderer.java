/*
 * Hyperlink cell renderer that paints the whole cell red when a subclass decides the row's
 * underlying object needs attention. Otherwise, unselected rows get alternating stripe colors that
 * depend on the free or full version.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CustomBackground;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;

import free.FreeUtil;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;

public abstract class HighlightHyperRenderer extends CenteredHyperRenderer implements CustomBackground {
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The row object is found by the table type; any other table leaves it null, so no
        // highlight is applied.
        Object o = null;
        if (table instanceof BaseListTable) {
            // The last element of the row vector is taken as the row's value object.
            Vector rowdata = ((BaseListTable) table).getRowDataByRowIndex(row);
            o = rowdata.lastElement();
        } else if (table instanceof HyperElementTable) {
            o = ((HyperElementTable) table).getElementByRowIndex(row).getUserObject();
        } else if (table instanceof HyperTTreeTable) {
            o = ((HyperTTreeTable) table).getElementByRowIndex(row).getUserObject();
        }
        // Red overrides both the stripe and the selection color.
        if (o != null && needHighlight(o)) {
            setBackground(Color.red);

        } else if (!isSelected) {
            Color color;
            // Odd rows (for example row 3, since 3 % 2 == 1) use the free-version stripe color or
            // white; even rows use white or light gray (238,238,238).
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

            // A panel returned by the superclass has child components that would otherwise keep
            // their old background, so each one is repainted with the stripe color.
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

    /**
     * Receives the non-null row object resolved above.
     */
    public abstract boolean needHighlight(Object vo);
}
