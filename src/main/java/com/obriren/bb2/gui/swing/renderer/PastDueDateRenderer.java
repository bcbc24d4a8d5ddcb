/*
 * Date cell renderer, to be subclassed, that paints a cell red when its date is earlier than the
 * current BB2 time and the subclass's isPastDue accepts that date together with the row's
 * underlying object. The row object is read in a different way for each supported table type.
 * Empty unselected cells get alternating row stripes.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.swing.CustomBackground;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;

import java.awt.Color;
import java.awt.Component;
import java.util.Date;
import java.util.Vector;

import javax.swing.JTable;

public abstract class PastDueDateRenderer extends DateRenderer implements CustomBackground {

    public PastDueDateRenderer() {
        super() ;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if ( value == null && !isSelected ) {
			// Stripes by row parity: row 4 gives 4 % 2 == 0 and is painted (238, 238, 238), while
			// row 5 is painted white.
			if (row % 2 == 0) {
				setBackground(new Color(238, 238, 238));
			} else {
				setBackground(Color.WHITE);
			}
        } else if ( value instanceof Date ) {
            Date date = (Date) value ;
			// Compares against the full BB2 timestamp, not a rounded day, so a date earlier today
			// already counts as before now.
			if (date.compareTo(BB2TimeFactory.getBB2Time()) < 0) {
				Object o = null;
				if (table instanceof BaseListTable) {
					Vector rowdata = ((BaseListTable) table).getRowDataByRowIndex(row);
					// For a BaseListTable the row's domain object is expected as the last element
					// of its row data vector.
					o = rowdata.lastElement();
				} else if (table instanceof HyperElementTable) {
					o = ((HyperElementTable) table).getElementByRowIndex(row).getUserObject();
				} else if (table instanceof HyperTTreeTable) {
					o = ((HyperTTreeTable) table).getElementByRowIndex(row).getUserObject();
                }
				// Tables of other types leave o null, so their past dates always fall back to the
				// default row color without consulting isPastDue.
				if (o != null && isPastDue(date, o)) {
					setBackground(Color.red);
				} else {
					setBackground(HyperElementTable.getDefaultRowColor(row, isSelected));
				}
            } else {
				setBackground(HyperElementTable.getDefaultRowColor(row, isSelected));
            }
            String text = ClientUtil.getDateLocalString(date);
            setText(text);
            setToolTipText(text);
			 
        }
        return this;
    }

    /**
     * Called only for dates already earlier than the current BB2 time and only with a non-null row
     * object; returning true paints the cell red.
     */
    public abstract boolean isPastDue(Date dueDate, Object userObject) ;

}
