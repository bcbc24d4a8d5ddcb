/*
 * Tree-table version of the early-pay-date renderer: dates before the current BB2 time are painted
 * pink and all other dates are painted white, whether or not the cell is selected. Empty cells are
 * always white.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.gui.ClientUtil;

import java.awt.Color;
import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class PayDateEarlyTodayRendererForTree extends DefaultTableCellRenderer {
    private static final Color HIGHLIGHT_COLOR = Color.PINK ;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Dates always overwrite this value below, so the color read from super is never the one
        // applied to a date cell.
        Color backColor = getBackground() ;
        if ( value == null ) {
            setBackground(Color.WHITE) ;
        } else if ( value instanceof Date ) {
            Date date = ( Date ) value ;
            // Uses the unrounded current time, so a date earlier today turns pink as soon as its
            // time has passed.
            if ( date.before( BB2TimeFactory.getBB2Time() ) ) {
                backColor = HIGHLIGHT_COLOR ;
            } else {
                backColor = Color.WHITE ;
            }
            String text = ClientUtil.getDateLocalString(date);
            setText( text);
            setToolTipText( text );
            setBackground( backColor );
        }
        return this;
    }


}
