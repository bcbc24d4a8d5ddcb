/*
 * Date cell renderer that paints dates before the rounded current BB2 date pink and shows each
 * date as localized text with a matching tooltip. Empty unselected cells get alternating row
 * stripes.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.CustomBackground;

import java.awt.Color;
import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class PayDateEarlyTodayRenderer extends DefaultTableCellRenderer implements CustomBackground {
    private static final Color HIGHLIGHT_COLOR = Color.PINK ;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Holds the color super chose, so that a selected cell with a date that is not earlier
        // keeps its selection background.
        Color backColor = getBackground() ;
        if ( value == null && !isSelected ) {
			if (row % 2 == 0) {
				setBackground(new Color(238, 238, 238));
			} else {
				setBackground(Color.WHITE);
			}
		} else if ( value instanceof Date ) {
            Date date = ( Date ) value ;
            // today is rounded with ClientUtil.getRoundDate before comparing, unlike the tree
            // variant, which compares against the unrounded current time.
            Date today = ClientUtil.getRoundDate(BB2TimeFactory.getBB2Time()) ;
            if ( date.before( today) ) {
                // Earlier dates are pink even when the cell is selected, overriding the selection
                // color.
                backColor = HIGHLIGHT_COLOR ;
			} else if (!isSelected) {
				backColor = Color.WHITE;
				}
            String text = ClientUtil.getDateLocalString(date);
            setText( text);
            setToolTipText( text );
            setBackground( backColor );
        }
        return this;
    }

}
