/*
 * Hyperlink renderer that turns the link off for cells whose value is a BigDecimal equal to zero,
 * and defers to the superclass for every other value.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.math.BigDecimal;

import javax.swing.JTable;

public class ZeroNoClickRightHyperRenderer extends CenteredHyperRenderer {
	@Override
	public boolean isHyperLinkable(JTable table, int row, int column) {
		Object val = table.getValueAt(row, column);
		BigDecimal value = null;
		if (val instanceof BigDecimal) {
			value = (BigDecimal) val;
			// compareTo is used rather than equals so that zeros of any scale, such as 0.00, count
			// as zero.
			if (value.compareTo(BigDecimal.ZERO) == 0) {
				return false;
			} else {
				return super.isHyperLinkable(table, row, column);
			}
		} else {
			return super.isHyperLinkable(table, row, column);
		}
	}
}
